/*
 * A Runnable that calls showAds on the PlacesActivity it holds each time it runs.
 */
package app.weather.ui;

import com.app.weatherclock.PlacesActivity;

/**
 * Calls {@link PlacesActivity#showAds()} when run.
 */
public class PlacesRefreshRunnable implements Runnable {
    public final PlacesActivity activity;

    public PlacesRefreshRunnable(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAds();
    }
}
