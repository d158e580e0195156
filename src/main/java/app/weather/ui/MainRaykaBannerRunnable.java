/*
 * Adds a new Rayka banner view to MainActivity's raykaBannerLayout and makes the layout visible.
 * No load listener is set, so failures are not handled here.
 */
package app.weather.ui;

import android.widget.LinearLayout;

import com.app.weatherclock.MainActivity;
import com.raykaad.Banner;

public class MainRaykaBannerRunnable implements Runnable {
    public final MainActivity activity;

    public MainRaykaBannerRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        Banner banner = new Banner(activity);
        activity.raykaBannerLayout.addView(banner);
        activity.raykaBannerLayout.setVisibility(LinearLayout.VISIBLE);

    }
}
