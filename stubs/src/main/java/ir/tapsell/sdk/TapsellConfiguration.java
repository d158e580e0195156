// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): SDK settings passed to initialize.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellConfiguration {
    public TapsellConfiguration(Context context) {
    }

    public void setDebugMode(boolean debugMode) {
    }
}
