/*
 * ClickYab banner listener that falls back by calling showAdadAd on the host task's activity when
 * no ads are returned, whatever the error code. Its other callbacks do nothing.
 */
package app.weather.ui;

import com.clickyab.ClickYabAdListener;

public class ClickYabRetryListener implements ClickYabAdListener{
    public final AirBannerTask host;

    public ClickYabRetryListener(AirBannerTask host){
        this.host = host;
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onNoAds(int pError, String error) {
        host.activity.showAdadAd();
    }

    @Override
    public void onClose() {

    }
}
