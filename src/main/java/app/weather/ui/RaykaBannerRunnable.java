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
        // Each run adds a new banner before showing top_rayka_rlt. Running twice leaves two banners
        // in it.
        Banner adView = new Banner(activity);
        activity.top_rayka_rlt.addView(adView);
        activity.top_rayka_rlt.setVisibility(View.VISIBLE);
    }

}
