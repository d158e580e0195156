/*
 * Every tap draws a fresh value from Random.nextInt(2), so 0 and 1 are equally likely.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

/**
 * Close icon over the week screen's Adad banner: at random, hides the banner or turns banner ads
 * back on, as the main screen's close icon does.
 */
public class WeekBannerCloseClickListener implements View.OnClickListener {
    public final NativeAdRunnable host;

    public WeekBannerCloseClickListener(NativeAdRunnable host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // A 1 hides raykaAdContainer. A 0 calls enableBannerAds instead and leaves the container
        // as it was.
        if (new Random().nextInt(2) == 1) host.activity.raykaAdContainer.setVisibility(View.GONE);
        else host.activity.enableBannerAds();
    }
}
