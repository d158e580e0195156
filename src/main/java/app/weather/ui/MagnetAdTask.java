/*
 * Acts both as the task and as its own load listener. run() creates the banner and registers this
 * object, and onFail() later switches to the activity's alternate ad. Receive, preload and close
 * events are ignored.
 */
package app.weather.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.app.weatherclock.AirActivity;
import com.magnetadservices.sdk.MagnetAdLoadListener;
import com.magnetadservices.sdk.MagnetMobileBannerAd;

/**
 * Loads a Magnet banner into the air screen's magnetAdLayout. A failed load shows the fallback ad
 * that alternatead12 chooses.
 */
public class MagnetAdTask implements Runnable, MagnetAdLoadListener {
    public final AirActivity activity;

    public MagnetAdTask(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The Magnet banner needs a FrameLayout, so one is added to the RelativeLayout container.
        FrameLayout adView = new FrameLayout(activity);
        activity.magnetAdLayout.addView(adView);
        // The container is shown right away, before the load result is known.
        activity.magnetAdLayout.setVisibility(View.VISIBLE);
        MagnetMobileBannerAd bannerAd = MagnetMobileBannerAd.create(activity.getApplicationContext());
        bannerAd.setAdLoadListener(this);
        // The outcome of this load comes back through this object's onReceive or onFail.
        bannerAd.load("YOUR_MAGNET_AD_UNIT_ID", adView);
    }

    @Override
    public void onReceive() {
    }

    @Override
    public void onFail(int code, String message) {
        // The added FrameLayout stays in magnetAdLayout after a failure; this only asks the
        // activity for its alternate ad.
        activity.showAlternateAd();
    }

    @Override
    public void onPreload(int code, String message) {
    }

    @Override
    public void onClose() {
    }
}
