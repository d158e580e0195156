/*
 * Runnable that creates a banner ad from the application context and loads it into
 * PlacesActivity's sdk_ad_baseview_sdk FrameLayout. A PlacesMagnetAdFailListener given this task
 * handles load events.
 */
package app.weather.ui;

import android.widget.FrameLayout;

import com.app.weatherclock.PlacesActivity;
import com.app.weatherclock.R;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

public class PlacesAdLoadTask implements Runnable {
    public final PlacesActivity activity;


    public PlacesAdLoadTask(PlacesActivity act) {
        activity = act;
    }


    @Override
    public void run() {
        // The lookup only finds the layout once the activity's content view containing this id has
        // been set.
        FrameLayout adLayout = (FrameLayout) activity.findViewById(R.id.sdk_ad_baseview_sdk);
        MagnetMobileBannerAd ad = MagnetMobileBannerAd.create(activity.getApplicationContext());
        ad.setAdLoadListener(new PlacesMagnetAdFailListener(this));
        ad.load("YOUR_MAGNET_AD_UNIT_ID", adLayout);
    }
}
