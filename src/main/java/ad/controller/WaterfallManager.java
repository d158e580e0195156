/*
 * Drives one ad request per placement through an ordered list of ad networks. runWaterfall cancels
 * earlier timers, stamps the start time, arms an overall timeout and picks a mode from
 * WaterfallStore. Each waterfallTick asks the network at StateManager's current index and arms a
 * gap timer. If no response is stored when that timer fires, the index advances and the next tick
 * runs. Network listeners report back through onNetworkResponse and onNetworkError, and every
 * outcome ends in deliverResponse or deliverError on the request's callback.
 */
package ad.controller;

import android.app.Activity;
import android.os.Handler;

import ad.model.AdNetwork;
import ad.model.AdType;
import ad.model.WaterfallItem;
import ad.model.WaterfallResponse;
import app.waterfall.network.admob.AdMobManager;
import app.waterfall.network.chartboost.ChartboostAdapter;
import app.tapsell.adapter.TapsellImp;
import app.waterfall.network.unity.UnityAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterfallManager {

    public static WaterfallManager instance;

    /**
     * Bound to the Looper of the thread that creates the manager; every timer and delayed delivery
     * runs on that thread.
     */
    public final Handler handler = new Handler();

    /**
     * Pending timeout and gap Runnables are kept per placement id so that cancelTimers can remove
     * them from the handler.
     */
    private final Map<String, Runnable> timeoutTimers = new HashMap<>();
    private final Map<String, Runnable> gapTimers = new HashMap<>();


    public static WaterfallManager getInstance() {
        if (instance == null) {
            TapsellLogger.logDebugTagged(false, "WaterfallManager", "make instance");
            instance = new WaterfallManager();
        }
        return instance;
    }

    /**
     * IS_READY answers at once without a network call, and SEND_REQUEST starts a new waterfall.
     * Any other state returned by startRequest gets no callback here.
     */
    public void requestAd(Activity activity, AdViewInfo request) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "request");
        switch (StateManager.getInstance().startRequest(request.placementId)) {
            case IS_READY:
                deliverResponse(request);
                break;
            case SEND_REQUEST:
                runWaterfall(activity, request);
                break;
        }
    }

    public final void runWaterfall(Activity activity, AdViewInfo request) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "run waterFall");
        // Old timers are cancelled first so that one left from an earlier run cannot fire against
        // this one.
        cancelTimers(request.placementId);
        markRequestStart(request);
        startTimeoutTimer(request);
        switch (WaterfallStore.getInstance().getWaterfallMode(request.placementId)) {
            case WATERFALL:
                waterfallTick(activity, request);
                break;
            case TAPSELL:
                requestTapsell(activity, request);
                break;
            case NONE:
                deliverError(request, "No ad available");
                break;
        }
    }

    private void deliverDelayed(AdViewInfo request) {
        deliverResponse(request);
    }

    public final void waterfallTick(Activity activity, AdViewInfo request) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "waterFall tick");
        // getZoneModel returns null when no waterfall is cached or the cached list is empty.
        // Tapsell is then requested and no gap timer is armed.
        WaterfallItem zoneModel =
                WaterfallStore.getInstance().getZoneModel(request.placementId, StateManager.getInstance().getWaterfallIndex(request.placementId));

        if (zoneModel == null) {
            requestTapsell(activity, request);
            TapsellLogger.logErrorTagged("WaterfallManager", "zone Model is null");
            return;
        }
        // UNKNOWN sends nothing but still reaches the gap timer below, so the next entry is tried
        // after the gap.
        switch (zoneModel.getName()) {
            case UNITY_ADS:
                requestUnityAds(activity, request, zoneModel.getZoneId());
                break;
            case AD_MOB:
                requestAdMob(activity, request, zoneModel.getZoneId());
                break;
            case TAPSELL:
                requestTapsell(activity, request);
                break;
            case CHART_BOOST:
                requestChartBoost(activity, request, zoneModel.getZoneId());
                break;
            case UNKNOWN:
                TapsellLogger.logErrorTagged("WaterfallManager", "UNKNOWN AD Network");
                break;
        }
        // The gap timer is armed for every network that was asked, not only on failure. When it
        // fires, checkTtl decides whether to move on.
        startTimer(activity, request, zoneModel.getGapTime());
    }

    public final void startTimer(Activity activity, AdViewInfo request, long timeout) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "start timer");
        Runnable timer = () -> onTtlTimer(activity, request);
        gapTimers.put(request.placementId, timer);
        handler.postDelayed(timer, timeout);
    }

    /**
     * Each request method binds a new listener to this manager and request, so the network's
     * callbacks return here.
     */
    public final void requestTapsell(Activity activity, AdViewInfo request) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "tapsell request");
        TapsellImp.getInstance(activity.getApplication())
                .requestAd(activity, request, new TapsellListener(this, request));
    }

    public final void requestUnityAds(Activity activity, AdViewInfo request, String zoneId) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "unityAds request");
        UnityAdapter.getInstance(activity)
                .requestAd(request, zoneId, new UnityListener(this, request));
    }

    public final void requestAdMob(Activity activity, AdViewInfo request, String zoneId) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "adMob request");

        AdMobManager.getInstance(activity.getApplication())
                .requestAd(activity, request, zoneId, new AdMobListener(this, request));
    }

    public final void requestChartBoost(Activity activity, AdViewInfo request, String zoneId) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "chartBoost request");
        ChartboostAdapter.getInstance(activity)
                .requestAd(request, zoneId, new ChartBoostListener(this, request));
    }

    /**
     * adView is nulled after the error call, so a later deliverResponse or deliverError on the
     * same request object calls nothing.
     */
    public final void deliverError(AdViewInfo request, String errorString) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "deliver error");
        clearState(request);
        if (request.adView != null) {
            request.adView.error(errorString);
            request.adView = null;
        }
    }

    /**
     * setDelivered keeps checkTimeout silent, and nulling adView limits onAdReady to one call per
     * request object.
     */
    public final void deliverResponse(AdViewInfo request) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "deliver response");
        StateManager.getInstance().setDelivered(request.placementId);
        if (request.adView != null) {
            request.adView.onAdReady();
        }
        request.adView = null;
    }

    /**
     * Once the placement is finished, onNetworkResponse drops late non-banner responses and
     * checkTimeout does nothing.
     */
    public final void clearState(AdViewInfo request) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "clear state");
        ResponseManager.getInstance().clear(request.placementId);
        StateManager.getInstance().setFinished(request.placementId);
    }

    private void onTimeout(AdViewInfo request) {
        checkTimeout(request);
    }

    private void cancelTimers(String placementId) {
        Runnable timeout = timeoutTimers.remove(placementId);
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
        Runnable gap = gapTimers.remove(placementId);
        if (gap != null) {
            handler.removeCallbacks(gap);
        }
    }

    private void onTtlTimer(Activity activity, AdViewInfo request) {
        checkTtl(activity, request);
    }

    public final void markRequestStart(AdViewInfo request) {
        long startTime = System.currentTimeMillis();
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "start request " + startTime);
        request.startTime = startTime;
    }

    /**
     * getTimeoutMillis gives 10000 ms unless the cached waterfall sets 2000 ms or more.
     */
    public final void startTimeoutTimer(AdViewInfo request) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "start timeout timer");
        Runnable timer = () -> onTimeout(request);
        timeoutTimers.put(request.placementId, timer);
        handler.postDelayed(timer, WaterfallStore.getInstance().getTimeoutMillis(request.placementId));
    }

    /**
     * Advances only when ResponseManager holds no response for the placement. If incrementState
     * returns false, no further tick starts.
     */
    public final void checkTtl(Activity activity, AdViewInfo request) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "check Ttl");
        boolean hasResponse = ResponseManager.getInstance().isAvailable(request.placementId);
        if (!hasResponse) {
            if (StateManager.getInstance().incrementState(request.placementId)) {
                waterfallTick(activity, request);
            }
        }
    }

    /**
     * Errors only if the placement is neither finished nor delivered, so a timeout after a success
     * or after an earlier error is silent.
     */
    public final void checkTimeout(AdViewInfo request) {
        if (!StateManager.getInstance().isFinished(request.placementId)) {
            if (!StateManager.getInstance().isDelivered(request.placementId)) {
                deliverError(request, "Time out");
            }
        }
    }

    /**
     * A response is delivered at once when no waterfall is cached or when it comes from the first
     * waterfall entry, and an empty list delivers nothing. Any other response waits until
     * primaryGapTime has passed since request.startTime. E.g. with a 2000 ms gap, a response after
     * 500 ms is posted 1500 ms later, while one after 2500 ms is delivered now. The delayed post
     * is not kept in the timer maps, so cancelTimers does not remove it.
     */
    public final void scheduleDelivery(AdViewInfo request, AdNetwork network) {
        WaterfallResponse waterfallResponse =
                WaterfallStore.getInstance().getCachedWaterfall(request.placementId);

        if (waterfallResponse == null) {
            deliverResponse(request);
            return;
        }

        if (waterfallResponse.getWaterfall().size() == 0) {
            return;
        }

        if (waterfallResponse.getWaterfall().get(0).getName() == network) {
            deliverResponse(request);
            return;
        }

        long waitTime = System.currentTimeMillis() - request.startTime;
        if (waitTime > waterfallResponse.getPrimaryGapTime()) {
            deliverResponse(request);
            return;
        }

        handler.postDelayed(() -> deliverDelayed(request), waterfallResponse.getPrimaryGapTime() - waitTime);

    }

    /**
     * Fails the request once the error count reaches the number of waterfall entries, e.g. on the
     * third error with three entries. With no waterfall cached the count to reach is zero, so the
     * first error fails the request.
     */
    public final void onNetworkError(AdViewInfo request, String error) {
        TapsellLogger.logErrorTagged("WaterfallManager", "ad network error " + error);
        int errorCount = ResponseManager.getInstance().incrementError(request.placementId);
        List<WaterfallItem> models = WaterfallStore.getInstance().getZoneModels(request.placementId);
        int responseCount = models == null ? 0 : models.size();

        if (errorCount >= responseCount) {
            deliverError(request, "All ad networks returned the error");
        }

    }

    /**
     * Standard banners are delivered and cleared at once, even after the placement has finished.
     * Other types are dropped once finished; otherwise they are stored and passed to
     * scheduleDelivery.
     */
    public final void onNetworkResponse(AdViewInfo request, AdNetwork name) {
        TapsellLogger.logDebugTagged(false, "WaterfallManager", "ad network response");
        if (request.adData == AdType.STANDARD_BANNER) {
            deliverResponse(request);
            clearState(request);
            return;
        }

        if (StateManager.getInstance().isFinished(request.placementId)) {
            TapsellLogger.logDebugTagged(false, "WaterfallManager", "request expired");
            return;
        }
        ResponseManager.getInstance().putResponse(request.placementId, request.adData, name);
        scheduleDelivery(request, name);
    }
}
