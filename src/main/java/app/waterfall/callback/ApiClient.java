package app.waterfall.callback;

import ad.controller.TapsellLogger;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one shared Retrofit instance. The first createService call rebuilds it with the logging
 * and request-copy interceptors attached.
 */
public class ApiClient {

    public static Retrofit retrofit;
    public static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl("https://api.example/")
            .addConverterFactory(GsonConverterFactory.create());

    public static OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();

    public static HttpLoggingInterceptor loggingInterceptor;

    /**
     * When set, e.g. to "http://127.0.0.1:8080/", every call, the crash store's included, goes to
     * this address with its own path; when null, to its own host.
     */
    public static String serverAddress;

    /**
     * Evaluated once at class load, so changing TapsellLogger.enabled later does not change the
     * logging level.
     */
    public static HttpLoggingInterceptor.Level logLevel = TapsellLogger.enabled ?
            HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;

    static {
        retrofit = retrofitBuilder.build();
        loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(logLevel);
    }

    public static <S> S createService(Class<S> serviceClass) {
        // The contains check attaches the interceptors only once. Later calls reuse the rebuilt
        // Retrofit.
        if (!okHttpBuilder.interceptors().contains(loggingInterceptor)) {
            okHttpBuilder.addInterceptor(loggingInterceptor);
            okHttpBuilder.addInterceptor(chain -> {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();
                // The request is rebuilt with its own method and body, so it passes through
                // unchanged, save for the address when serverAddress is set.
                requestBuilder.method(original.method(), original.body());
                if (serverAddress != null) {
                    HttpUrl server = HttpUrl.get(serverAddress);
                    requestBuilder.url(original.url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build());
                }

                Request request = requestBuilder.build();
                return chain.proceed(request);
            });

            retrofitBuilder.client(okHttpBuilder.build());
            retrofit = retrofitBuilder.build();
        }
        return retrofit.create(serviceClass);
    }
}
