/*
 * Each run adds a new FrameLayout to magnetAdContainer, makes the container visible and asks
 * Magnet to fill that frame for zoneId. The SettingsMagnetListener attached to the ad holds this
 * loader. Running it twice leaves two frames in the container.
 */
package app.weather.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.app.weatherclock.WeekActivity;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

/**
 * Magnet banner of the week screen, in a frame added to magnetAdContainer; a failed load shows
 * the alternate ad (SettingsMagnetListener).
 */
public class WeekBannerLoader implements Runnable {
    public final WeekActivity weekActivity;

    public WeekBannerLoader(WeekActivity weekActivity) {
        this.weekActivity = weekActivity;
    }

    @Override
    public void run() {
        FrameLayout adView = new FrameLayout(weekActivity);
        weekActivity.magnetAdContainer.addView(adView);
        weekActivity.magnetAdContainer.setVisibility(View.VISIBLE);
        MagnetMobileBannerAd ad = MagnetMobileBannerAd.create(weekActivity.getApplicationContext());
        ad.setAdLoadListener(new SettingsMagnetListener(this));
        ad.load(zoneId, adView);
    }

    /**
     * Field initializers run when the object is built, so zoneId is already set when run() reads
     * it, even though it is declared below.
     */
    private final String zoneId = "YOUR_MAGNET_ZONE_ID";
}
