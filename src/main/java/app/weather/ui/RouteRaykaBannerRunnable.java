/*
 * Runnable that adds a new Rayka Banner to the route activity's raykaAdLayout and makes the layout
 * visible. Each run adds one more banner, and it must run on the UI thread.
 */
package app.weather.ui;

import android.widget.RelativeLayout;

import com.app.weatherclock.RouteActivity;
import com.raykaad.Banner;

public class RouteRaykaBannerRunnable implements Runnable {
    public final RouteActivity activity;

    public RouteRaykaBannerRunnable(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Banner banner = new Banner(activity);
        activity.raykaAdLayout.addView(banner);
        activity.raykaAdLayout.setVisibility(RelativeLayout.VISIBLE);
    }
}
