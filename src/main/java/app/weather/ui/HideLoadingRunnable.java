/*
 * Wraps LinkActivity.hideLoading() in a Runnable so it can be posted or scheduled instead of
 * called directly.
 */
package app.weather.ui;

import com.app.weatherclock.LinkActivity;

/**
 * Hides the link screen's loading overlay when run.
 */
public class HideLoadingRunnable implements Runnable {
    public final LinkActivity activity;

    public HideLoadingRunnable(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
