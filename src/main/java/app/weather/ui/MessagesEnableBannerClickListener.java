/*
 * A click handler created around a BannerAdSetup. It reaches the activity through that setup
 * rather than holding the activity itself.
 */
package app.weather.ui;

import android.view.View;

public class MessagesEnableBannerClickListener implements View.OnClickListener {

    public final BannerAdSetup bannerSetup;

    public MessagesEnableBannerClickListener(BannerAdSetup bannerSetup) {
        this.bannerSetup = bannerSetup;
    }

    /**
     * A click on the close container calls enableAdadBanners on the owning activity.
     */
    public void onClick(View view) {
        bannerSetup.activity.enableAdadBanners();
    }
}
