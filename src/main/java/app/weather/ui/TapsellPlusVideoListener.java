/*
 * Event listener for the ending video. Opening and closing are sent as Advertisement events
 * through the Havashenas singleton, and closing also finishes the MainActivity.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;

import ad.controller.AdEventListener;

/**
 * Events of the Tapsell+ ending video, reported like the Tapsell+ interstitial's.
 */
public class TapsellPlusVideoListener implements AdEventListener {
    public final MainActivity activity;

    public TapsellPlusVideoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Video Opened", "");
    }

    @Override
    public void onAdClosed() {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Video Closed", "");
        activity.finish();
    }

    /**
     * An error neither reports an event nor finishes the activity, so after a failed video the
     * user stays on the main screen.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    public void onRewarded() {
    }
}
