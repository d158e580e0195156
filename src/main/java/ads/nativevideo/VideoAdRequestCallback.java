/*
 * Routes the result of a native video ad request to the app's request listener. Server errors and
 * transport failures both become onError with their message. A response that maps to a
 * NativeVideoAdModel becomes onAdAvailable, and one that maps to null becomes onNoAdAvailable. An
 * empty fill is therefore kept apart from a failure.
 */
package ads.nativevideo;

import android.content.Context;

import ads.model.NativeVideoAdModel;
import ads.network.BaseRequestCallback;
import ads.util.AdMapper;
import ad.core.util.ResponseLogger;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.NativeVideoAdResponse;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdRequestListener;

public class VideoAdRequestCallback extends BaseRequestCallback<NativeVideoAdResponse, DefaultErrorModel> {

    public final Context context;
    public final TapsellNativeVideoAdRequestListener listener;

    public VideoAdRequestCallback(Context context,
                                  TapsellNativeVideoAdRequestListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onError(retrofit2.Call<okhttp3.ResponseBody> requestCallback, DefaultErrorModel model) {
        listener.onError(model.getMessage());
    }

    @Override
    public void onSuccess(retrofit2.Call<okhttp3.ResponseBody> requestCallback, NativeVideoAdResponse response) {
        // Logs the raw response only when debug mode is explicitly true; the null check keeps a
        // null Boolean from being unboxed.
        if (response != null && response.getDebugMode() != null && response.getDebugMode()) ResponseLogger.log(response);
        NativeVideoAdModel ad = AdMapper.map(context, response);
        // A null model is treated as an empty fill and reported as no ad rather than as an error,
        // so the listener can tell the two apart.
        if (ad == null) {
            listener.onNoAdAvailable();
        } else {
            listener.onAdAvailable(ad);
        }
    }

    @Override
    public void onFailure(retrofit2.Call requestCallback, Throwable t) {
        listener.onError(t.getMessage());
    }
}
