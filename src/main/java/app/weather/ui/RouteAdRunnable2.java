package app.weather.ui;

import android.widget.RelativeLayout;

import com.app.weatherclock.RouteActivity;
import com.raykaad.Banner;

public class RouteAdRunnable2 implements Runnable {
    public final RouteActivity activity;

    public RouteAdRunnable2(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Banner banner = new Banner(activity);
        activity.raykaAdLayout.addView(banner);
        activity.raykaAdLayout.setVisibility(RelativeLayout.VISIBLE);
    }
}
