package app.weather.ui;

import android.widget.FrameLayout;

import com.app.weatherclock.AirMapActivity;
import com.app.weatherclock.R;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

public class MagnetBannerLoader2 implements Runnable {
    public final AirMapActivity activity;

    public MagnetBannerLoader2(AirMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FrameLayout adView = (FrameLayout) activity.findViewById(R.id.magnetad_banner);
        MagnetMobileBannerAd magnetMobileBannerAd = MagnetMobileBannerAd.create(
                activity.getApplicationContext());
        magnetMobileBannerAd.setAdLoadListener(new MagnetAdLoadAdapter2(this));
        magnetMobileBannerAd.load("YOUR_MAGNET_AD_UNIT_ID", adView);
    }
}
