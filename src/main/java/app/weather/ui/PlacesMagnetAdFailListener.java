/*
 * Magnet ad load listener owned by a PlacesAdLoadTask. Only onFail acts, calling showAlternateAd
 * on the task's activity; preload, receive and close events are ignored.
 */
package app.weather.ui;

import com.magnetadservices.sdk.MagnetAdLoadListener;

/**
 * The places screen's Magnet banner listener: a failed load falls back to the ad chosen by
 * alternatead7.
 */
public class PlacesMagnetAdFailListener implements MagnetAdLoadListener {
    public final PlacesAdLoadTask owner;

    public PlacesMagnetAdFailListener(PlacesAdLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int code, String message) {
        owner.activity.showAlternateAd();
    }

    @Override
    public void onReceive() {
    }

    @Override
    public void onPreload(int code, String message) {
    }

    @Override
    public void onClose() {
    }
}
