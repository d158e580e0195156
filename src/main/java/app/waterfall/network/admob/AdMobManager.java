/*
 * Coordinates AdMob loading and showing for the waterfall. requestAd picks rewarded video, banner
 * or interstitial by ad type. Full-screen loads are skipped when a valid response for the ad unit
 * is already cached, and successful loads are cached and signalled to the network listener. showAd
 * registers the caller's listener under the ad key, records that key as currentPlacement and asks
 * the controller to show. Display events then return through AdEventForwarder to the dispatch
 * methods. Controllers are created lazily, one per ad type, and reused by later requests.
 */
package app.waterfall.network.admob;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import ad.controller.AdViewInfo;
import ad.controller.BannerSize;
import ad.controller.DataProvider;
import ad.controller.ReportManager;
import ad.controller.TapsellLogger;
import ad.controller.ShowRequest;
import ad.model.AdNetwork;
import ad.model.AdType;
import app.tapsell.ads.AdEventListener;
import app.tapsell.ads.AdNetworkListener;

import java.util.HashMap;

public class AdMobManager {

    public static AdMobManager instance;
    /**
     * Built with this manager so that controller display events come back into the dispatch
     * methods below.
     */
    public AdEventListener adEventListener = new AdEventForwarder(this);
    public RewardedVideoController rewardedVideoController;
    public InterstitialController interstitialController;
    /**
     * Loaded ads keyed by ad unit id; an entry means that unit need not load again until it is
     * shown.
     */
    public HashMap<String, AdResponse> responses = new HashMap<>();
    /**
     * Show listeners keyed by ad key; entries are put on each show, and this class never removes
     * them.
     */
    public HashMap<String, ad.controller.AdEventListener> listeners = new HashMap<>();
    /**
     * Ad key of the latest show; every dispatch method looks its listener up under this key.
     */
    public String currentPlacement;

    public AdMobManager(Application application) {
        // MobileAds is initialized with secondaryId from DataProvider's network keys.
        initialize(application, DataProvider.getInstance().adNetworkKeys.secondaryId);
    }

    public static void notifyError(AdMobManager manager, String placementId, String message) {
        manager.dispatchError(placementId, message);
    }

    public static void notifyClosed(AdMobManager manager, String placementId) {
        manager.dispatchClosed(placementId);
    }

    public static void notifyRewarded(AdMobManager manager, String placementId) {
        manager.dispatchRewarded(placementId);
    }

    public static void notifyOpened(AdMobManager manager, String placementId) {
        manager.dispatchOpened(placementId);
    }

    public static AdMobManager getInstance(Application application) {
        // Created on first call; later calls return it and ignore their application argument.
        if (instance == null) {
            instance = new AdMobManager(application);
        }
        return instance;
    }

    public final void initialize(Application application, String adMobKey) {
        TapsellLogger.logDebugTagged(false, "AdMobImp", "initialize");
        MobileAds.initialize(application, adMobKey);
    }

    public final RewardedVideoController getRewardedVideoController() {
        if (rewardedVideoController == null) {
            rewardedVideoController = new RewardedVideoController(adEventListener);
        }
        return rewardedVideoController;
    }

    public final InterstitialController getInterstitialController() {
        if (interstitialController == null) {
            interstitialController = new InterstitialController(adEventListener);
        }
        return interstitialController;
    }

    public void requestAd(Context context, AdViewInfo adViewInfo, String adKey, AdNetworkListener adEventListener) {
        TapsellLogger.logDebugTagged(false, "AdMobImp", "requestAd");
        // Types other than these three fall through with no callback to the listener.
        switch (adViewInfo.adData) {
            case REWARDED_VIDEO:
                requestRewardedVideo(context, adViewInfo.placementId, adKey, adEventListener);
                break;
            case STANDARD_BANNER:
                showBannerAd(context, adKey, adViewInfo.container, adViewInfo.state,
                        adViewInfo.placementId, adViewInfo.startTime, adEventListener);
                break;
            case INTERSTITIAL:
                requestInterstitial(context, adViewInfo.placementId, adKey, adEventListener);
        }
    }

    public final void requestRewardedVideo(Context context, String placementId, String adUnitId, AdNetworkListener adNetworkListener) {
        TapsellLogger.logDebugTagged(false, "AdMobImp", "requestRewardedVideoAd");
        // Example: a first request for a unit finds no cached entry, so it loads. A repeat before
        // the ad is shown finds the valid entry and answers with onNetworkUnavailable at once.
        if (needsRequest(adUnitId)) {
            // The request is counted only when a real load starts.
            ReportManager.getInstance().onNewRequest(placementId, AdNetwork.AD_MOB);
            getRewardedVideoController().requestAd(context, adUnitId, new RewardedVideoCallback(this, placementId, adUnitId, adNetworkListener));
        } else {
            adNetworkListener.onNetworkUnavailable(AdNetwork.AD_MOB);
        }
    }

