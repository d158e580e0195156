/*
 * Ad request callback for MainActivity. An error falls back to the activity's alternate ad, and a
 * ready ad needs no action here.
 */
package app.weather.ui;

import com.app.weatherclock.MainActivity;

import ad.controller.RequestCallback;

public class MainCallback implements RequestCallback {

    public final MainActivity activity;

    public MainCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void error(String error) {
        activity.showAlternateAd();
    }

}
