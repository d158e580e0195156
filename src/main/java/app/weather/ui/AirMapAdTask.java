/*
 * Runnable that, when run, creates a Banner bound to the given AirMapActivity, adds it to that
 * activity's raykaContainer and only then makes the container visible.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.AirMapActivity;
import com.raykaad.Banner;

public class AirMapAdTask implements Runnable {
    public final AirMapActivity activity;


    public AirMapAdTask(AirMapActivity act) {
        activity = act;
    }


    @Override
    public void run() {
        Banner adController = new Banner(activity);
        activity.raykaContainer.addView(adController);
        activity.raykaContainer.setVisibility(View.VISIBLE);
    }
}
