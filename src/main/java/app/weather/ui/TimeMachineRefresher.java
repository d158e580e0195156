/*
 * Each time it runs, this calls showAds on the held TimeMachineActivity, on whichever thread runs
 * it, so the code that posts it decides the thread.
 */
package app.weather.ui;

import com.app.weatherclock.TimeMachineActivity;

/**
 * Shows the time machine's ads when run.
 */
public class TimeMachineRefresher implements Runnable {
    public final TimeMachineActivity activity;

    public TimeMachineRefresher(TimeMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAds();
    }
}
