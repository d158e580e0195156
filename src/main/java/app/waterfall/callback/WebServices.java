/*
 * Static entry points for the server calls. Each method logs, obtains a service through
 * ApiClient.createService and enqueues the call, so results arrive later on the given callback.
 * Report and crash calls share one ReportCallback, whose handlers do nothing with the outcome.
 */
package app.waterfall.callback;

import android.app.Application;

import ad.controller.CrashReportFactory;
import ad.controller.DataProvider;
import ad.controller.TapsellLogger;
import ad.controller.UserAgent;
import ad.model.AdNetworkInfo;
import ad.model.EmptyModel;
import ad.model.UserConfig;
import ad.model.WaterfallRequest;
import ad.model.WaterfallResponse;

public class WebServices {

    /**
     * Shared by every report call, since it keeps no per-call state.
     */
    public static ApiCallback<Void, AdNetworkInfo> reportCallback = new ReportCallback();

    public static void fetchAdNetworks(String appId, ApiCallback<UserConfig, AdNetworkInfo> callback) {
        TapsellLogger.logInfo(false, "WebServices", "get ad network list");
        WebServiceApi webServiceApi = ApiClient.createService(WebServiceApi.class);
        // The user agent and the device info body are read from UserAgent and DataProvider at call
        // time.
        webServiceApi.fetchAdNetworks(
                UserAgent.getUserAgent(), "android", 6,
                appId, DataProvider.getInstance().deviceInfo).enqueue(callback);
    }

    public static void fetchWaterfall(String appId, String zoneId, ApiCallback<WaterfallResponse, AdNetworkInfo> callback) {
        TapsellLogger.logInfo(false, "WebServices", "get water fall");
        WebServiceApi webService = ApiClient.createService(WebServiceApi.class);
        // Only the user id header and the path values vary; the body is always a new EmptyModel.
        webService.fetchWaterfall(DataProvider.getInstance().getUserId(), appId, zoneId, new EmptyModel()).enqueue(callback);
    }

    public static void sendReport(String requestId, WaterfallRequest adRequest) {
        TapsellLogger.logInfo(false, "WebServices", "send report");
        ApiClient.createService(WebServiceApi.class).sendViewReport(requestId, adRequest).enqueue(reportCallback);
    }

    public static void sendCrashReport(Application application, Throwable message) {
        TapsellLogger.logInfo(false, "WebServices", "send crash report");
        WebServiceApi webServiceApi = ApiClient.createService(WebServiceApi.class);
        // CrashReportFactory builds the event body from the application and the throwable before
        // the call is queued.
        webServiceApi.sendSentryReport("https://sentry.example/api/4/store/",
                "Sentry sentry_version=6,sentry_client=sentry-java/1.7.14-548f5,sentry_key=YOUR_SENTRY_KEY",
                CrashReportFactory.create(application, message)).enqueue(reportCallback);
    }

}
