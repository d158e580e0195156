/*
 * Reruns the ad's on-screen check on every scroll change in the observed view tree, so the check
 * is repeated as the ad view moves.
 */
package ads.nativevideo;

import android.view.ViewTreeObserver;

import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd;

public class AdScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final TapsellNativeVideoAd ad;

    public AdScrollListener(TapsellNativeVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onScrollChanged() {
        ad.startCheckingAdViewOnScreen();
    }
}
