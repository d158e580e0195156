/*
 * A click handler that ignores the clicked view and always calls enableAdadBanner on the activity
 * reached through its AirMapBannerTask owner.
 */
package app.weather.ui;

import android.view.View;

/**
 * The area around the close icon over the air map screen's Adad banner: enables the Adad banners
 * again.
 */
public class AdPanelReloadClickListener implements View.OnClickListener {
    public final AirMapBannerTask owner;

    public AdPanelReloadClickListener(AirMapBannerTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.enableAdadBanner();
    }
}
