/*
 * Relays a standard banner's outcome to the network listener. It makes no report calls and caches
 * nothing, because the banner reports itself and is already in its container when ready fires.
 */
package app.tapsell.adapter;

import ad.model.AdNetwork;
import app.tapsell.ads.AdNetworkListener;

public class StandardBannerCallback implements AdCallback {
    public final AdNetworkListener callback;
    public final TapsellImp tapsell;

    public StandardBannerCallback(TapsellImp tapsell, AdNetworkListener callback) {
        this.tapsell = tapsell;
        this.callback = callback;
    }

    @Override
    public void onAdReady(AdResponse response) {
        callback.onNetworkUnavailable(AdNetwork.TAPSELL);
    }

    @Override
    public void onAdFailed(String e) {
        callback.onError(e);
    }
}
