/*
 * Starts the ad network SDKs for an app. The constructor first sets up TapsellImp, then starts any
 * networks listed in a config cached in preferences, then asks WebServices for a fresh config;
 * that reply comes back through AdNetworkResponseHandler into onConfigReceived. A received config
 * is always saved, but it starts networks only when no cached config was loaded, so a changed list
 * normally takes effect from the cache on the next construction. PreferencesManager.init must have
 * run first, or the cache read throws.
 */
package ad.controller;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import ad.model.AdNetEntry;
import ad.model.UserConfig;
import app.tapsell.adapter.TapsellImp;
import app.waterfall.callback.WebServices;
import app.waterfall.network.admob.AdMobManager;
import app.waterfall.network.chartboost.ChartboostAdapter;
import app.waterfall.network.unity.UnityAdapter;

import java.util.List;

public class AdNetworkInitializer {

    public Application application;
    public Activity activity;
    public UserConfig adNetworkConfig;
    public static AdNetworkInitializer instance;

    /**
     * Only the first call builds the object; later calls return it and ignore their activity and
     * appId arguments.
     */
    public static AdNetworkInitializer getInstance(@NonNull Activity activity , @NonNull String appId) {
        if (instance == null)
            instance = new AdNetworkInitializer(activity ,appId);
        return instance;
    }

    /**
     * The three steps run in this order so a cached config is applied before the fetch is sent;
     * adNetworkConfig stays null when nothing usable was cached.
     */
    public AdNetworkInitializer(@NonNull Activity activity , @NonNull String appId) {
        this.application = activity.getApplication();
        this.activity = activity;
        initTapsell(appId);
        loadFromCache();
        fetchAdNetworks(appId);
    }

    public static void pushConfig(AdNetworkInitializer initializer, UserConfig userConfig) {
        initializer.onConfigReceived(userConfig);
    }

    public final void initTapsell(@NonNull String appId) {
        TapsellLogger.logDebugTagged(false, "InitAdNetworks", "init tapsell");
        DataProvider.getInstance().adNetworkKeys.primaryId = appId;
        TapsellImp.getInstance(application);
    }

    public final void loadFromCache() {
        TapsellLogger.logDebugTagged(false, "InitAdNetworks", "load from cache");
        String cacheConfig = PreferencesManager.getInstance().getString("PREF_AD_NETWORK_CONFIG");
        // A null result means nothing parseable was cached, and that null later tells
        // onConfigReceived to start networks from the server reply instead.
        adNetworkConfig = new Gson().fromJson(cacheConfig, UserConfig.class);
        if(adNetworkConfig != null)
            initAdNetworks(adNetworkConfig);
    }


    public final void fetchAdNetworks(@NonNull String appId) {
        TapsellLogger.logDebugTagged(false, "InitAdNetworks", "get ad networks");
        WebServices.fetchAdNetworks(appId, new AdNetworkResponseHandler(this));
    }

    public final void onConfigReceived(UserConfig userConfig) {
        // Saved before anything else so the next construction's loadFromCache sees this config
        // even when it is not applied now.
        saveConfig(userConfig);
        DataProvider.getInstance().setUserId(userConfig.getUserId());
        // A non-null field means networks were already started from the cache, so this reply is
        // only stored and not applied a second time.
        if(adNetworkConfig == null)
            initAdNetworks(userConfig);
    }


    public final void initUnityAds(AdNetEntry adNet) {
        TapsellLogger.logDebugTagged(false, "InitAdNetworks", "init unity");
        DataProvider.getInstance().adNetworkKeys.adNetName = adNet.getParams().getAppId();
        UnityAdapter.getInstance(activity);
    }

    public final void initAdMob(AdNetEntry adNet) {
        TapsellLogger.logDebugTagged(false, "InitAdNetworks", "init adMob");
        DataProvider.getInstance().adNetworkKeys.secondaryId = adNet.getParams().getAppId();
        AdMobManager.getInstance(application);
    }

    public final void initChartBoost(AdNetEntry adNet) {
        TapsellLogger.logDebugTagged(false, "InitAdNetworks", "init chartBoost");
        // ChartBoost takes two keys from its entry, the app id and the app signature.
        DataProvider.getInstance().adNetworkKeys.requestId = adNet.getParams().getAppId();
        DataProvider.getInstance().adNetworkKeys.viewId = adNet.getParams().getAppSignature();
        ChartboostAdapter.getInstance(activity);
    }


    public final void saveConfig(UserConfig config) {
        String jsonStr = (new Gson()).toJson(config);
        PreferencesManager.getInstance().putString("PREF_AD_NETWORK_CONFIG", jsonStr);
    }

    public final void initAdNetworks(UserConfig userConfig) {
        TapsellLogger.logDebugTagged(false, "InitAdNetworks", "on ad network response");
        // Networks start in list order; an empty list starts nothing, names without a case are
        // passed over, and a null name makes the enum switch throw NullPointerException.
        List<AdNetEntry> adNets = userConfig.getAdNets();
        for (int i = 0; i < adNets.size(); i++) {
            switch (adNets.get(i).getName()) {
                case UNITY_ADS:
                    initUnityAds(adNets.get(i));
                    break;
                case AD_MOB:
                    initAdMob(adNets.get(i));
                    break;
                case CHART_BOOST:
                    initChartBoost(adNets.get(i));
                    break;
                case UNKNOWN:
                    TapsellLogger.logErrorTagged("InitAdNetworks", "UNKNOWN AD Network");
                    break;
            }
        }
    }
}
