/*
 * A banner load listener that reacts only to onFail, calling showAlternateAd on the activity of
 * its AirMapMagnetBannerLoader owner; the receive, preload and close callbacks are empty.
 */
package app.weather.ui;

import com.magnetadservices.sdk.MagnetAdLoadListener;

public class AirMapMagnetAdLoadAdapter implements MagnetAdLoadListener {
    public final AirMapMagnetBannerLoader owner;

    public AirMapMagnetAdLoadAdapter(AirMapMagnetBannerLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive() {

    }

    @Override
    public void onPreload(int i, String s) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onFail(int i, String s) {
        owner.activity.showAlternateAd();
    }
}
