package app.weather.ui;

import android.view.View;

public class RouteAdClickListener implements View.OnClickListener {
    public final RouteBannerRunnable2 owner;

    public RouteAdClickListener(RouteBannerRunnable2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.enableBannerAds();
    }
}
