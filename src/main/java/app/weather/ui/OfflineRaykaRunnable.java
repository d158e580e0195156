/*
 * Runnable that puts a new Rayka Banner into the offline activity's raykaAdLayout and then makes
 * the layout visible. It changes views, so it must run on the UI thread.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.OfflineActivity;
import com.raykaad.Banner;

/**
 * Each run adds another Rayka banner to the offline screen's Rayka container and shows it.
 */
public class OfflineRaykaRunnable implements Runnable {
    public final OfflineActivity activity;

    public OfflineRaykaRunnable(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.raykaAdLayout.addView(new Banner(activity));
        activity.raykaAdLayout.setVisibility(View.VISIBLE);
    }
}
