/*
 * Click handler for the settings screen's ad close control. Each tap draws a new random value and
 * then either hides adContainer with GONE or calls enableAdadBanners on the SettingsBannerTask's
 * activity.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

public class SettingsRandomCloseClickListener implements View.OnClickListener{
    public final SettingsBannerTask host;

    public SettingsRandomCloseClickListener(SettingsBannerTask host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        Random random = new Random();
        // nextInt(2) gives 0 or 1 and i adds nothing, so each tap has an even chance of hiding
        // ClickYab or enabling Adad banners.
        int num = (random.nextInt(2)) + i;
        if(num == 1){
            host.activity.adContainer.setVisibility(View.GONE);
        }else{
            host.activity.enableAdadBanners();
        }
    }
}
