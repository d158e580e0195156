package app.weather.ui;

import ir.talriza.client.AdListener;

import org.json.JSONObject;

public class AdLoadListener implements AdListener {

        public final MainAdadBannerRunnable holder;

        public AdLoadListener(MainAdadBannerRunnable holder){
            this.holder = holder;
        }

        @Override
        public void onAdLoaded() {

        }

        /**
         * Only a load failure has an effect here; the other callbacks do nothing.
         */
        @Override
        public void onAdFailedToLoad() {

            // The activity's showAlternateAd() runs when the ad fails to load, not when it succeeds.
            this.holder.activity.showAlternateAd();

        }

        @Override
        public void onMessageReceive(JSONObject json) {

        }

        @Override
        public void onRemoveAdsRequested() {

        }

    }
