/*
 * Connects the waterfall controller to the Unity Monetization SDK for rewarded video. The
 * constructor starts the SDK with the game id from DataProvider. requestAd checks readiness
 * through a handler chosen by ad type, and on success UnityRequestCallback stores the placement
 * content in readyContents under the zone id. showAd registers the show listener under the ad id,
 * plays the stored content and removes it; SDK playback events then return through UnityListener
 * to the notify methods. A show with no stored content or no handler ends in deliverError.
 */
package app.waterfall.network.unity;

import android.app.Activity;

import com.unity3d.services.monetization.UnityMonetization;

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

public class UnityAdapter {

    /**
     * The single shared adapter, created lazily by getInstance.
     */
    public static UnityAdapter instance;

    public UnityRewardedHandler rewardedHandler;
    /**
     * Receives playback events from the rewarded handler and forwards them to the notify methods.
     */
    public app.tapsell.ads.AdEventListener listener = new UnityListener(this);
    /**
     * Loaded content keyed by zone id; UnityRequestCallback fills entries and showAd removes each
     * one when it is shown.
     */
    public HashMap<String, UnityPlacementContent> readyContents = new HashMap<>();
    /**
     * Show-time listeners keyed by ad id; each showAd puts an entry and nothing here removes it.
     */
    public HashMap<String, AdEventListener> listeners = new HashMap<>();

    public UnityAdapter(Activity activity) {
        initialize(activity, DataProvider.getInstance().adNetworkKeys.adNetName);
    }

    /**
     * Raw-typed accessor that UnityRequestCallback uses to store loaded content.
     */
    public static HashMap getReadyContents(UnityAdapter self) {
        return self.readyContents;
    }

    public static void dispatchDismissed(UnityAdapter adapter, String zoneId) {
        adapter.notifyDismissed(zoneId);
    }

    public static void dispatchCompleted(UnityAdapter adapter, String zoneId) {
        adapter.notifyCompleted(zoneId);
    }

    public static void dispatchDisplayed(UnityAdapter reward, String zoneId) {
        reward.notifyDisplayed(zoneId);
    }

    public static void dispatchError(UnityAdapter reward, String zoneId, String error) {
        reward.notifyError(zoneId, error);
    }

    public final void notifyCompleted(String zoneId) {
        AdEventListener listener = listeners.get(zoneId);
        if (listener != null) {
            listener.onRewarded();
        }
    }

    public final void notifyDisplayed(String zoneId) {
        AdEventListener listener = listeners.get(zoneId);
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    public final void notifyDismissed(String zoneId) {
        AdEventListener listener = listeners.get(zoneId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public final void initialize(Activity activity, String gameId) {
        // SDK-level events go to UnityMonetizationListener, which only logs them.
        UnityMonetization.initialize(activity, gameId, new UnityMonetizationListener(this));
    }

    /**
     * The activity argument matters only on the first call, which creates the instance.
     */
    public static UnityAdapter getInstance(Activity activity) {
        if (instance == null) {
            instance = new UnityAdapter(activity);
        }
        return instance;
    }

    public void requestAd(AdViewInfo adViewInfo, final String zoneId, final AdNetworkListener callback) {
        TapsellLogger.logDebugTagged(false, "UnityAdImp", "requestAd");

        // if ad not available request for new one
        if (!isAdUnavailable(zoneId)) {
            // Reached when ready content is already stored for the zone: no new SDK request is
            // made and the callback gets onNetworkUnavailable.
            callback.onNetworkUnavailable(AdNetwork.UNITY_ADS);
            return;
        }

        // The request is reported before the handler lookup, so an unsupported type still counts
        // as a request followed by an error through the request callback.
        ReportManager.getInstance().onNewRequest(adViewInfo.placementId, AdNetwork.UNITY_ADS);
        UnityContentCallback requestCallback = new UnityRequestCallback(this, adViewInfo, zoneId, callback);
        UnityPlacementRequest request = new UnityPlacementRequest(zoneId, requestCallback);
        // Only REWARDED_VIDEO has a handler; any other type fails the request.
        UnityRequestHandler handler = getHandler(adViewInfo.adData);
        if (handler == null) {
            requestCallback.onAdFailed("invalid ad type");
            return;
        }
        handler.handleRequest(request);
    }

    public void showAd(Activity activity, ShowRequest request, String adId, AdType adType) {
        TapsellLogger.logDebugTagged(false, "UnityAdImp", "showAd");
        // The listener is registered before the content check, so it stays in the map even on the
        // error path.
        listeners.put(adId, request.listener);

        UnityPlacementContent holder = readyContents.get(adId);
        UnityRequestHandler handler = getHandler(adType);
        // Both stored content and a handler for the type are required; removing the entry after
        // the show call means each loaded content is shown at most once.
        if (holder != null && handler != null) {
            UnityShowRequest showRequest = new UnityShowRequest(activity, holder);
            handler.handleShow(showRequest);
            readyContents.remove(adId);
        } else {
            deliverError(request, "Ad is not ready");
        }

    }

    public final UnityRequestHandler getHandler(AdType adType) {
        switch (adType) {
            case REWARDED_VIDEO:
                return getRewardedHandler();
        }
        return null;
    }

    /**
     * Keyed like readyContents, by the zone id that requestAd uses; the ready flag is true from
     * construction.
     */
    public final boolean isAdUnavailable(String placementId) {
        UnityPlacementContent readyAd = readyContents.get(placementId);
        return readyAd == null || !readyAd.ready;
    }

    public final UnityRewardedHandler getRewardedHandler() {
        if (rewardedHandler == null) {
            rewardedHandler = new UnityRewardedHandler(listener);
        }
        return rewardedHandler;
    }

    public final void notifyError(String zoneId, String reason) {
        AdEventListener listener = listeners.get(zoneId);
        if (listener != null) {
            listener.onError(reason);
        }
    }

    /**
     * Clears controller state for the request's zone, calls onError, then nulls the listener, so a
     * repeat call on the same request reports nothing.
     */
    public final void deliverError(ShowRequest request, String reason) {
        TapsellLogger.logDebugTagged(false, "UnityAdImp", "deliver error");
        clearState(request);
        AdEventListener listener = request.listener;
        if (listener != null) {
            listener.onError(reason);
            request.listener = null;
        }
    }


    public final void clearState(ShowRequest request) {
        TapsellLogger.logDebugTagged(false, "UnityAdImp", "clear state");
        ResponseManager.getInstance().clear(request.zoneId);
        StateManager.getInstance().setFinished(request.zoneId);
    }

}
