/*
 * AdMob listener for one banner AdView, carrying its placement, target container and request start
 * time. A load is reported as a response and handed to BannerLoader.requestBanner, which applies
 * the waterfall timing before placing the view. A failure is reported with its error code and
 * passed to the callback. Other events only log.
 */
package app.waterfall.network.admob;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import ad.controller.ReportManager;
import ad.controller.TapsellLogger;
import ad.model.AdNetwork;

public final class StandardBannerListener extends AdListener {
    public final String placementId;
    public final ViewGroup container;
    public final AdView adView;
    public final long startTime;
    public final AdLoadCallback callback;

    public StandardBannerListener(String placementId, ViewGroup container, AdView adView, long startTime, AdLoadCallback callback) {
        this.placementId = placementId;
        this.container = container;
        this.adView = adView;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        TapsellLogger.logDebugTagged(false, "AdMobStandardBanner", "onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        TapsellLogger.logErrorTagged("AdMobStandardBanner", "onAdFailedToLoad " + errorCode);
        // ReportManager gets the bare code as text, e.g. "2", while the callback gets
        // "onAdFailedToLoad 2".
        ReportManager.getInstance().onError(placementId, AdNetwork.AD_MOB, errorCode + "");
        callback.onAdFailed("onAdFailedToLoad " + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        TapsellLogger.logDebugTagged(false, "AdMobStandardBanner", "onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        TapsellLogger.logDebugTagged(false, "AdMobStandardBanner", "onAdLoaded");
        ReportManager.getInstance().onResponse(placementId, AdNetwork.AD_MOB);
        // startTime lets BannerLoader subtract the time already spent since the request from the
        // primary gap time.
        BannerLoader.requestBanner(container, adView, placementId, startTime, callback);
    }

    @Override
    public void onAdOpened() {
        TapsellLogger.logDebugTagged(false, "AdMobStandardBanner", "onAdOpened");
    }
}
