/*
 * Coordinates the ad SDK: it initializes the SDK with the primary key when constructed, loads ads
 * per zone, caches them, and later shows a cached ad. requestAd routes by ad type to the rewarded
 * video, native banner or standard banner path. Video and native results reach pendingAds through
 * storeResponse, while standard banners go straight into their container. showAd saves the
 * caller's listener per zone, then shows and removes the cached response, or reports Ad is not
 * ready and clears the zone's state. Opened, rewarded and closed events return through
 * TapsellEventAdapter to the notify methods.
 */
package app.tapsell.adapter;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import ad.controller.AdEventListener;
import ad.controller.AdViewInfo;
import ad.controller.BannerSize;
import ad.controller.DataProvider;
import ad.controller.NativeBannerHolder;
import ad.controller.ReportManager;
import ad.controller.ResponseManager;
import ad.controller.ShowRequest;
import ad.controller.StateManager;
import ad.controller.TapsellLogger;
import ad.model.AdNetwork;
import ad.model.AdType;
import app.tapsell.ads.AdNetworkListener;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellConfiguration;
import ir.tapsell.sdk.bannerads.TapsellBannerType;

import java.util.HashMap;

public class TapsellImp {
    /**
     * Event sink handed to the rewarded video manager, so SDK events come back into the notify
     * methods below.
     */
    public app.tapsell.ads.AdEventListener callback;
    /**
     * Loaded but not yet shown responses, keyed by zone id, with at most one per zone; a later
     * store for the same zone replaces the earlier one.
     */
    public HashMap<String, AdResponse> pendingAds;
    /**
     * Set by the first getInstance call; later calls reuse it and ignore their Application
     * argument.
     */
    public static TapsellImp instance;
    /**
     * Both managers are created on first use by their getters, so these fields may still be null;
     * go through the getters.
     */
    public TapsellRewardedVideo rewardedVideo;
    public TapsellNativeBanner nativeBanner;
    /**
     * Show listeners keyed by zone id. showAd overwrites a zone's entry and nothing in this class
     * removes it, so a zone's events go to its latest listener.
     */
    public HashMap<String, AdEventListener> listeners;

    public TapsellImp(Application application) {
        // Built before anything else so the video manager, created later, can send its events
        // through it.
        this.callback = new TapsellEventAdapter(this);
        this.pendingAds = new HashMap<>();
        this.listeners = new HashMap<>();

        // The SDK is set up on construction, using the primary key from DataProvider.
        initialize(application, DataProvider.getInstance().adNetworkKeys.primaryId);
    }

    public static TapsellImp getInstance(Application application) {
        if (instance == null) {
            instance = new TapsellImp(application);
        }

        return instance;
    }

