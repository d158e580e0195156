/*
 * Puts LinkActivity.showAds behind a Runnable so the call can be scheduled instead of made
 * directly; run() does nothing else.
 */
package app.weather.ui;

import com.app.weatherclock.LinkActivity;

/**
 * Runs the activity's ad display.
 *
 */
public class LinkRefreshRunnable implements Runnable {

    public final LinkActivity activity;

    public LinkRefreshRunnable(LinkActivity body) {
        activity = body;
    }

    @Override
    public void run() {
        activity.showAds();
    }
}
