/*
 * Adds a new Banner to the settings screen's container and makes the container visible, so it runs
 * when posted as a Runnable.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.SettingsActivity;
import com.raykaad.Banner;

public class SettingsBannerRunnable implements Runnable {
    public final SettingsActivity activity;

    public SettingsBannerRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Banner bannerView = new Banner(activity);
        activity.raykaContainer.addView(bannerView);
        activity.raykaContainer.setVisibility(View.VISIBLE);
    }
}
