package app.weather.ui;

import android.view.View;

import com.app.weatherclock.MarketActivity;
import com.raykaad.Banner;

/**
 * Shows a Rayka banner ad.
 *
 */
public class RaykaBannerRunnable implements Runnable {

    public final MarketActivity activity;

    public RaykaBannerRunnable(MarketActivity body) {
        activity = body;
    }

    @Override
    public void run() {
        // Each run adds a new banner before showing raykaLayout. Running twice leaves two banners
        // in it.
        Banner adView = new Banner(activity);
        activity.raykaLayout.addView(adView);
        activity.raykaLayout.setVisibility(View.VISIBLE);
    }

}
