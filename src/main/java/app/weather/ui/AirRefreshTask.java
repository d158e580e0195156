/*
 * Holds the AirActivity it will act on and, when run, only calls its showAds, so which ads appear
 * is decided there.
 */
package app.weather.ui;

import com.app.weatherclock.AirActivity;

/**
 * Posted from AirActivity.onCreate after the v2_addelay12 delay: shows the enabled ads.
 */
public class AirRefreshTask implements Runnable {
    public final AirActivity activity;

    public AirRefreshTask(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAds();
    }
}
