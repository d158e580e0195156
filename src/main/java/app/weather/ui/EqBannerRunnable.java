/*
 * Runnable that adds a banner ad layout to EqActivity's secondary panel, makes that panel visible,
 * and attaches a ClickYabBannerListener to the banner.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.EqActivity;
import com.app.weatherclock.R;
import com.clickyab.Banner;

public class EqBannerRunnable implements Runnable {
    public final EqActivity activity;

    public EqBannerRunnable(EqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View cAdView = activity.getLayoutInflater().
                inflate(R.layout.adlayout, activity.adListLayout, false);

        activity.secondaryPanel.addView(cAdView);
        activity.secondaryPanel.setVisibility(View.VISIBLE);

        // The banner is looked up through the activity only after the inflated layout was added,
        // because before addView it is not yet in the activity's view tree.
        Banner banner = (Banner) activity.findViewById(R.id.cadView);
        banner.setClickYabAdListener(new ClickYabBannerListener(this));
    }
}