    public void requestAd(Context context, AdViewInfo adViewInfo, AdNetworkListener callback) {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "requestAd");
        // Interstitials share the rewarded video path. A type with no case does nothing and the
        // listener is never called.
        switch (adViewInfo.adData) {
            case REWARDED_VIDEO:
            case INTERSTITIAL:
                requestRewardedVideo(context, adViewInfo.placementId, callback);
                break;
            case NATIVE_BANNER:
                requestNativeBanner(context, adViewInfo.placementId, callback);
                break;
            case STANDARD_BANNER:
                // Standard banners have no cache step: the banner is loaded and placed in one go,
                // with adViewInfo.state used as the size.
                showBannerAd(context, adViewInfo.placementId, adViewInfo.container, adViewInfo.state, adViewInfo.startTime, callback);
                break;
            default:
                break;
        }
    }

    public void showAd(Context context, ShowRequest showRequest, AdType type) {
        // Saved before dispatch so the opened, rewarded and closed events of the shown ad can find
        // it; a type with no case still stores it but shows nothing.
        this.listeners.put(showRequest.zoneId, showRequest.listener);

        TapsellLogger.logDebugTagged(false, "TapsellImp", "showAd");

        switch (type) {
            case NATIVE_BANNER:
                showNativeBanner(context, showRequest);
                break;
            case INTERSTITIAL:
            case REWARDED_VIDEO:
                showRewardedVideo(context, showRequest);
                break;
        }
    }

    public NativeBannerHolder createAdHolder(Context context, ViewGroup parent,
                                                     int templateId) {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "createAdHolder");
        return getNativeBannerManager().createAdHolder(context, parent, templateId);
    }

    /**
     * Caches the response for the zone, then answers the request listener with
     * onNetworkUnavailable for TAPSELL, the same call the request methods make when they skip a
     * load.
     */
    public void storeResponse(String id, AdResponse response, AdNetworkListener callback) {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "requestResponse");
        pendingAds.put(id, response);
        callback.onNetworkUnavailable(AdNetwork.TAPSELL);
    }

    public void initialize(Application application, String key) {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "initialize");
        TapsellConfiguration cfg = new TapsellConfiguration(application);
        // SDK debug output follows the app's logger switch.
        cfg.setDebugMode(TapsellLogger.enabled);
        Tapsell.initialize(application, cfg, key);
    }

    public void showRewardedVideo(Context context, ShowRequest showRequest) {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "showRewardedVideo");
        // Example: after a load for zone z1, the first show of z1 plays the ad and removes it. A
        // second show without a new load gets Ad is not ready.
        AdResponse response = pendingAds.get(showRequest.zoneId);
        if (response != null) {
            getRewardedVideoManager().showAd(context, response);
            // Removed after the show call so the same response is not played twice, and the next
            // requestAd for the zone loads afresh.
            pendingAds.remove(showRequest.zoneId);
        } else {
            deliverError(showRequest, "Ad is not ready");
        }
    }

    /**
     * Ends the zone's show attempt. It clears the shared response and state for the zone, then
     * calls the listener at most once, because the listener is nulled after use.
     */
    public void deliverError(ShowRequest showRequest, String errorMessage) {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "deliver error");
        // State is cleared even when there is no listener to tell.
        clearState(showRequest);
        if (showRequest.listener != null) {
            showRequest.listener.onError(errorMessage);
            showRequest.listener = null;
        }
    }

    /**
     * Resets the zone in ResponseManager and marks it finished in StateManager; pendingAds and
     * listeners are left as they are.
     */
    public void clearState(ShowRequest waterfallResponse) {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "clear state");
        ResponseManager.getInstance().clear(waterfallResponse.zoneId);
        StateManager.getInstance().setFinished(waterfallResponse.zoneId);
    }

    public void requestNativeBanner(Context context, String zoneId, AdNetworkListener callback) {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "requestNativeBanner");
        // isAdAvailable is false only when a ready response is already cached; then no new load
        // starts and the listener hears onNetworkUnavailable at once.
        if (!isAdAvailable(zoneId)) {
            callback.onNetworkUnavailable(AdNetwork.TAPSELL);
            return;
        }
        // Counted as a new request only when a load actually starts.
        ReportManager.getInstance().onNewRequest(zoneId, AdNetwork.TAPSELL);
        getNativeBannerManager().requestNativeBanner(
                context,
                zoneId,
                new NativeBannerCallback(this, zoneId, callback));
    }

    public void showNativeBanner(Context context, ShowRequest showRequest) {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "showNativeBanner");
        AdResponse response = pendingAds.get(showRequest.zoneId);
        if (response != null) {
            // showRequest.adRequest must come from createAdHolder. Binding uses the first template id
            // of the cached response.
            getNativeBannerManager().showNativeBanner(context, showRequest.adRequest, response, showRequest.zoneId);
            // Removal follows the bind call, so the cached response stays if binding throws.
            pendingAds.remove(showRequest.zoneId);
        } else {
            deliverError(showRequest, "Ad is not ready");
        }
    }

    public void requestRewardedVideo(Context context, String zoneId, AdNetworkListener callback) {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "requestRewardedVideo");
        if (!isAdAvailable(zoneId)) {
            callback.onNetworkUnavailable(AdNetwork.TAPSELL);
            return;
        }
        ReportManager.getInstance().onNewRequest(zoneId, AdNetwork.TAPSELL);
        getRewardedVideoManager().requestAd(context, zoneId, new RewardedVideoCallback(this, zoneId, callback));
    }

    /**
     * In requestAd, bannerSize comes from adViewInfo.state.
     */
    public void showBannerAd(Context context, String zoneId, ViewGroup parent, BannerSize bannerSize, long startTime, AdNetworkListener callback) {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "showBannerAd");
        // Only four sizes map. Any other size gives null and ends the request with invalid ad size
        // before anything is reported.
        TapsellBannerType type = toBannerType(bannerSize);
        if (type == null) {
            TapsellLogger.logErrorTagged("TapsellImp", "invalid ad size");
            callback.onError("invalid ad size");
            return;
        }

        TapsellStandardBanner.showBannerAd(context, parent, zoneId, type, startTime, new StandardBannerCallback(this, callback));
    }

    // true when no ready ad is cached for the zone, so a new request is needed
    public boolean isAdAvailable(String zoneId) {
        AdResponse response = pendingAds.get(zoneId);
        // Every AdResponse constructor sets ready to true, so in practice only a missing entry
        // makes this true.
        return response == null || !response.ready;
    }

    /**
     * Example: BANNER_320x50 maps to the SDK's BANNER_320x50; any size outside these four falls
     * out of the switch to null.
     */
    public TapsellBannerType toBannerType(BannerSize bannerSize) {
        switch (bannerSize) {
            case BANNER_320x50:
                return TapsellBannerType.BANNER_320x50;
            case BANNER_250x250:
                return TapsellBannerType.BANNER_250x250;
            case BANNER_300x250:
                return TapsellBannerType.BANNER_300x250;
            case BANNER_320x100:
                return TapsellBannerType.BANNER_320x100;
        }
        return null;
    }

    public TapsellRewardedVideo getRewardedVideoManager() {
        if (rewardedVideo == null) {
            // Creating the video manager also registers the SDK reward listener, so reward events
            // are wired up on the first call here.
            rewardedVideo = new TapsellRewardedVideo(callback);
        }

        return rewardedVideo;
    }

    public TapsellNativeBanner getNativeBannerManager() {
        TapsellLogger.logDebugTagged(false, "TapsellImp", "getNativeBanner");
        if (nativeBanner == null) {
            nativeBanner = new TapsellNativeBanner();
        }

        return nativeBanner;
    }

    /**
     * Each notify method looks up the zone's saved show listener and does nothing when none is
     * saved, for example before any showAd for that zone.
     */
    public void notifyOpened(String zoneId) {
        AdEventListener listener = listeners.get(zoneId);
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    public void notifyRewarded(String zoneId) {
        AdEventListener listener = listeners.get(zoneId);
        if (listener != null) {
            listener.onRewarded();
        }
    }

    public void notifyClosed(String zoneId) {
        AdEventListener listener = listeners.get(zoneId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void notifyError(String zoneId, String errorMessage) {
        AdEventListener listener = listeners.get(zoneId);
        if (listener != null) {
            listener.onError(errorMessage);
        }
    }
}
