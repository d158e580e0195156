/*
 * Lazily created SDK entry point kept in a static field. Construction installs a process-wide
 * crash handler, initializes PreferencesManager and DataProvider with the application context, and
 * calls initialize when an app id is already stored. Request methods pack the zone id, callback
 * and an AdType into an AdViewInfo for WaterfallManager, and showAd wraps a holder into a
 * ShowRequest for ShowManager.
 */
package ad.controller;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.ViewGroup;

import app.tapsell.adapter.TapsellImp;
import ad.model.AdType;
import app.waterfall.callback.WebServices;

public class AdController {

    public static AdController instance;
    /**
     * The crash handler goes in first, so exceptions thrown during the later init steps already
     * pass through it. A null or empty stored app id skips initialize, leaving it to an explicit
     * call.
     */
    public AdController(Activity activity) {
        installCrashHandler(activity.getApplication());
        PreferencesManager.getInstance().init(activity.getApplicationContext());
        DataProvider.getInstance().init(activity.getApplicationContext());
        String appId = DataProvider.getInstance().getAppId();
        if (appId != null && !appId.isEmpty()) {
            initialize(activity, appId);
        }
    }

    /**
     * Only the first call uses the activity; later calls return the cached instance and ignore
     * their argument.
     */
    public static AdController getInstance(Activity activity) {
        if (instance == null) {
            TapsellLogger.logDebugTagged(false, "TapsellPlusController", "make instance");
            instance = new AdController(activity);
        }
        return instance;
    }

    /**
     * Records clientKey as the app id through DataProvider, which is the value the constructor
     * reads back, and then hands the activity and key to AdNetworkInitializer.
     */
    public void initialize(Activity activity, String clientKey) {
        TapsellLogger.logDebugTagged(false, "TapsellPlusController", "initialize");
        DataProvider.getInstance().setAppId(clientKey);
        AdNetworkInitializer.getInstance(activity, clientKey);
    }

    /**
     * The three request methods differ only in the AdType put into adData; the callback goes into
     * adView and the zone id into placementId.
     */
    public void requestRewardedVideo(Activity activity, String zoneId, RequestCallback requestListener) {
        TapsellLogger.logDebugTagged(false, "TapsellPlusController", "requestRewardedVideo");
        AdViewInfo adViewInfo = new AdViewInfo();
        adViewInfo.adView = requestListener;
        adViewInfo.placementId = zoneId;
        adViewInfo.adData = AdType.REWARDED_VIDEO;
        WaterfallManager.getInstance().requestAd(activity, adViewInfo);
    }

    public void requestInterstitial(Activity activity, String zoneId, RequestCallback requestListener) {
        TapsellLogger.logDebugTagged(false, "TapsellPlusController", "requestInterstitial");
        AdViewInfo adViewInfo = new AdViewInfo();
        adViewInfo.adView = requestListener;
        adViewInfo.placementId = zoneId;
        adViewInfo.adData = AdType.INTERSTITIAL;
        WaterfallManager.getInstance().requestAd(activity, adViewInfo);
    }

    public void requestNativeBanner(Activity activity, String zoneId, RequestCallback requestListener) {
        TapsellLogger.logDebugTagged(false, "TapsellPlusController", "request nativeBanner");
        AdViewInfo adViewInfo = new AdViewInfo();
        adViewInfo.adView = requestListener;
        adViewInfo.placementId = zoneId;
        adViewInfo.adData = AdType.NATIVE_BANNER;
        WaterfallManager.getInstance().requestAd(activity, adViewInfo);
    }

    /**
     * Both container checks throw before any request is made. Unlike the other requests, the
     * container and BannerSize travel along in AdViewInfo, with the size in its state field.
     */
    public void showBanner(Activity activity, ViewGroup adContainer, String zoneId, BannerSize size, RequestCallback requestCallback) {
        TapsellLogger.logDebugTagged(false, "TapsellPlusController", "show banner ad");
        if (adContainer == null) {
            throw new RuntimeException("adContainer should not be null");
        }
        if (adContainer.getChildCount() > 0) {
            throw new RuntimeException("adContainer should not have child");
        }
        AdViewInfo adViewInfo = new AdViewInfo();
        adViewInfo.adView = requestCallback;
        adViewInfo.placementId = zoneId;
        adViewInfo.adData = AdType.STANDARD_BANNER;
        adViewInfo.container = adContainer;
        adViewInfo.state = size;
        WaterfallManager.getInstance().requestAd(activity, adViewInfo);
    }

    public void showAd(Activity activity, NativeBannerHolder nativeBannerHolder, String zoneId, AdEventListener listener) {
        TapsellLogger.logDebugTagged(false, "TapsellPlusController", "show ad");
        ShowRequest showInfo = new ShowRequest();
        showInfo.adRequest = nativeBannerHolder;
        showInfo.listener = listener;
        showInfo.zoneId = zoneId;
        ShowManager.getInstance().show(activity, showInfo);
    }

    /**
     * Only a null container is rejected, and a container that already has children is accepted.
     * Creation always goes through TapsellImp with the application.
     */
    public NativeBannerHolder createAdHolder(Activity activity, ViewGroup adContainer, int layout) {
        TapsellLogger.logDebugTagged(false, "TapsellPlusController", "create ad holder");
        if (adContainer == null) {
            throw new RuntimeException("adContainer should not be null");
        }
        return TapsellImp.getInstance(activity.getApplication()).createAdHolder(activity, adContainer, layout);
    }

    // Reports crashes originating from the SDK, then restores and delegates to the previous handler.
    public static void installCrashHandler(final Application application) {
        // Captures whichever handler is current at install time, so each call wraps the one
        // installed before it.
        final Thread.UncaughtExceptionHandler defaultHandler =
                Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler tapsellHandler = (thread, error) -> {
            // Reporting is limited to traces matching isPlusStackTrace. A failing send is logged
            // and swallowed, so the previous handler still runs.
            if (isPlusStackTrace(Log.getStackTraceString(error))) {
                try {
                    WebServices.sendCrashReport(application, error);
                } catch (Throwable e) {
                    TapsellLogger.logError(e.getMessage());
                }
            }
            // With no previous handler, the lambda returns after reporting and the error is
            // handled no further.
            if (defaultHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
                defaultHandler.uncaughtException(thread, error);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(tapsellHandler);
    }

    /**
     * Plain substring test over the whole rendered trace, causes included, so a frame like
     * ad.controller.AdController.showBanner matches.
     */
    public static boolean isPlusStackTrace(String str) {
        return str.contains("ad.controller");
    }

}
