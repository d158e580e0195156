// Stand-in for the Tapsell ad SDK internals (app.sdk.core): its Wi-Fi data collector. A plain stand-in: it collects nothing.
package app.sdk.core.data.extended;

import android.content.Context;

public class ExtendedCollector {
    public final Context context;

    public ExtendedCollector(Context context) {
        this.context = context;
    }

    public void collect() {
    }
}
