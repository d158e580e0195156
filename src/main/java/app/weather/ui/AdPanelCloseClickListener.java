/*
 * A click handler with equal odds over owner's activity: nextInt(2) yields 0 or 1, so 1 hides
 * adadContainer and 0 calls enableAdadBanner.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

/**
 * Close icon over the air map screen's Adad banner: a coin flip either hides the banner container
 * or enables the Adad banners again.
 */
public class AdPanelCloseClickListener implements View.OnClickListener {
    public final AirMapBannerTask owner;

    public AdPanelCloseClickListener(AirMapBannerTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (new Random().nextInt(2) == 1) {
            owner.activity.adadContainer.setVisibility(View.GONE);
        } else {
            owner.activity.enableAdadBanner();
        }
    }
}
