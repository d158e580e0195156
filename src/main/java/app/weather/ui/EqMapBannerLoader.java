/*
 * Runnable that attaches a Magnet banner to the eq_map_magnet frame; the load listener receives
 * this loader so it can reach the activity.
 */
package app.weather.ui;

import com.app.weatherclock.EqMapActivity;
import com.app.weatherclock.R;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

import android.widget.FrameLayout;

/**
 * Loads a Magnet banner into the earthquake map screen; ExitMagnetListener shows the fallback ad
 * when it fails.
 */
public class EqMapBannerLoader implements Runnable {
    public final EqMapActivity activity;

    public EqMapBannerLoader(EqMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FrameLayout adView = (FrameLayout) activity.findViewById(R.id.eq_map_magnet);
        // create receives the application context, while the target frame comes from the
        // activity's own view tree.
        MagnetMobileBannerAd bannerAd = MagnetMobileBannerAd.create(activity.getApplicationContext());
        // The listener is set before load so that an early failure still reaches it.
        bannerAd.setAdLoadListener(new ExitMagnetListener(this));
        bannerAd.load("YOUR_MAGNET_AD_UNIT_ID", adView);
    }
}
