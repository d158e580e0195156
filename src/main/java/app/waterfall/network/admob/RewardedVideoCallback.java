/*
 * Ties one rewarded video load to its placement and ad unit. Success is reported as a response and
 * then cached through the manager, which tells the network listener. A failure is reported as an
 * error and forwarded unchanged to the listener.
 */
package app.waterfall.network.admob;

import ad.controller.ReportManager;
import ad.model.AdNetwork;
import app.tapsell.ads.AdNetworkListener;

public class RewardedVideoCallback implements AdLoadCallback {
    public final String placementId;
    public final String adUnitId;
    public final AdMobManager manager;
    public final AdNetworkListener listener;

    public RewardedVideoCallback(AdMobManager adMobManager, String placementId, String adUnitId, AdNetworkListener listener) {
        this.placementId = placementId;
        this.manager = adMobManager;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(AdResponse adResponse) {
        ReportManager.getInstance().onResponse(placementId, AdNetwork.AD_MOB);
        // Once cached, the unit answers later requests at once until the video is shown.
        AdMobManager.cacheResponse(manager, adUnitId, adResponse, listener);
    }

    @Override
    public void onAdFailed(String message) {
        ReportManager.getInstance().onError(placementId, AdNetwork.AD_MOB, message);
        listener.onError(message);
    }
}
