// Stand-in for the Tapsell ad SDK internals (app.sdk.core): its basic data collector. A plain stand-in: it collects nothing.
package app.sdk.core.data.basic;

import android.content.Context;

public class BasicCollector {
    public final Context context;

    public BasicCollector(Context context) {
        this.context = context;
    }

    public void collect() {
    }
}
