/*
 * Handles a click on a banner close control by picking, at random, either to hide the ad container
 * or to re-enable the Adad banners.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

public class RandomClickListener implements View.OnClickListener {
    public final BannerAdRunnable owner;

    public RandomClickListener(BannerAdRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // nextInt(2) yields 0 or 1, so each outcome has an even chance; for example, 1 hides the
        // container.
        final int rand = new Random().nextInt(2) + 0;
        if (rand == 1) {
            owner.activity.adContainer.setVisibility(View.GONE);
        } else {
            owner.activity.enableAdadBanners();
        }
    }
}
