/*
 * Wraps the static Chartboost rewarded-video API for one adapter. requestVideo stores the callback
 * and location that the delegate reads later, so only the most recent request's callback receives
 * cache results. showVideo plays a cached ad, or reports that it is unavailable through the event
 * listener.
 */
package app.waterfall.network.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import ad.controller.TapsellLogger;
import app.tapsell.ads.AdEventListener;

public class ChartboostRewardedManager {

    public ChartboostAdCallback callback;
    public AdEventListener listener;
    public ChartboostDelegate delegate;
    public String adLocation;

    public ChartboostRewardedManager(AdEventListener listener) {
        delegate = new ChartboostRewardedDelegate(this);
        this.listener = listener;
    }

    public static String getAdLocation(ChartboostRewardedManager self) {
        return self.adLocation;
    }

    public static ChartboostAdCallback getCallback(ChartboostRewardedManager self) {
        return self.callback;
    }

    public static AdEventListener getListener(ChartboostRewardedManager self) {
        return self.listener;
    }

    public void requestVideo(String paramAdLocation, ChartboostAdCallback callback) {
        TapsellLogger.logDebugTagged(false, "ChartboostRewardedVideo", "request");
        // These are stored before the SDK calls so the delegate can read them when the cache event
        // arrives; a new request replaces the previous callback.
        this.callback = callback;
        this.adLocation = paramAdLocation;
        Chartboost.cacheRewardedVideo(adLocation);
        Chartboost.setDelegate(delegate);
    }

    public void showVideo(Activity activity, ChartboostAd ad) {
        TapsellLogger.logDebugTagged(false, "ChartboostRewardedVideo", "show");
        // Readiness is checked for the same location that is shown, ad.location.
        if (Chartboost.hasRewardedVideo(ad.location)) {
            Chartboost.onCreate(activity);
            Chartboost.onStart(activity);
            Chartboost.onResume(activity);
            Chartboost.showRewardedVideo(ad.location);
        } else {
            TapsellLogger.logErrorTagged("ChartboostRewardedVideo", "Ad is not ready");
            // The failure is reported with the ad's location, so the adapter delivers it to the
            // show listener registered under that id.
            listener.onAdFailed(ad.location, "Ad is not ready");
        }
    }

}
