/*
 * Click listener that, with equal odds, either hides the web view of the BannerAdSetup's activity
 * or calls that activity's enableAdadBanners.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

public class RandomMapToggleListener implements View.OnClickListener {
    public final BannerAdSetup owner;

    public RandomMapToggleListener(BannerAdSetup bannerAdSetup) {
        this.owner = bannerAdSetup;
    }

    @Override
    public void onClick(View v) {

        // Either hide the web view or enable the banner, at random
        Random rand = new Random();
        int low = 0, high = 2;
        // high - low is 2, so nextInt(2) yields 0 or 1: a 1 hides the web view and a 0 enables the
        // banners.
        int result = rand.nextInt(high - low) + low;
        if (result == 1) {
            owner.activity.webView.setVisibility(View.GONE);
        } else {
            owner.activity.enableAdadBanners();
        }
    }
}
