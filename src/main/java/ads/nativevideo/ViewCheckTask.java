/*
 * Runnable that reruns the on-screen check for the ad it was built with, each time it runs.
 */
package ads.nativevideo;

import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd;

public class ViewCheckTask implements Runnable {

    public final TapsellNativeVideoAd ad;

    public ViewCheckTask(TapsellNativeVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.startCheckingAdViewOnScreen();
    }
}
