/*
 * Handles a tap on the area around the banner close icon by calling enableAdadBanners on the
 * market activity that the owning runnable holds.
 */
package app.weather.ui;

import android.view.View;

public class CloseButtonListener implements View.OnClickListener {
    public final BannerAdRunnable owner;

    public CloseButtonListener(BannerAdRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.enableAdadBanners();
    }
}
