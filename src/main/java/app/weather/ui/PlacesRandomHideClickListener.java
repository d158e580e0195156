/*
 * Click handler that draws a fresh random 0 or 1 on each tap. A 1 hides sponsorLayout with GONE; a
 * 0 calls enableAdadBanners on the PlacesBannerSetup's activity.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

/**
 * Close icon of the places screen's Adad banner: about half the taps hide the banner layout and the
 * rest re-enable banners.
 */
public class PlacesRandomHideClickListener implements View.OnClickListener {
    public final PlacesBannerSetup owner;

    public PlacesRandomHideClickListener(PlacesBannerSetup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (new Random().nextInt(2) == 1) owner.activity.sponsorLayout.setVisibility(View.GONE);
        else owner.activity.enableAdadBanners();
    }
}
