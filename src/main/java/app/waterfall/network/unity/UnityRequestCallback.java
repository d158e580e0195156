/*
 * Finishes one Unity request for the waterfall. On a load it reports the response, stores the
 * content in the adapter's readyContents under the zone id, then signals the callback. On a
 * failure it reports the error and passes the reason on.
 */
package app.waterfall.network.unity;

import ad.controller.TapsellLogger;
import ad.controller.AdViewInfo;
import ad.controller.ReportManager;
import ad.model.AdNetwork;
import app.tapsell.ads.AdNetworkListener;

public class UnityRequestCallback implements UnityContentCallback {

    /**
     * The zone id used as the readyContents key; reports use the AdViewInfo's own placement id
     * instead.
     */
    public final String placementId;
    public final AdViewInfo request;
    public final UnityAdapter adapter;
    public final AdNetworkListener callback;

    public UnityRequestCallback(UnityAdapter adapter, AdViewInfo request, String placementId, AdNetworkListener callback) {
        this.adapter = adapter;
        this.request = request;
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(UnityPlacementContent content) {
        TapsellLogger.logDebugTagged(false, "UnityAdImp", "requestResponse");
        ReportManager.getInstance().onResponse(request.placementId, AdNetwork.UNITY_ADS);
        UnityAdapter.getReadyContents(adapter).put(placementId, content);
        callback.onNetworkUnavailable(AdNetwork.UNITY_ADS);
    }

    @Override
    public void onAdFailed(String reason) {
        ReportManager.getInstance().onError(request.placementId, AdNetwork.UNITY_ADS, reason);
        callback.onError(reason);
    }

}
