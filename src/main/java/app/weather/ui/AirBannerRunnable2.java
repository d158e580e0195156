package app.weather.ui;

import android.view.View;

import com.app.weatherclock.AirActivity;
import com.raykaad.Banner;

public class AirBannerRunnable2 implements Runnable {

    public final AirActivity activity;

    public AirBannerRunnable2(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Banner bannerView = new Banner(activity);
        activity.raykaAdLayout.addView(bannerView);
        activity.raykaAdLayout.setVisibility(View.VISIBLE);
    }

}
