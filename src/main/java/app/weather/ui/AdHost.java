/*
 * A Runnable that finds the message screen's magnetad_banner frame and loads a banner into it,
 * created from the application context. Load results go to an AdLoadFailureListener built with
 * this host. run touches owner's views, which Android allows only on the UI thread.
 */
package app.weather.ui;

import android.widget.FrameLayout;

import com.app.weatherclock.NotifContentActivity;
import com.app.weatherclock.R;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

/**
 * Loads the message screen's Magnet banner; a failure falls back (AdLoadFailureListener).
 */
public class AdHost implements Runnable {
    public final NotifContentActivity owner;

    public AdHost(NotifContentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FrameLayout adView = (FrameLayout) owner.findViewById(R.id.magnetad_banner);
        MagnetMobileBannerAd bannerAd = MagnetMobileBannerAd.create(owner.getApplicationContext());
        bannerAd.setAdLoadListener(new AdLoadFailureListener(this));
        bannerAd.load("YOUR_MAGNET_AD_UNIT_ID", adView);
    }
}
