/*
 * Runnable that creates a new Rayka Banner on each run, appends it to raykaAdContainer and then
 * shows the container. It changes views, so it must run on the UI thread.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.EqActivity;
import com.raykaad.Banner;

/**
 * Adds a Rayka banner to the earthquake screen's raykaAdContainer.
 */
public class RaykaAdRunnable implements Runnable {
    public final EqActivity activity;

    public RaykaAdRunnable(EqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.raykaAdContainer.addView(new Banner(activity));
        activity.raykaAdContainer.setVisibility(View.VISIBLE);
    }
}
