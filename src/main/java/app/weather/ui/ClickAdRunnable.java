/*
 * Inflates the shared ad layout into the week screen's full ad container and shows it. It then
 * finds the Clickyab Banner inside that layout and attaches a listener whose only action is
 * falling back to the alternate ad.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.R;
import com.app.weatherclock.WeekActivity;
import com.clickyab.Banner;
import com.clickyab.ClickYabAdListener;

/**
 * Clickyab banner of the week screen, as MainBannerRunnable places it on the main screen; no ads
 * shows the alternate ad.
 */
public class ClickAdRunnable implements Runnable {
    public final WeekActivity activity;

    public ClickAdRunnable(WeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // raykaAdContainer only supplies layout parameters (attachToRoot is false); the view is
        // added to fullAdContainer on the next line.
        View adImageLayout = activity.getLayoutInflater().inflate(R.layout.entry_ad_image_layout, activity.raykaAdContainer, false);
        activity.fullAdContainer.addView(adImageLayout);
        activity.fullAdContainer.setVisibility(View.VISIBLE);
        // The banner is looked up only after the layout is attached, since findViewById searches
        // the activity's view tree.
        Banner banner = (Banner) activity.findViewById(R.id.banner);
        banner.setClickYabAdListener(new ClickYabAdListener() {
            @Override
            public void onLoadFinished() {
            }

            @Override
            public void onNoAds(int code, String message) {
                activity.showAlternateAd();
            }

            @Override
            public void onClose() {
            }
        });
    }
}
