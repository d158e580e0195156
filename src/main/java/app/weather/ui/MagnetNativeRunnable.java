/*
 * Adds a new FrameLayout to EqActivity's adListLayout on each run and loads a Magnet banner into
 * it. Failure handling goes to a MagnetAdFailListener given this runnable.
 */
package app.weather.ui;

import android.widget.FrameLayout;

import com.app.weatherclock.EqActivity;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

/**
 * Loads a Magnet banner into the earthquake screen's ad list; MagnetAdFailListener shows the
 * fallback ad when it fails.
 */
public class MagnetNativeRunnable implements Runnable {
    public final EqActivity activity;

    public MagnetNativeRunnable(EqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The Magnet banner needs a FrameLayout, so one is added to the ad list.
        FrameLayout adView = new FrameLayout(activity);
        // Running this twice adds two frames to the list.
        activity.adListLayout.addView(adView);
        MagnetMobileBannerAd bannerAd = MagnetMobileBannerAd.create(activity.getApplicationContext());
        bannerAd.setAdLoadListener(new MagnetAdFailListener(this));
        bannerAd.load("YOUR_MAGNET_AD_UNIT_ID", adView);
    }
}
