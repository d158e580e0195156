/*
 * Builds and loads AdMob banners and decides when a loaded one joins its container. showBannerAd
 * creates the AdView with its StandardBannerListener and starts loading. Once loaded, the listener
 * calls requestBanner, which checks the placement's cached waterfall and shows the banner at once
 * or after the primary gap time. showLoadedBanner adds the view only to an empty container.
 */
package app.waterfall.network.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ad.controller.ReportManager;
import ad.controller.TapsellLogger;
import ad.controller.WaterfallStore;
import ad.model.AdNetwork;
import ad.model.WaterfallResponse;

public class BannerLoader {

    public static void requestBanner(ViewGroup container, AdView adView, String placementId, long startTime, AdLoadCallback adNetworkListener) {
        loadWaterfallBanner(container, adView, placementId, startTime, adNetworkListener);
    }

    public static void loadWaterfallBanner(ViewGroup container, AdView adView, String placementId, long startTime, AdLoadCallback adNetworkListener) {
        WaterfallResponse waterfall = WaterfallStore.getInstance().getCachedWaterfall(placementId);
        // Without a cached waterfall, the banner is shown without waiting.
        if (waterfall == null) {
            showLoadedBanner(container, adView, placementId, adNetworkListener);
            return;
        }
        // An empty waterfall fails the load, but only when a listener is present to hear it.
        if (waterfall.getWaterfall().size() == 0 && adNetworkListener != null) {
            adNetworkListener.onAdFailed("can't find ad network in new waterfall");
            return;
        }

        // AdMob at the head of the waterfall shows at once; otherwise wait out the primary gap time
        if (waterfall.getWaterfall().get(0).getName() == AdNetwork.AD_MOB) {
            showLoadedBanner(container, adView, placementId, adNetworkListener);
        } else {
            long currentTime = System.currentTimeMillis();
            // Example: a gap of 3000 ms with a request begun 1000 ms ago gives timeDiff 1000, so
            // the banner waits 2000 ms. With timeDiff 3500 it shows now, and timeDiff equal to the
            // gap takes the delayed branch with zero delay.
            long timeDiff = currentTime - startTime;
            if (timeDiff > waterfall.getPrimaryGapTime()) {
                showLoadedBanner(container, adView, placementId, adNetworkListener);
            } else {
                // new Handler() binds to the calling thread's looper, so the delay runs there
                // before showLoadedBanner posts to the main thread.
                new Handler().postDelayed(() -> showLoadedBanner(container, adView, placementId, adNetworkListener),
                        waterfall.getPrimaryGapTime() - timeDiff);
            }
        }
    }

    public static void showBannerAd(Context context, ViewGroup container, String adKey, AdSize adSize, String placementId, long startTime, AdLoadCallback adNetworkListener) {
        TapsellLogger.logDebugTagged(false, "AdMobStandardBanner", "showBannerAd");

        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adKey);

        adView.setAdListener(new StandardBannerListener(placementId, container, adView, startTime, adNetworkListener));

        ReportManager.getInstance().onNewRequest(placementId, AdNetwork.AD_MOB);

        new Handler(Looper.getMainLooper()).post(() -> adView.loadAd(new AdRequest.Builder().build()));
    }

    public static void showLoadedBanner(ViewGroup container, AdView adView, String placementId, AdLoadCallback adNetworkListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A container that already has a child keeps it: this banner is not added, not
            // reported as a win, and the callback hears nothing.
            if (container.getChildCount() == 0) {
                ReportManager.getInstance().onWin(placementId, AdNetwork.AD_MOB);
                container.addView(adView);
                adNetworkListener.onAdLoaded(new AdResponse());
            }
        });
    }

}
