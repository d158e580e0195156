/*
 * Retrofit declarations of the four POST endpoints. Paths are relative to ApiClient's base URL,
 * and each method returns a Call that WebServices enqueues.
 */
package app.waterfall.callback;

import ad.model.AppInfo;
import ad.model.EmptyModel;
import ad.model.UserConfig;
import ad.model.WaterfallRequest;
import ad.model.WaterfallResponse;
import ad.report.ErrorEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface WebServiceApi {

    /**
     * appId fills the path, and the request carries the user agent, platform and SDK version as
     * headers.
     */
    @POST("{appId}/ids")
    Call<UserConfig> fetchAdNetworks(@Header("User-Agent") String userAgent,
                                     @Header("platform") String platform,
                                     @Header("sdk-version") int sdkVersion,
                                     @Path("appId") String appId,
                                     @Body AppInfo appInfo);

    @POST("waterfall/{appId}/{zoneId}")
    Call<WaterfallResponse> fetchWaterfall(@Header("user-id") String userId,
                                           @Path("appId") String appId,
                                           @Path("zoneId") String zoneId,
                                           @Body EmptyModel deviceInfo);

    @POST("view/{requestId}")
    Call<Void> sendViewReport(@Path("requestId") String requestId, @Body WaterfallRequest body);

    @POST
    Call<Void> sendSentryReport(@Url String url, @Header("X-Sentry-Auth") String header, @Body ErrorEvent body);
}
