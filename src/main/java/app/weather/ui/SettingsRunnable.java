/*
 * Wraps SettingsActivity.updateViews in a Runnable, so that refresh can be handed to anything that
 * accepts a Runnable.
 */
package app.weather.ui;

import com.app.weatherclock.SettingsActivity;

public class SettingsRunnable implements Runnable {

    public final SettingsActivity activity;

    public SettingsRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateViews();
    }

}
