/*
 * Click handler that reaches the places activity through its PlacesBannerSetup owner and calls
 * enableAdadBanners on every tap, with no random choice.
 */
package app.weather.ui;

import android.view.View;

/**
 * The area around the places screen's Adad close icon re-enables banners.
 */
public class PlacesRetryClickListener implements View.OnClickListener {
    public final PlacesBannerSetup owner;

    public PlacesRetryClickListener(PlacesBannerSetup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.enableAdadBanners();
    }
}
