/*
 * Magnet banner load listener for the offline screen that acts only on a failed load: onFail
 * reaches the activity through the owning OfflineBannerLoader and shows its fallback ad.
 */
package app.weather.ui;

import com.magnetadservices.sdk.MagnetAdLoadListener;

public class OfflineMagnetBannerLoadListener implements MagnetAdLoadListener {

    public final OfflineBannerLoader owner;

    public OfflineMagnetBannerLoadListener(OfflineBannerLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onPreload(int i, String s) {
    }

    @Override
    public void onReceive() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onFail(int i, String s) {
        owner.activity.showFallbackAd();
    }
}
