/*
 * Runnable that, when run, creates a Banner bound to the given MapActivity, adds it to that
 * activity's raykaContainer and then makes the container visible.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.MapActivity;
import com.raykaad.Banner;

public class MapBannerTask implements Runnable {
    public final MapActivity activity;

    public MapBannerTask(MapActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        Banner adController = new Banner(activity);
        activity.raykaContainer.addView(adController);
        activity.raykaContainer.setVisibility(View.VISIBLE);
    }
}
