/*
 * Ad request callback for the map screen's banner. It holds the MapActivity so that a failed
 * request can switch the screen to its alternate ad.
 */
package app.weather.ui;

import com.app.weatherclock.MapActivity;

import ad.controller.RequestCallback;

public class StandardBannerCallback implements RequestCallback {
    public final MapActivity activity;

    public StandardBannerCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() {

    }

    /**
     * Any ad request error switches to the activity's alternate ad. A ready ad needs no action.
     */
    @Override
    public void error(String s) {
        activity.showAlternateAd();
    }

}
