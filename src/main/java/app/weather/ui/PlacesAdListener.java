/*
 * Ad listener for PlacesActivity that only acts when no ad is available, falling back to
 * showAlternateAd. The error code and message are ignored, as are load-finished and close.
 */
package app.weather.ui;

import com.app.weatherclock.PlacesActivity;
import com.clickyab.ClickYabAdListener;

public class PlacesAdListener implements ClickYabAdListener {
    public final PlacesActivity activity;

    public PlacesAdListener(PlacesActivity act) {
        activity = act;
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onNoAds(int errorCode, String errorMessage) {
        activity.showAlternateAd();
    }

    @Override
    public void onClose() {
    }
}
