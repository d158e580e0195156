/*
 * A Runnable that finds the air map screen's magnetad_banner frame, creates a banner from the
 * application context and loads it there. It is given an AirMapMagnetAdLoadAdapter holding this
 * loader, so a failed load reaches activity.showAlternateAd.
 */
package app.weather.ui;

import android.widget.FrameLayout;

import com.app.weatherclock.AirMapActivity;
import com.app.weatherclock.R;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

public class AirMapMagnetBannerLoader implements Runnable {
    public final AirMapActivity activity;

    public AirMapMagnetBannerLoader(AirMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FrameLayout adView = (FrameLayout) activity.findViewById(R.id.magnetad_banner);
        MagnetMobileBannerAd magnetMobileBannerAd = MagnetMobileBannerAd.create(
                activity.getApplicationContext());
        magnetMobileBannerAd.setAdLoadListener(new AirMapMagnetAdLoadAdapter(this));
        magnetMobileBannerAd.load("YOUR_MAGNET_AD_UNIT_ID", adView);
    }
}
