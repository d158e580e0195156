/*
 * Runnable that creates a banner view for the places activity, adds it to raykaContainer and shows
 * the container. Earlier children are not removed, so each run adds one more banner.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.PlacesActivity;
import com.raykaad.Banner;

public class PlacesBannerLoader implements Runnable {

    public final PlacesActivity activity;

    public PlacesBannerLoader(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Banner banner = new Banner(activity);
        activity.raykaContainer.addView(banner);
        activity.raykaContainer.setVisibility(View.VISIBLE);
    }
}
