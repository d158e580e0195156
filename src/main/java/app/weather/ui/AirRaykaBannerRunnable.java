/*
 * A Runnable that adds a new Banner to the activity's raykaAdLayout and then makes the layout
 * visible; each run adds one more banner view to the same layout.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.AirActivity;
import com.raykaad.Banner;

public class AirRaykaBannerRunnable implements Runnable {

    public final AirActivity activity;

    public AirRaykaBannerRunnable(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Banner bannerView = new Banner(activity);
        activity.raykaAdLayout.addView(bannerView);
        activity.raykaAdLayout.setVisibility(View.VISIBLE);
    }

}
