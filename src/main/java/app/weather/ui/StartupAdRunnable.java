/*
 * Runnable that puts off EqActivity.showEnabledAds until it runs, using the activity it was built
 * with.
 */
package app.weather.ui;

import com.app.weatherclock.EqActivity;

/**
 * Posted from EqActivity.onCreate after the v2_addelay17 delay: shows the enabled ads.
 */
public class StartupAdRunnable implements Runnable {
    public final EqActivity activity;

    public StartupAdRunnable(EqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showEnabledAds();
    }
}
