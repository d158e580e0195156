/*
 * When the ad SDK reports that no ads are available, falls back to the activity's alternate ad;
 * the close and load-finished events are ignored.
 */
package app.weather.ui;

import com.app.weatherclock.AirMapActivity;
import com.clickyab.ClickYabAdListener;

public class ClickyabAdListener implements ClickYabAdListener
{
    public final AirMapActivity activity;

    public ClickyabAdListener(AirMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNoAds(int i, String s) {
        activity.showAlternateAd();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onLoadFinished() {

    }
}
