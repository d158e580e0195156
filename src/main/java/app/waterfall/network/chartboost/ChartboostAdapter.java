/*
 * Connects the waterfall controller to the Chartboost SDK for rewarded video. requestAd asks a
 * ChartboostRewardedManager, built on first use, to cache a video under the ad id, and the request
 * callback stores the loaded ChartboostAd in cachedAds. showAd then registers the show request's
 * listener in adListeners under the same id, plays the cached ad and drops it from the cache. SDK
 * playback events come back through ChartboostListener carrying the location, which equals the ad
 * id, so the notify methods can find that listener. A show before a successful load finds no
 * cached ad and ends in deliverError.
 */
package app.waterfall.network.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;

import ad.controller.AdEventListener;
import ad.controller.TapsellLogger;
import ad.controller.AdViewInfo;
import ad.controller.DataProvider;
import ad.controller.ReportManager;
import ad.controller.ResponseManager;
import ad.controller.ShowRequest;
import ad.controller.StateManager;
import ad.model.AdNetwork;
import ad.model.AdType;
import app.tapsell.ads.AdNetworkListener;

import java.util.HashMap;

public class ChartboostAdapter {

    /**
     * The single shared adapter, assigned by getInstance; the constructor does not assign it.
     */
    public static ChartboostAdapter instance;

    /**
     * Built on first use by getRewardedManager, so the SDK delegate exists only once a request or
     * show needs it.
     */
    public ChartboostRewardedManager rewardedManager;
    /**
     * Receives SDK events from the rewarded manager and forwards them to the notify methods
     * through the static dispatch helpers.
     */
    public app.tapsell.ads.AdEventListener listener = new ChartboostListener(this);
    /**
     * Loaded ads keyed by ad id; handleRewardedResponse adds an entry and showRewardedVideo
     * removes it once shown.
     */
    public HashMap<String, ChartboostAd> cachedAds = new HashMap<>();
    /**
     * Show-time listeners keyed by ad id; each showAd puts an entry and nothing here removes it,
     * so a later show with the same id replaces the earlier listener.
     */
    public HashMap<String, AdEventListener> adListeners = new HashMap<>();

    public ChartboostAdapter(Activity activity) {
        // The request id and view id from DataProvider's keys are passed as the Chartboost app id
        // and signature.
        initialize(
                activity,
                DataProvider.getInstance().adNetworkKeys.requestId,
                DataProvider.getInstance().adNetworkKeys.viewId
        );
    }

    /**
     * Static helpers that let the listener and callback classes forward SDK events to this
     * instance's notify methods.
     */
    public static void dispatchDisplayed(ChartboostAdapter adapter, String zoneId) {
        adapter.notifyDisplayed(zoneId);
    }

    public static void dispatchDismissed(ChartboostAdapter adapter, String zoneId) {
        adapter.notifyDismissed(zoneId);
    }

    public static void dispatchCompleted(ChartboostAdapter adapter, String zoneId) {
        adapter.notifyCompleted(zoneId);
    }

    public static void dispatchError(ChartboostAdapter adapter, String zoneId, String error) {
        adapter.notifyError(zoneId, error);
    }

    public static void dispatchRewardedResponse(ChartboostAdapter adapter, String adId, ChartboostAd content, AdNetworkListener callback) {
        adapter.handleRewardedResponse(adId, content, callback);
    }

    /**
     * onRewarded fires only if showAd registered a listener for this id; events for unknown ids
     * are dropped.
     */
    public final void notifyCompleted(String zoneId) {
        AdEventListener listener = adListeners.get(zoneId);
        if (listener != null) {
            listener.onRewarded();
        }
    }

