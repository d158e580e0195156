/*
 * Runnable that creates a mobile banner ad with the application context and loads it into
 * MapActivity's ad_banner_layout frame. It attaches a MagnetBannerLoadListener, so a failed load
 * switches the activity to its alternate ad.
 */
package app.weather.ui;

import android.widget.FrameLayout;

import com.app.weatherclock.MapActivity;
import com.app.weatherclock.R;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

public class MapBannerLoader implements Runnable
{
    public final MapActivity activity;

    public MapBannerLoader(MapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        FrameLayout adFrameLayout = (FrameLayout) activity.findViewById(R.id.ad_banner_layout);
        MagnetMobileBannerAd bannerAd = MagnetMobileBannerAd.create(activity.getApplicationContext());
        bannerAd.setAdLoadListener(new MagnetBannerLoadListener(this));
        bannerAd.load("YOUR_MAGNET_AD_UNIT_ID",adFrameLayout);
    }
}
