/*
 * Calls loadAllAds on the OfflineActivity given to the constructor each time it runs.
 */
package app.weather.ui;

import com.app.weatherclock.OfflineActivity;

/**
 * Reloads all ads of OfflineActivity.
 */
public class OfflineReloadRunnable implements Runnable {
    public final OfflineActivity activity;

    public OfflineReloadRunnable(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAllAds();
    }
}
