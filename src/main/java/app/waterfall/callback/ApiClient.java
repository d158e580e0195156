package app.waterfall.callback;

import app.waterfall.core.SdkLogger;

import g.OkHttpClient;
import g.Request;
import g.b.HttpLoggingInterceptor;

import k.Retrofit;
import k.a.a.GsonConverterFactory;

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
     * Evaluated once at class load, so changing SdkLogger.enabled later does not change the
     * logging level.
     */
    public static HttpLoggingInterceptor.Level logLevel = SdkLogger.enabled ?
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
                // unchanged.
                requestBuilder.method(original.method(), original.body());

                Request request = requestBuilder.build();
                return chain.proceed(request);
            });

            retrofitBuilder.client(okHttpBuilder.build());
            retrofit = retrofitBuilder.build();
        }
        return retrofit.create(serviceClass);
    }
}
