/*
 * Click listener that turns on banner ads in the activity held by the owning
 * RouteAdadBannerRunnable, whichever view was clicked.
 */
package app.weather.ui;

import android.view.View;

public class RouteAdClickListener implements View.OnClickListener {
    public final RouteAdadBannerRunnable owner;

    public RouteAdClickListener(RouteAdadBannerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.enableBannerAds();
    }
}
