/*
 * Ad request callback that does nothing when the ad is ready and, on any error, has the activity
 * show its fallback ad; the error text is not used.
 */
package app.weather.ui;

import com.app.weatherclock.EqActivity;

import ad.controller.RequestCallback;

public class EqAdListener implements RequestCallback {

    public final EqActivity activity;

    public EqAdListener(EqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void error(String s) {
        activity.showFallbackAd();
    }
}
