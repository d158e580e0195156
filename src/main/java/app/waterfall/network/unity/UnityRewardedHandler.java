/*
 * Carries out rewarded-video requests and shows against Unity Monetization. handleRequest answers
 * synchronously: a ready placement of type SHOW_AD becomes a UnityPlacementContent passed to
 * onAdLoaded, and anything else is reported through onAdFailed. handleShow plays stored content
 * with a UnityShowListener that calls back into this handler. The handler then turns a completed
 * finish state into a reward event on the adapter's listener.
 */
package app.waterfall.network.unity;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import ad.controller.TapsellLogger;
import app.tapsell.ads.AdEventListener;

public class UnityRewardedHandler implements UnityRequestHandler {

    public AdEventListener listener;

    public UnityRewardedHandler(AdEventListener listener) {
        this.listener = listener;
    }

    public static AdEventListener getListener(UnityRewardedHandler handler) {
        return handler.listener;
    }

    public static void dispatchFinish(UnityRewardedHandler handler, String placement, UnityAds.FinishState state) {
        handler.notifyFinished(placement, state);
    }

    @Override
    public void handleRequest(UnityPlacementRequest request) {
        TapsellLogger.logDebugTagged(false, "UnityRewardedVideo", "requestRewardedVideoAd");

        // No load is started here; a placement that is not yet ready fails the request at once.
        if (UnityMonetization.isReady(request.placement)) {
            PlacementContent content = UnityMonetization.getPlacementContent(request.placement);
            // Content of any other type is reported through onAdFailed.
            if (content.getType().equalsIgnoreCase("SHOW_AD")) {
                // The cast is reached only after the type check has matched SHOW_AD.
                UnityPlacementContent mContent = new UnityPlacementContent((ShowAdPlacementContent) content);
                request.callback.onAdLoaded(mContent);
            } else {
                TapsellLogger.logErrorTagged("UnityRewardedVideo", "Placement content is not a show ad!");
                request.callback.onAdFailed("Placement content is not a show ad!");
            }
        } else {
            TapsellLogger.logErrorTagged("UnityRewardedVideo", "Placement is not ready!");
            request.callback.onAdFailed("Placement is not ready!");
        }

    }

    @Override
    public void handleShow(UnityShowRequest request) {
        TapsellLogger.logDebugTagged(false, "UnityRewardedVideo", "show");
        request.holder.content.show(request.activity, new UnityShowListener(this));
    }

    public final void notifyFinished(String s, UnityAds.FinishState state) {
        // Only COMPLETED grants a reward; any other finish state still produces a close event
        // through the show listener.
        if (state == UnityAds.FinishState.COMPLETED) {
            listener.onAdRewarded(s);
        }
    }

}
