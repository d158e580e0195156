/*
 * Inflates a Clickyab banner into the activity's bannerLayout, makes the layout visible and
 * attaches a ClickYabRetryListener to the banner.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.AirActivity;
import com.app.weatherclock.R;
import com.clickyab.Banner;

public class AirBannerTask implements Runnable {
    public final AirActivity activity;

    public AirBannerTask(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The view is inflated with attachToRoot false, so adContainer only supplies layout params
        // and the view is added to bannerLayout explicitly.
        View adView = activity.getLayoutInflater().inflate(R.layout.banner_ad, activity.adContainer, false);
        activity.bannerLayout.addView(adView);
        activity.bannerLayout.setVisibility(View.VISIBLE);

        // This lookup runs after addView, so banner_ad is found in the new view; the cast requires
        // that view to be a Banner.
        Banner banner = (Banner) activity.findViewById(R.id.banner_ad);
        banner.setClickYabAdListener(new ClickYabRetryListener(this));
    }
}
