/*
 * Receives Chartboost SDK rewarded-video events and routes them through its
 * ChartboostRewardedManager. Cache results go to the manager's current request callback. Playback
 * events (display, completion and dismissal) go to the manager's event listener along with the
 * SDK's location. Each override calls the superclass first, then logs, then forwards.
 */
package app.waterfall.network.chartboost;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import ad.controller.TapsellLogger;

public class ChartboostRewardedDelegate extends ChartboostDelegate {

    public final ChartboostRewardedManager manager;

    public ChartboostRewardedDelegate(ChartboostRewardedManager manager) {
        this.manager = manager;
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        super.didCacheRewardedVideo(location);
        TapsellLogger.logDebugTagged(false, "ChartboostRewardedVideo", "didCacheRewardedVideo");
        // The new ad takes the manager's stored location rather than the location argument, so it
        // carries the id from the most recent requestVideo call.
        ChartboostRewardedManager.getCallback(manager).onAdLoaded(new ChartboostAd(ChartboostRewardedManager.getAdLocation(manager)));
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        super.didCompleteRewardedVideo(location, reward);
        TapsellLogger.logDebugTagged(false, "ChartboostRewardedVideo", "didCompleteRewardedVideo " + reward);
        ChartboostRewardedManager.getListener(manager).onAdRewarded(location);
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        super.didDismissRewardedVideo(location);
        TapsellLogger.logDebugTagged(false, "ChartboostRewardedVideo", "didDismissRewardedVideo");
        ChartboostRewardedManager.getListener(manager).onAdClosed(location);
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        super.didFailToLoadRewardedVideo(location, error);
        TapsellLogger.logErrorTagged("ChartboostRewardedVideo", "didFailToLoadRewardedVideo " + error.name());
        // The error's enum name becomes the failure reason string.
        ChartboostRewardedManager.getCallback(manager).onAdFailed(error.name());
    }

    @Override
    public void willDisplayVideo(String location) {
        super.willDisplayVideo(location);
        TapsellLogger.logDebugTagged(false, "ChartboostRewardedVideo", "willDisplayVideo");
        ChartboostRewardedManager.getListener(manager).onAdOpened(location);
    }

}
