/*
 * Serves screens whose layout declares a magnetad_banner FrameLayout. run() loads the banner into
 * that view, and this object, as its own load listener, runs the caller's fallback on failure. The
 * failure's code and message are not used.
 */
package app.weather.ui;

import android.app.Activity;
import android.widget.FrameLayout;

import com.app.weatherclock.R;
import com.magnetadservices.sdk.MagnetAdLoadListener;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

/**
 * Loads a screen's Magnet banner (message centre, market); a failure runs the screen's fallback,
 * its alternate ad.
 */
public class MagnetBannerLoader implements Runnable, MagnetAdLoadListener {
    public final Activity activity;
    /**
     * Run once for each failed load; it decides which alternate ad the screen shows.
     */
    public final Runnable fallback;

    public MagnetBannerLoader(Activity activity, Runnable fallback) {
        this.activity = activity;
        this.fallback = fallback;
    }

    @Override
    public void run() {
        // The screen's content view must already be set and must contain R.id.magnetad_banner as a
        // FrameLayout.
        FrameLayout adView = (FrameLayout) activity.findViewById(R.id.magnetad_banner);
        MagnetMobileBannerAd bannerAd = MagnetMobileBannerAd.create(activity.getApplicationContext());
        bannerAd.setAdLoadListener(this);
        // Each run starts a new banner into the same view, with this object as its listener.
        bannerAd.load("YOUR_MAGNET_AD_UNIT_ID", adView);
    }

    @Override
    public void onReceive() {
    }

    @Override
    public void onFail(int code, String message) {
        fallback.run();
    }

    @Override
    public void onPreload(int code, String message) {
    }

    @Override
    public void onClose() {
    }
}
