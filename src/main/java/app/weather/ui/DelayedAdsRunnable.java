/*
 * Puts WeekActivity.showAds behind a Runnable so the call can be scheduled instead of made
 * directly; run() does nothing else.
 */
package app.weather.ui;

import com.app.weatherclock.WeekActivity;

/**
 * Runs the activity's ad display.
 *
 */
public class DelayedAdsRunnable implements Runnable {

    public final WeekActivity activity;

    public DelayedAdsRunnable(WeekActivity parent) {
        activity = parent;
    }

    @Override
    public void run() {
        activity.showAds();
    }

}
