/*
 * A Runnable that makes sectionLayoutZ visible and adds a new Banner to it, with an AdadListener
 * given this screen so callbacks can reach activity. Each run adds one more banner view to the
 * section.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.OfflineActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

/**
 * Shows the offline screen's Adad banner in its Adad section.
 */
public class AdadScreen implements Runnable {
    public final OfflineActivity activity;

    public AdadScreen(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sectionLayoutZ.setVisibility(View.VISIBLE);
        AdView adView = new Banner(activity);
        adView.setAdListener(new AdadListener(this));
        activity.sectionLayoutZ.addView(adView);
    }
}
