/*
 * Ad request callback for WeekActivity that ignores readiness and, on any load error, asks the
 * activity to show its alternate ad.
 */
package app.weather.ui;

import com.app.weatherclock.WeekActivity;

import ad.controller.RequestCallback;

public class TapsellErrorListener implements RequestCallback {
    public final WeekActivity activity;

    public TapsellErrorListener(WeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() { }

    @Override
    public void error(String s) {
        activity.showAlternateAd();
    }
}
