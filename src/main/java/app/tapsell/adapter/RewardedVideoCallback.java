/*
 * Relays the result of a rewarded video or interstitial request. On success it reports the
 * response and caches it in TapsellImp under the zone id; on failure it reports the error and
 * passes it to the network listener.
 */
package app.tapsell.adapter;

import ad.controller.ReportManager;
import ad.model.AdNetwork;
import app.tapsell.ads.AdNetworkListener;

public class RewardedVideoCallback implements AdCallback {
    public final AdNetworkListener callback;
    public final String zoneId;
    public final TapsellImp tapsell;

    public RewardedVideoCallback(TapsellImp tapsell, String zoneId, AdNetworkListener callback) {
        this.tapsell = tapsell;
        this.zoneId = zoneId;

        this.callback = callback;
    }

    @Override
    public void onAdReady(AdResponse response) {
        ReportManager.getInstance().onResponse(zoneId, AdNetwork.TAPSELL);
        // showRewardedVideo later looks up this cached response by zone id and removes it once
        // shown.
        tapsell.storeResponse(zoneId, response, callback);
    }

    @Override
    public void onAdFailed(String e) {
        ReportManager.getInstance().onError(zoneId, AdNetwork.TAPSELL, e);
        callback.onError(e);
    }
}
