/*
 * Click handler for the overlay layout that NativeAdRunnable adds over the week banner; a tap on
 * it outside the close image calls enableBannerAds on WeekActivity.
 */
package app.weather.ui;

import android.view.View;

public class WeekBannerLayoutClickListener implements View.OnClickListener{
    public final NativeAdRunnable host;

    public WeekBannerLayoutClickListener(NativeAdRunnable host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.activity.enableBannerAds();
    }
}
