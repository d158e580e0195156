/*
 * A request callback whose only work is in error, which ignores the message and calls
 * showAlternateAd on the held AirActivity; onAdReady does nothing.
 */
package app.weather.ui;

import com.app.weatherclock.AirActivity;

import ad.controller.RequestCallback;

/**
 * Listener of the air screen's Tapsell Plus banner: an error shows the fallback ad.
 */
public class AirBannerLoadListener implements RequestCallback {
    public final AirActivity activity;

    public AirBannerLoadListener(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void error(String message) {
        activity.showAlternateAd();
    }
}
