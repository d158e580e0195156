/*
 * Runnable that calls showAds on its MapActivity when run, so showing ads can be posted or
 * scheduled as a task.
 */
package app.weather.ui;

import com.app.weatherclock.MapActivity;

public class MapRefreshTask implements Runnable {
    public final MapActivity activity;

    public MapRefreshTask(MapActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.showAds();
    }
}
