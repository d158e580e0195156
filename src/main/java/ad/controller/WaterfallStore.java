/*
 * Keeps each placement's waterfall configuration in a memory map, backed by JSON strings in
 * preferences. Most lookups read the map and, on a miss, decode the preferences entry and put that
 * result into the map. getWaterfallMode also starts a fetch through WebServices, whose
 * WaterfallStoreCallback writes the new waterfall to both layers via saveWaterfall.
 * WaterfallManager reads the mode, entries by index, the primary gap and the timeout from here.
 */
package ad.controller;

import com.google.gson.Gson;

import ad.model.SdkMode;
import ad.model.WaterfallItem;
import ad.model.WaterfallResponse;
import app.waterfall.callback.WebServices;

import java.util.HashMap;
import java.util.List;

public class WaterfallStore {

    public static WaterfallStore instance;

    /**
     * Values can be null when loadFromCache decoded nothing.
     */
    public HashMap<String, WaterfallResponse> waterfallCache = new HashMap<>();

    public static WaterfallStore getInstance() {
        if (instance == null) {
            TapsellLogger.logDebugTagged(false, "WaterfallStore", "make instance");
            instance = new WaterfallStore();
        }
        return instance;
    }


    public SdkMode getWaterfallMode(String key) {
        TapsellLogger.logDebugTagged(false, "WaterfallStore", "get waterfall mode");
        // The mode is chosen right after the fetch is started, from what the map or preferences
        // hold at that moment: TAPSELL with no waterfall, NONE for an empty list.
        updateWaterfall(key);
        WaterfallResponse response = waterfallCache.get(key);
        if (response == null) {
            response = loadFromCache(key);
        }

        if (response == null) {
            TapsellLogger.logDebugTagged(false, "WaterfallStore", "waterfall mode is tapsell");
            return SdkMode.TAPSELL;
        }

        if (response.getWaterfall().size() == 0) {
            TapsellLogger.logDebugTagged(false, "WaterfallStore", "waterfall mode is none");
            return SdkMode.NONE;
        }

        TapsellLogger.logDebugTagged(false, "WaterfallStore", "waterfall mode is waterfall");
        return SdkMode.WATERFALL;
    }

    /**
     * waterfallIndex comes from StateManager; a null result means there is no waterfall or the
     * list is empty.
     */
    public WaterfallItem getZoneModel(String key, int waterfallIndex) {
        TapsellLogger.logDebugTagged(false, "WaterfallStore", "get zone model " + waterfallIndex);
        WaterfallResponse response =
                waterfallCache.get(key);

        if (response == null) {
            response = loadFromCache(key);
        }

        if (response == null) {
            TapsellLogger.logDebugTagged(false, "WaterfallStore", "null zone model");
            return null;

        }
        if (response.getWaterfall().size() == 0) {
            TapsellLogger.logDebugTagged(false, "WaterfallStore", "waterfall size is zero");
            return null;
        }

        return response.getWaterfall().get(waterfallIndex);

    }

    public final void updateWaterfall(String key) {
        TapsellLogger.logDebugTagged(false, "WaterfallStore", "update waterFall");
        WebServices.fetchWaterfall(DataProvider.getInstance().getAppId(), key,
                new WaterfallStoreCallback(this, key));
    }

    /**
     * Both layers are written so that loadFromCache can rebuild the entry when the map lacks it.
     */
    public final void saveWaterfall(String key, WaterfallResponse waterfallResponse) {
        TapsellLogger.logDebugTagged(false, "WaterfallStore", "waterfall is ready");
        waterfallCache.put(key, waterfallResponse);
        PreferencesManager.getInstance().putString(key, new Gson().toJson(waterfallResponse));
    }

    /**
     * Reads the map only, with no preferences fallback; scheduleDelivery treats null as
     * deliver-now.
     */
    public WaterfallResponse getCachedWaterfall(String key) {
        return waterfallCache.get(key);
    }

    public List<WaterfallItem> getZoneModels(String key) {
        WaterfallResponse response = waterfallCache.get(key);
        if (response == null) {
            response = loadFromCache(key);
        }
        if (response == null) {
            return null;
        }
        return response.getWaterfall();

    }


    public final void logLoadFailure(String errorMessage) {
        TapsellLogger.logErrorTagged("WaterfallStore", "can't get waterfall: " + errorMessage);
    }

    /**
     * Whatever Gson decodes, including null, is put into the map.
     */
    public final WaterfallResponse loadFromCache(String key) {
        TapsellLogger.logDebugTagged(false, "WaterfallStore", "load from cache");
        String cached = PreferencesManager.getInstance().getString(key);
        WaterfallResponse response = new Gson().fromJson(cached, WaterfallResponse.class);
        waterfallCache.put(key, response);
        return response;
    }

    /**
     * Reads the map only. A missing waterfall or a timeout under 2000 ms gives 10000 ms, e.g. 1500
     * gives 10000 and 5000 gives 5000.
     */
    public long getTimeoutMillis(String placementId) {
        WaterfallResponse waterfallResponse = waterfallCache.get(placementId);
        if (waterfallResponse == null) {
            return 10 * 1000;
        }

        if (waterfallResponse.getTimeout() < 2000) {
            return 10 * 1000;
        }

        return waterfallResponse.getTimeout();
    }
}
