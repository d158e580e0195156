/*
 * Ad request callback that sets the EqActivity's tapsellVideoReady flag to true once an ad is
 * ready. Errors are ignored, so the flag keeps its previous value.
 */
package app.weather.ui;

import com.app.weatherclock.EqActivity;

public class EqLoadListener implements ad.controller.RequestCallback {
    public final EqActivity activity;

    public EqLoadListener(EqActivity act) {
        activity = act;
    }


    @Override
    public void onAdReady() {
        activity.tapsellVideoReady = true;
    }

    @Override
    public void error(String s) {

    }
}
