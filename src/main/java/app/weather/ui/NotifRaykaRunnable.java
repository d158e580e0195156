/*
 * Puts an ad banner on the notification content screen. run creates a Banner with the activity as
 * context, appends it to raykaContainer and then makes the container visible. It touches views, so
 * it has to run on the UI thread.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.NotifContentActivity;
import com.raykaad.Banner;

/**
 * Each run adds another new banner to the message screen's container and shows it.
 */
public class NotifRaykaRunnable implements Runnable {
    public final NotifContentActivity activity;

    public NotifRaykaRunnable(NotifContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.raykaContainer.addView(new Banner(activity));
        activity.raykaContainer.setVisibility(View.VISIBLE);
    }
}
