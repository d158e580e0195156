/*
 * Runnable that adds a new Rayka banner to the time machine screen's raykaContainer and only then
 * makes the container visible, so it is never shown empty.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.TimeMachineActivity;
import com.raykaad.Banner;

public class RaykaRunnable implements Runnable {

    public final TimeMachineActivity activity;

    public RaykaRunnable(TimeMachineActivity timeMachineActivity) {
        this.activity = timeMachineActivity;
    }

    @Override
    public void run() {
        Banner banner = new Banner(activity);
        activity.raykaContainer.addView(banner);
        activity.raykaContainer.setVisibility(View.VISIBLE);
    }
}
