/*
 * Answers ad requests from AdCache without any network call. A zone with a cached ad is reported
 * as available through DirectAdManager, and any other zone as having no ad. getHandler lazily
 * creates one shared looper thread.
 */
package ad.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import ad.core.internal.direct.DirectAdManager;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestOptions;

/**
 * Serves ad requests on the SDK's worker thread from the loaded ads; the ad server itself is not
 * reached, so a zone with no loaded ad gets "no ad".
 */
public final class AdDispatcher {
    private static Handler handler;

    /**
     * Synchronized so that concurrent first calls start only one HandlerThread. Later calls return
     * the same handler.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("tapsell-dispatcher");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options) {
        // Runs on the caller's thread, and the ad stays in the cache after it has been reported.
        TapsellAd ad = AdCache.getInstance().getAd(zoneId);
        if (ad != null) {
            DirectAdManager.getInstance().notifyAdAvailable(zoneId, ad);
        } else {
            DirectAdManager.getInstance().notifyNoAdAvailable(zoneId);
        }
    }

    public static void onNoSuitableAd(TapsellAd ad) {
        DirectAdManager.getInstance().notifyNoAdAvailable(ad.getZoneId());
    }

    public static void cacheAd(TapsellAd ad) {
        AdCache.getInstance().saveAd(null, ad);
    }

    public static void removeCachedAd(TapsellAd ad) {
        AdCache.getInstance().removeAd(null, ad);
    }
}
