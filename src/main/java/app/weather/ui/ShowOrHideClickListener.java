package app.weather.ui;

import android.view.View;

import java.util.Random;

public class ShowOrHideClickListener implements View.OnClickListener {
    public final RouteAdadBannerRunnable owner;

    public ShowOrHideClickListener(RouteAdadBannerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        Random r = new Random();
        int min = 0; int max = 2;
        // nextInt(2) + 0 yields 0 or 1. On 1 the banner layout is hidden; otherwise Adad banners are
        // re-enabled.
        int i1 = r.nextInt(max - min) + min;
        if(i1 == 1)owner.activity.footer_ad_layout.setVisibility(View.GONE);
        else owner.activity.enableBannerAds();
    }
}
