/*
 * Click listener that, on every click, calls enableAdadBanner on the activity held by its
 * MainAdadBannerRunnable owner.
 */
package app.weather.ui;

import android.view.View;

public class EnableBannerClickListener implements View.OnClickListener {
    public final MainAdadBannerRunnable owner;

    public EnableBannerClickListener(MainAdadBannerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        owner.activity.enableAdadBanner();
    }
}
