/*
 * Banner request callback for RouteActivity. If the request reports an error, the activity shows
 * its alternate ad; a ready ad needs nothing here.
 */
package app.weather.ui;

import com.app.weatherclock.RouteActivity;

import ad.controller.RequestCallback;

public class TapsellPlusBannerCallback implements RequestCallback {

    public final RouteActivity activity;

    public TapsellPlusBannerCallback(RouteActivity activity) {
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
