// Stand-in for the Tapsell ad SDK internals (app.sdk.core): its location data collector. A plain stand-in: it collects nothing.
package app.sdk.core.data.primary;

import android.content.Context;

public class PrimaryCollector {
    public final Context context;

    public PrimaryCollector(Context context) {
        this.context = context;
    }

    public void collect() {
    }
}
