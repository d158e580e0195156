/*
 * Runnable whose run only calls showAds on the route activity, so when and on which thread the ads
 * appear depends on where it is posted.
 */
package app.weather.ui;

import com.app.weatherclock.RouteActivity;

/**
 * Shows the route activity's ads when run.
 */
public class DelayedAdTask implements Runnable {
    public final RouteActivity activity;

    public DelayedAdTask(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAds();
    }
}
