package app.weather.ui;

import com.app.weatherclock.MapActivity;
import com.clickyab.ClickYabAdListener;

/**
 * Falls back to another ad when ClickYab has none to show.
 */
public class MapAdListener implements ClickYabAdListener {
    public final MapActivity activity;

    public MapAdListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoAds(int errorCode, String errorMessage) {
        activity.showAlternateAd();
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onClose() {
    }
}
