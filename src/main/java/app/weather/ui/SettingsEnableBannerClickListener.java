/*
 * Click handler that calls enableAdadBanners on the settings banner task's activity on every tap.
 */
package app.weather.ui;

import android.view.View;

public class SettingsEnableBannerClickListener implements View.OnClickListener{
    public final SettingsBannerTask host;

    public SettingsEnableBannerClickListener(SettingsBannerTask host){
        this.host = host;
    }

    /**
     * Clicks turn the host activity's Adad banners back on.
     */
    @Override
    public void onClick(View view) {
        host.activity.enableAdadBanners();
    }
}
