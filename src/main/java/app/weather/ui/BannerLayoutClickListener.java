/*
 * Click handler for the banner overlay layout that ShowAdadAdTask builds; a tap calls
 * enableAdadBanners on that task's EqMapActivity.
 */
package app.weather.ui;

import android.view.View;

public class BannerLayoutClickListener implements View.OnClickListener{
    public final ShowAdadAdTask setup;

    public BannerLayoutClickListener(ShowAdadAdTask setup){
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        setup.activity.enableAdadBanners();
    }
}
