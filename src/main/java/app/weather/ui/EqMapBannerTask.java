/*
 * Creates a Rayka banner, adds it to the activity's raykaContainer and only then makes the
 * container visible. It touches views, so it must run on the UI thread.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.EqMapActivity;
import com.raykaad.Banner;

public class EqMapBannerTask implements Runnable {
    public final EqMapActivity activity;

    public EqMapBannerTask(EqMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Banner banner = new Banner(activity);
        activity.raykaContainer.addView(banner);
        activity.raykaContainer.setVisibility(View.VISIBLE);
    }
}