    public final void notifyDismissed(String zoneId) {
        AdEventListener listener = adListeners.get(zoneId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public final ChartboostRewardedManager getRewardedManager() {
        if (rewardedManager == null) {
            rewardedManager = new ChartboostRewardedManager(listener);
        }
        return rewardedManager;
    }

    public final void notifyDisplayed(String zoneId) {
        AdEventListener listener = adListeners.get(zoneId);
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    /**
     * The SDK logging level only changes if TapsellLogger logging is already enabled when this runs.
     */
    public final void initialize(Activity activity, String appId, String appSignature) {
        TapsellLogger.logDebugTagged(false , "ChartBoostImp" , "initialize" );
        Chartboost.startWithAppId(activity, appId, appSignature);
        enableLogging();
    }

    /**
     * Creates the instance on the first call; the activity passed on any later call is ignored.
     */
    public static ChartboostAdapter getInstance(Activity activity) {
        if (instance == null) {
            instance = new ChartboostAdapter(activity);
        }
        return instance;
    }

    public final void enableLogging() {
        if (TapsellLogger.enabled) {
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        }
    }

    public void requestAd(AdViewInfo adViewInfo, final String zoneId, final AdNetworkListener callback) {
        TapsellLogger.logDebugTagged(false, "ChartBoostImp", "requestAd");
        // Only REWARDED_VIDEO is handled; any other ad type leaves the callback uncalled.
        switch (adViewInfo.adData) {
            case REWARDED_VIDEO:
                requestRewardedVideo(adViewInfo.placementId, zoneId, callback);
                break;
        }
    }

    public void showAd(Activity activity, ShowRequest request, String adId, AdType adType) {
        // The listener is registered before the type switch, so it is in place before the SDK can
        // fire display events for this id.
        adListeners.put(adId, request.listener);

        TapsellLogger.logDebugTagged(false, "ChartBoostImp", "showAd");
        // For other ad types the listener is registered and nothing else happens.
        switch (adType) {
            case REWARDED_VIDEO:
                showRewardedVideo(activity, request, adId);
                break;
        }

    }

    public final void requestRewardedVideo(String placementId, String adId, AdNetworkListener callback) {
        TapsellLogger.logDebugTagged(false, "ChartBoostImp", "requestRewardedVideo");

        // if ad not available request for new one
        if (!isAdUnavailable(adId)) {
            // Reached when a ready ad is already cached for this id: no new request is made and
            // the callback gets onNetworkUnavailable at once.
            callback.onNetworkUnavailable(AdNetwork.CHART_BOOST);
            return;
        }

        // The request is reported before the SDK call; the request callback later reports either a
        // response or an error for the same placement.
        ReportManager.getInstance().onNewRequest(placementId, AdNetwork.CHART_BOOST);
        // The ad id becomes the Chartboost location, which is how later SDK events find their
        // listener in adListeners.
        ChartboostAdCallback requestResponse = new ChartboostRequestCallback(this, placementId, adId, callback);
        getRewardedManager().requestVideo(adId, requestResponse);
    }

    /*
    * cache the response of ad then notify waterfall
    * */

    public final void handleRewardedResponse(String adId, ChartboostAd ad, AdNetworkListener callback) {
        TapsellLogger.logDebugTagged(false, "ChartBoostImp", "rewardedVideoResponse");
        // A second load for the same id overwrites the ad cached earlier.
        cachedAds.put(adId, ad);
        callback.onNetworkUnavailable(AdNetwork.CHART_BOOST);
    }

    /**
     * True when nothing is cached for the id or the cached ad's ready flag is false; the
     * ChartboostAd constructor sets ready to true.
     */
    public final boolean isAdUnavailable(String adId) {
        ChartboostAd readyAd = cachedAds.get(adId);
        return readyAd == null || !readyAd.ready;
    }

    public final void showRewardedVideo(Activity activity, ShowRequest request, String adId) {
        TapsellLogger.logDebugTagged(false, "ChartBoostImp", "showRewardedVideo");

        // The entry is removed right after the show call, so each loaded ad is shown at most once
        // from here; SDK-side readiness is checked inside showVideo.
        ChartboostAd ad = cachedAds.get(adId);
        if (ad != null) {
            getRewardedManager().showVideo(activity, ad);
            cachedAds.remove(adId);
        } else {
            // Reached when no load succeeded for this id or the cached ad was already shown.
            deliverError(request, "Ad is not ready");
        }
    }

    public final void notifyError(String zoneId, String reason) {
        AdEventListener listener = adListeners.get(zoneId);
        if (listener != null) {
            listener.onError(reason);
        }
    }

    /**
     * Clears controller state for the request's zone before calling onError, then nulls the
     * listener, so a repeat call on the same request reports nothing.
     */
    public final void deliverError(ShowRequest request, String reason) {
        TapsellLogger.logDebugTagged(false, "ChartBoostImp", "deliver error");
        clearState(request);
        AdEventListener listener = request.listener;
        if (listener != null) {
            listener.onError(reason);
            request.listener = null;
        }
    }


    public final void clearState(ShowRequest request) {
        TapsellLogger.logDebugTagged(false, "ChartBoostImp", "clear state");
        // Both controller singletons are keyed by the request's zone id, not by the ad id.
        ResponseManager.getInstance().clear(request.zoneId);
        StateManager.getInstance().setFinished(request.zoneId);
    }

}