    public final void requestInterstitial(Context context, String placementId, String adUnitId, AdNetworkListener adNetworkListener) {
        TapsellLogger.logDebugTagged(false, "AdMobImp", "requestInterstitial");
        if (needsRequest(adUnitId)) {
            ReportManager.getInstance().onNewRequest(placementId, AdNetwork.AD_MOB);
            getInterstitialController().load(context, adUnitId, new InterstitialCallback(this, placementId, adUnitId, adNetworkListener));
        } else {
            adNetworkListener.onNetworkUnavailable(AdNetwork.AD_MOB);
        }
    }


    public final void showBannerAd(Context context, String adKey, ViewGroup container,
                                   BannerSize bannerSize, String placementId, long startTime, AdNetworkListener adNetworkListener) {
        TapsellLogger.logDebugTagged(false, "AdMobImp", "showBannerAd");

        AdSize adSize = toAdSize(bannerSize);
        // toAdSize returns null for sizes it does not map, which fails the banner through onError
        // instead of loading.
        if (adSize != null) {
            BannerLoader.showBannerAd(context, container, adKey, adSize, placementId, startTime, new BannerCallback(this, adNetworkListener));
        } else {
            TapsellLogger.logErrorTagged("AdMobImp", "invalid ad size");
            adNetworkListener.onError("invalid ad size");
        }
    }

    public final void storeResponse(String adUnitId, AdResponse response, AdNetworkListener adNetworkListener) {
        TapsellLogger.logDebugTagged(false, "AdMobImp", "requestResponse");
        // Caching before notifying means needsRequest already sees the entry if the listener
        // requests again from inside its callback.
        responses.put(adUnitId, response);
        adNetworkListener.onNetworkUnavailable(AdNetwork.AD_MOB);
    }

    public final boolean needsRequest(String adUnitId) {
        AdResponse adResponse = responses.get(adUnitId);
        // True when there is no entry or the entry's valid flag is false.
        return !(adResponse != null && adResponse.valid);
    }

    public void showAd(ShowRequest request, String adKey, AdType adType) {
        // Stored before showing so that display events from the controller can find it.
        listeners.put(adKey, request.listener);
        TapsellLogger.logDebugTagged(false, "AdMobImp", "showAd");
        switch (adType) {
            case REWARDED_VIDEO:
                showRewardedVideo(adKey);
                break;
            case INTERSTITIAL:
                showInterstitial(adKey);
                break;
        }
    }

    public final void showRewardedVideo(String adUnitId) {
        TapsellLogger.logDebugTagged(false, "AdMobImp", "showRewardedVideo");
        // Must be set before show, because the dispatch methods use it to find the listener
        // registered in showAd.
        currentPlacement = adUnitId;
        getRewardedVideoController().show();
        // Dropping the cache entry lets the next request for this unit load a fresh ad. Show was
        // only posted, so this removal runs before the ad appears.
        responses.remove(adUnitId);
    }

    public final void showInterstitial(String adUnitId) {
        TapsellLogger.logDebugTagged(false, "AdMobImp", "showInterstitial");
        currentPlacement = adUnitId;
        getInterstitialController().show();
        responses.remove(adUnitId);
    }

    public final void dispatchError(String placementId, String message) {
        // The placementId argument plays no part in the lookup. For example, a rewarded close
        // arrives with a null key yet still reaches the listener stored under currentPlacement.
        ad.controller.AdEventListener listener = listeners.get(currentPlacement);
        if (listener != null) {
            listener.onError(message);
        }
    }

    public final void dispatchClosed(String placementId) {
        ad.controller.AdEventListener listener = listeners.get(currentPlacement);
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public final void dispatchRewarded(String placementId) {
        ad.controller.AdEventListener listener = listeners.get(currentPlacement);
        if (listener != null) {
            listener.onRewarded();
        }
    }

    public final void dispatchOpened(String placementId) {
        ad.controller.AdEventListener listener = listeners.get(currentPlacement);
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    public static void cacheResponse(AdMobManager manager, String adUnitId, AdResponse adResponse, AdNetworkListener adNetworkListener) {
        manager.storeResponse(adUnitId, adResponse, adNetworkListener);
    }

    public final AdSize toAdSize(BannerSize bannerSize) {
        // Maps the five listed banner sizes to AdMob constants; any other value returns null.
        switch (bannerSize) {
            case BANNER_320x50:
                return AdSize.BANNER;
            case BANNER_320x100:
                return AdSize.LARGE_BANNER;
            case BANNER_300x250:
                return AdSize.MEDIUM_RECTANGLE;
            case BANNER_728x90:
                return AdSize.LEADERBOARD;
            case BANNER_468x60:
                return AdSize.FULL_BANNER;

        }
        return null;
    }
}
