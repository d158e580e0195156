// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk), an outside ad service that is not rebuilt.
package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A request that names a zone gets a placeholder ad; an empty zone gets no ad. Callbacks are
 * posted to the main looper. Nothing reaches the network.
 */
public class Tapsell {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static TapsellRewardListener rewardListener;

    public static void initialize(Application application, TapsellConfiguration configuration, String key) {
        // The application, configuration and key are ignored here, whereas the real SDK
        // initializes itself with them.
        Log.d("Tapsell", "initialize (stand-in)");
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 TapsellAdRequestListener listener) {
        if (zoneId == null || zoneId.isEmpty()) {
            MAIN.post(listener::onNoAdAvailable);
        } else {
            TapsellAd ad = new TapsellAd(zoneId);
            MAIN.post(() -> listener.onAdAvailable(ad));
        }
    }

    public static void setRewardListener(TapsellRewardListener listener) {
        rewardListener = listener;
    }
}
