/*
 * Relays one show's SDK callbacks to the rewarded handler's listener. A start becomes an open
 * event. A finish first lets the handler decide on the reward, then always sends a close event.
 */
package app.waterfall.network.unity;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;

import ad.controller.TapsellLogger;

public class UnityShowListener implements IShowAdListener {

    public final UnityRewardedHandler handler;

    public UnityShowListener(UnityRewardedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdStarted(String s) {
        TapsellLogger.logDebugTagged(false, "UnityRewardedVideo", "onAdStarted");
        UnityRewardedHandler.getListener(handler).onAdOpened(s);
    }

    @Override
    public void onAdFinished(String s, UnityAds.FinishState finishState) {
        TapsellLogger.logDebugTagged(false, "UnityRewardedVideo", "onAdFinished");
        // The reward check runs before the close event, so a completed show's listener receives
        // the reward before the close.
        UnityRewardedHandler.dispatchFinish(handler, s, finishState);
        UnityRewardedHandler.getListener(handler).onAdClosed(s);
    }

}
