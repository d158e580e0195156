/*
 * Reacts to ClickYab banner events for the route screen: only onNoAds() acts, by asking the route
 * activity to show its alternate ad.
 */
package app.weather.ui;

import com.clickyab.ClickYabAdListener;

public class BannerAdListener implements ClickYabAdListener {

        public final RouteBannerRunnable holder;

        public BannerAdListener(RouteBannerRunnable holder){
            this.holder = holder;
        }

        @Override
        public void onLoadFinished() {

        }

        @Override
        public void onClose() {

        }

        @Override
        public void onNoAds(int i, String s) {

            // Reached through RouteBannerRunnable's activity; the error code and message passed in
            // are ignored.
            this.holder.activity.showAlternateAd();

        }
    }
