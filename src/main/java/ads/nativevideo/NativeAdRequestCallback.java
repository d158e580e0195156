/*
 * Turns the result of a native ad request into AdPlayerCallback events. Server errors and
 * transport failures both become onAdError with their message. A successful response is mapped to
 * a NativeAdModel and delivered through onAdReady. A response that maps to null closes the ad
 * through onClosed and reports no error.
 */
package ads.nativevideo;

import android.content.Context;

import ads.model.NativeAdModel;
import ads.network.BaseRequestCallback;
import ads.util.AdMapper;
import ad.core.util.ResponseLogger;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.NativeAdResponse;

public class NativeAdRequestCallback extends BaseRequestCallback<NativeAdResponse, DefaultErrorModel> {

    public final Context context;
    public final AdPlayerCallback callback;

    public NativeAdRequestCallback(Context context, AdPlayerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(retrofit2.Call<okhttp3.ResponseBody> requestCallback, DefaultErrorModel model) {
        callback.onAdError(model.getMessage());
    }

    @Override
    public void onSuccess(retrofit2.Call<okhttp3.ResponseBody> requestCallback, NativeAdResponse response) {
        // Logs the raw response only when debug mode is explicitly true; the null check keeps a
        // null Boolean from being unboxed.
        if (response != null && response.getDebugMode() != null && response.getDebugMode()) ResponseLogger.log(response);
        NativeAdModel ad = AdMapper.map(context, response);
        // A null model means nothing usable came back, so the callback is closed and no error is
        // reported.
        if (ad == null) {
            callback.onClosed();
        } else {
            callback.onAdReady(ad);
        }
    }

    @Override
    public void onFailure(retrofit2.Call requestCallback, Throwable t) {
        callback.onAdError(t.getMessage());
    }
}
