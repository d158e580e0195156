package app.weather.ui;

import android.widget.FrameLayout;

import com.app.weatherclock.MarketActivity;
import com.app.weatherclock.R;
import com.magnetadservices.sdk.MagnetAdLoadListener;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

/**
 * Loads the market screen's Magnet banner; a failure falls back to the screen's alternate ad.
 */
public class MagnetRunnable2 implements Runnable, MagnetAdLoadListener {
    public final MarketActivity activity;

    public MagnetRunnable2(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FrameLayout adView = (FrameLayout) activity.findViewById(R.id.magnetad_banner);
        MagnetMobileBannerAd bannerAd = MagnetMobileBannerAd.create(activity.getApplicationContext());
        bannerAd.setAdLoadListener(this);
        bannerAd.load("YOUR_MAGNET_AD_UNIT_ID", adView);
    }

    @Override
    public void onReceive() {
    }

    @Override
    public void onFail(int code, String message) {
        activity.showAlternateAd();
    }

    @Override
    public void onPreload(int code, String message) {
    }

    @Override
    public void onClose() {
    }
}
