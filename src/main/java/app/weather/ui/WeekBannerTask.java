/*
 * Creates a Rayka banner, adds it to the week screen's adContainer and then makes that container
 * visible; it touches views, so it belongs on the UI thread.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.WeekActivity;
import com.raykaad.Banner;

public class WeekBannerTask implements Runnable {
    public final WeekActivity activity;

    public WeekBannerTask(final WeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Banner banner = new Banner(activity);
        activity.adContainer.addView(banner);
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
