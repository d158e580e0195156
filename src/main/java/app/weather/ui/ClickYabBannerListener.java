/*
 * Banner ad listener created by EqBannerRunnable; when no ads are reported it asks the owning
 * EqActivity to show a fallback ad, and it ignores load-finished and close events.
 */
package app.weather.ui;

import com.clickyab.ClickYabAdListener;

public class ClickYabBannerListener implements ClickYabAdListener {
    public final EqBannerRunnable bannerRunnable;

    public ClickYabBannerListener(EqBannerRunnable bannerRunnable) {
        this.bannerRunnable = bannerRunnable;
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onNoAds(int i, String s) {
        bannerRunnable.activity.showFallbackAd();
    }

    @Override
    public void onClose() {

    }
}
