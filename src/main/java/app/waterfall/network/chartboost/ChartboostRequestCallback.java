/*
 * Carries one rewarded request's placement, ad id and waterfall callback until the SDK answers. On
 * a load it reports the response and hands the ad to the adapter for caching. On a failure it
 * reports the error and passes the reason to the waterfall callback without touching the cache.
 */
package app.waterfall.network.chartboost;

import ad.controller.ReportManager;
import ad.model.AdNetwork;
import app.tapsell.ads.AdNetworkListener;

public class ChartboostRequestCallback implements ChartboostAdCallback {

    public final String placement;
    public final String adId;
    public final ChartboostAdapter adapter;
    public final AdNetworkListener callback;

    public ChartboostRequestCallback(ChartboostAdapter adapter, String placement, String adId, AdNetworkListener callback) {
        this.adapter = adapter;
        this.placement = placement;
        this.adId = adId;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(ChartboostAd ad) {
        ReportManager.getInstance().onResponse(placement, AdNetwork.CHART_BOOST);
        ChartboostAdapter.dispatchRewardedResponse(adapter, adId, ad, callback);
    }

    @Override
    public void onAdFailed(String reason) {
        ReportManager.getInstance().onError(placement, AdNetwork.CHART_BOOST, reason);
        callback.onError(reason);
    }

}
