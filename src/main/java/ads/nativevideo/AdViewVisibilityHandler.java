/*
 * Passes view visibility events on to the ad's on-screen check. Becoming visible checks at once. A
 * finished layout posts DelayedViewCheckTask on the ad's handler, which runs the check 100 ms
 * later.
 */
package ads.nativevideo;

import ads.nativevideo.player.ViewVisibilityListener;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd;

public class AdViewVisibilityHandler implements ViewVisibilityListener {

    public final TapsellNativeVideoAd ad;

    public AdViewVisibilityHandler(TapsellNativeVideoAd tapsellNativeVideoAd) {
        this.ad = tapsellNativeVideoAd;
    }

    @Override
    public void onViewVisible() {
        ad.startCheckingAdViewOnScreen();
    }

    @Override
    public void onViewLaidOut() {
        ad.handler.postDelayed(new DelayedViewCheckTask(this), 100);
    }
}
