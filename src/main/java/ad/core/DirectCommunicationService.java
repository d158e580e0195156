/*
 * Routes ad events from the SDK to the app's listeners. Request listeners are looked up by zone id
 * and show listeners by the id they were subscribed with. One reward listener receives every
 * finished show. Each key holds one listener, so subscribing again replaces the earlier one, and
 * an event for a key with no listener is dropped.
 */
package ad.core;

import java.util.HashMap;
import java.util.Map;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellRewardListener;

/**
 * Passes ad events to the request and show listeners that the app subscribed per zone (or per ad
 * id), and show results to the reward listener.
 */
public class DirectCommunicationService {
    private static final DirectCommunicationService INSTANCE = new DirectCommunicationService();
    private final Map<String, TapsellAdRequestListener> requestListeners = new HashMap<>();
    private final Map<String, TapsellAdShowListener> showListeners = new HashMap<>();
    /**
     * Null until setDirectAdRewardCallback is called, and a later call replaces it.
     */
    private TapsellRewardListener rewardListener;

    public static DirectCommunicationService getInstance() {
        return INSTANCE;
    }

    public void setDirectAdRewardCallback(TapsellRewardListener listener) {
        rewardListener = listener;
    }

    public void subscribeDirectAdRequestCallbacks(String zoneId, TapsellAdRequestListener listener) {
        // Stays registered across events until removeZoneListenerAfterDirectAdShowingWasCalled
        // removes it.
        requestListeners.put(zoneId, listener);
    }

    public void subscribeDirectAdShowCallbacks(String id, TapsellAdShowListener listener) {
        showListeners.put(id, listener);
    }

    public void removeZoneListenerAfterDirectAdShowingWasCalled(String zoneId) {
        requestListeners.remove(zoneId);
    }

    /** Loaded ads are kept in the SDK's cache. */
    public boolean needsDirectAdCaching() {
        return true;
    }

    public void onDirectAdAvailable(String zoneId, TapsellAd ad) {
        TapsellAdRequestListener listener = requestListeners.get(zoneId);
        if (listener != null) listener.onAdAvailable(ad);
    }

    public void onDirectAdExpiring(String zoneId, TapsellAd ad) {
        TapsellAdRequestListener listener = requestListeners.get(zoneId);
        if (listener != null) listener.onExpiring(ad);
    }

    public void onDirectError(String zoneId, String message) {
        TapsellAdRequestListener listener = requestListeners.get(zoneId);
        if (listener != null) listener.onError(message);
    }

    public void onDirectNoAdAvailable(String zoneId) {
        TapsellAdRequestListener listener = requestListeners.get(zoneId);
        if (listener != null) listener.onNoAdAvailable();
    }

    public void onDirectAdOpened(String id, TapsellAd ad) {
        TapsellAdShowListener listener = showListeners.get(id);
        if (listener != null) listener.onOpened(ad);
    }

    public void onDirectAdClosed(String id, TapsellAd ad) {
        // The listener is removed on close. Opened may reach it several times, but closed reaches
        // it only once per subscription.
        TapsellAdShowListener listener = showListeners.remove(id);
        if (listener != null) listener.onClosed(ad);
    }

    public void onDirectAdShowFinished(String zoneId, TapsellAd ad, boolean completed) {
        // The result goes to the single reward listener whatever the zone. If no reward listener
        // is set, the result is dropped.
        if (rewardListener != null) rewardListener.onAdShowFinished(ad, completed);
    }
}
