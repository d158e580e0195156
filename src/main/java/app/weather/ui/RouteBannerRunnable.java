/*
 * Builds the route screen's side banner when run. It inflates the ad image layout, adds it to
 * side_ad_layout, makes that container visible and attaches a BannerAdListener to the ClickYab
 * banner. When no ad is available, that listener makes the route activity show its alternate ad.
 */
package app.weather.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.app.weatherclock.R;
import com.app.weatherclock.RouteActivity;
import com.clickyab.Banner;

public class RouteBannerRunnable implements Runnable {

        public final RouteActivity activity;

        public RouteBannerRunnable(RouteActivity activity){

            this.activity = activity;

        }

        @Override
        public void run() {

            LayoutInflater inflater = activity.getLayoutInflater();

            // nativeAdParent supplies only layout parameters; the view is attached to
            // side_ad_layout.
            View adImageLayout = inflater.inflate(R.layout.entry_ad_image_layout, this.activity.nativeAdParent, false);

            this.activity.side_ad_layout.addView(adImageLayout);

            this.activity.side_ad_layout.setVisibility(View.VISIBLE);

            Banner banner = (Banner) activity.findViewById(R.id.banner);

            // The listener gets this runnable so it can reach the route activity.
            banner.setClickYabAdListener(new BannerAdListener(this));
        }

    }
