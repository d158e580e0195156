// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the answer to a native video ad request.
package ir.tapsell.sdk.nativeads;

import ads.model.NativeVideoAdModel;

public interface TapsellNativeVideoAdRequestListener {
    void onAdAvailable(NativeVideoAdModel ad);

    void onNoAdAvailable();

    void onError(String message);
}
