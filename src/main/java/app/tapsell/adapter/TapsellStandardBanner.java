/*
 * Loads a standard banner through the SDK and places it in a container, timing the placement by a
 * cached waterfall. showBannerAd builds the banner view on the main thread and listens for its
 * result. Errors are reported and passed to the AdCallback, and a filled request moves on to
 * showBannerWithDelay. That step shows the banner at once unless another network heads the
 * waterfall; in that case it waits until the primary gap time has passed since the request
 * started. showBanner then adds the view on the main thread if the container is still empty, and
 * reports a win.
 */
package app.tapsell.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import ad.controller.ReportManager;
import ad.controller.TapsellLogger;
import ad.controller.WaterfallStore;
import ad.model.AdNetwork;
import ad.model.WaterfallItem;
import ad.model.WaterfallResponse;

import ir.tapsell.sdk.bannerads.TapsellBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener;

public class TapsellStandardBanner {
    /**
     * Example: with a gap of 3000 ms and another network first, a fill 1200 ms after
     * startRequestTime waits 1800 ms more, while a fill after 3500 ms shows at once.
     */
    public static void showBannerWithDelay(ViewGroup adContainer, TapsellBannerView bannerView, String zoneId, long startRequestTime, AdCallback adCallback) {
        TapsellLogger.logDebugTagged(false, "TapsellStandardBanner", "checkShowBanner");
        WaterfallResponse waterfallResponse = WaterfallStore.getInstance().getCachedWaterfall(zoneId);
        // With no cached waterfall there is nothing to wait for, so the banner goes up straight
        // away.
        if (waterfallResponse == null) {
            showBanner(adContainer, bannerView, zoneId, adCallback);
            return;
        }

        // An empty waterfall ends the request as a failure instead of showing.
        if (waterfallResponse.getWaterfall().size() == 0 && adCallback != null) {
            adCallback.onAdFailed("can't find ad network in new waterfall");
            return;
        }

        // When this network heads the waterfall, it has no gap to wait out.
        if (((WaterfallItem) waterfallResponse.getWaterfall().get(0)).getName() == AdNetwork.TAPSELL) {
            showBanner(adContainer, bannerView, zoneId, adCallback);
        } else {
            long timeSpent = System.currentTimeMillis() - startRequestTime;
            if (timeSpent > waterfallResponse.getPrimaryGapTime()) {
                showBanner(adContainer, bannerView, zoneId, adCallback);
            } else {
                delay(adContainer, bannerView, zoneId, adCallback,
                        waterfallResponse.getPrimaryGapTime() - timeSpent);
            }
        }
    }

    private static void delay(ViewGroup parent, TapsellBannerView bannerView, String zoneId, AdCallback callback, long delayTime) {
        // A Handler built with no looper uses the looper of the calling thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> showBanner(parent, bannerView, zoneId, callback), delayTime);
    }

    public static void showBannerAd(Context context, ViewGroup adContainer,
                             String zoneId, TapsellBannerType bannerType, long startRequestTime, AdCallback adCallback) {
        TapsellLogger.logDebugTagged(false, "TapsellStandardBanner", "showBannerAd");
        // Counted as a request before the view exists, because view creation is posted and runs
        // later.
        ReportManager.getInstance().onNewRequest(zoneId, AdNetwork.TAPSELL);

        (new Handler(Looper.getMainLooper())).post(() -> {
            // Built inside the posted task so the Android view is created on the main thread.
            TapsellBannerView bannerView = new TapsellBannerView(context, bannerType, zoneId);
            bannerView.setEventListener(new TapsellBannerViewEventListener() {
                @Override
                public void onError(String s) {
                    TapsellLogger.logErrorTagged("TapsellStandardBanner", "onError " + s);
                    ReportManager.getInstance().onError(zoneId, AdNetwork.TAPSELL, s);
                    adCallback.onAdFailed(s);
                }

                @Override
                public void onHideBannerView() {
                    // Hiding is only logged; the callback is not told.
                    TapsellLogger.logDebugTagged(false, "TapsellStandardBanner", "onHideBannerView");
                }


                @Override
                public void onNoAdAvailable() {
                    TapsellLogger.logErrorTagged("TapsellStandardBanner", "onNoAdAvailable");
                    ReportManager.getInstance().onError(zoneId, AdNetwork.TAPSELL, "onNoAdAvailable");
                    adCallback.onAdFailed("NoAdAvailable");
                }

                @Override
                public void onNoNetwork() {
                    TapsellLogger.logErrorTagged("TapsellStandardBanner", "onNoNetwork");
                    ReportManager.getInstance().onError(zoneId, AdNetwork.TAPSELL, "onNoNetwork");
                    adCallback.onAdFailed("NoNetwork");
                }

                @Override
                public void onRequestFilled() {
                    TapsellLogger.logDebugTagged(false, "TapsellStandardBanner", "onRequestFilled");
                    ReportManager.getInstance().onResponse(zoneId, AdNetwork.TAPSELL);
                    // A fill does not place the banner itself; placement may still wait on the
                    // waterfall gap.
                    showBannerWithDelay(adContainer, bannerView, zoneId, startRequestTime, adCallback);
                }
            });
        });
    }


    public static void showBanner(ViewGroup adContainer, TapsellBannerView bannerView, String zoneId, AdCallback adCallback) {
        TapsellLogger.logDebugTagged(false, "TapsellStandardBanner", "showBanner");
        // Posted to the main thread because adding a view must happen there, whichever thread the
        // delay or fill ran on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If the container already has a child, nothing is added and the callback is not
                // called, so a second banner for the same container is dropped silently.
                if (adContainer.getChildCount() == 0) {
                    ReportManager.getInstance().onWin(zoneId, AdNetwork.TAPSELL);
                    adContainer.addView(bannerView);
                    // The empty AdResponse only signals success, since the banner is already in
                    // the container.
                    adCallback.onAdReady(new AdResponse());
                }
            }
        });
    }

}
