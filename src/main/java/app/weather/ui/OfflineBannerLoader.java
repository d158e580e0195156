/*
 * Runnable that loads a Magnet banner ad into the OfflineActivity's bannerOfflineLayout container.
 * An OfflineMagnetBannerLoadListener built around this runnable receives the load result.
 */
package app.weather.ui;

import android.widget.FrameLayout;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.R;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

public class OfflineBannerLoader implements Runnable {

    public final OfflineActivity activity;

    public OfflineBannerLoader(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        FrameLayout container = (FrameLayout) activity.findViewById(R.id.bannerOfflineLayout);
        MagnetMobileBannerAd magnetAdView = MagnetMobileBannerAd.create(activity.getApplicationContext());
        // The listener is registered before load() so that the result of this request reaches it.
        magnetAdView.setAdLoadListener(new OfflineMagnetBannerLoadListener(this));
        magnetAdView.load("YOUR_MAGNET_AD_UNIT_ID", container);
    }
}
