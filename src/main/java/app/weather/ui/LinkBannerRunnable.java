/*
 * Adds a new Banner to the link screen's container and makes the container visible, so it runs
 * when posted as a Runnable.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.LinkActivity;
import com.raykaad.Banner;

public class LinkBannerRunnable implements Runnable {
    public final LinkActivity activity;

    public LinkBannerRunnable(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Banner bannerView = new Banner(activity);
        activity.raykaContainer.addView(bannerView);
        activity.raykaContainer.setVisibility(View.VISIBLE);
    }
}
