/*
 * Click handler that reaches the activity only through the ShowAdadAdTask it was built with, so
 * that task's activity must be set before the icon is tapped.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

/**
 * Close icon over the earthquake map screen's Adad banner: a coin flip either hides the banner
 * container or enables the Adad banners again.
 */
public class BannerCloseClickListener implements View.OnClickListener {
    public final ShowAdadAdTask setup;

    public BannerCloseClickListener(ShowAdadAdTask setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        // nextInt(2) yields 0 or 1 with equal chance, so hiding and re-enabling each happen on
        // about half the taps.
        if (new Random().nextInt(2) == 1) {
            setup.activity.adadContainer.setVisibility(View.GONE);
        } else {
            setup.activity.enableAdadBanners();
        }
    }
}
