/*
 * A Runnable that, when run, asks the held AirMapActivity to show its ads.
 */
package app.weather.ui;

import com.app.weatherclock.AirMapActivity;

public class AirMapRunnable implements Runnable {
    public final AirMapActivity activity;

    public AirMapRunnable(AirMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAds();
    }

}
