/*
 * Builds the main screen's banner when run. It inflates the ad image layout, adds it to
 * bannerLayout, makes that container visible, then finds the ClickYab banner by id and attaches a
 * ClickYabAdAdapter to it.
 */
package app.weather.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.R;
import com.clickyab.Banner;

public class MainBannerRunnable implements Runnable{

        public final MainActivity activity;

        public MainBannerRunnable(MainActivity activity){

            this.activity = activity;

        }

        @Override
        public void run() {

            LayoutInflater inflater = activity.getLayoutInflater();

            // adLayout supplies only layout parameters, and attachToRoot is false, so the view is
            // attached to bannerLayout.
            View adImageLayout = inflater.inflate(R.layout.entry_ad_image_layout, this.activity.adPanel2, false);

            this.activity.bannerLayout.addView(adImageLayout);

            this.activity.bannerLayout.setVisibility(View.VISIBLE);

            // The banner is looked up from the whole activity after the layout is added, so it can
            // be found inside the newly inflated view.
            Banner banner = (Banner) activity.findViewById(R.id.banner);

            banner.setClickYabAdListener(new ClickYabAdAdapter(this));
        }

    }
