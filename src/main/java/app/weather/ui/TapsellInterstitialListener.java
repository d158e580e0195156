/*
 * Receives the events of the interstitial video ad shown from EqInterstitialClickListener. It
 * sends analytics events when the ad opens and closes, and closing finishes EqActivity through the
 * holder.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ad.controller.AdEventListener;

/**
 * Reports open and close events. Only onAdClosed() finishes the activity; onError and onRewarded() leave it open.
 */
public class TapsellInterstitialListener implements AdEventListener {

        public final EqInterstitialClickListener holder;

        public TapsellInterstitialListener(EqInterstitialClickListener holder){

            this.holder = holder;

        }

        @Override
        public void onError(String message) {
        }

        @Override
        public void onAdOpened() {

            Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Opened", "");

        }

        @Override
        public void onAdClosed() {

            Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Closed", "");

            // The equalizer activity is finished only after the ad is closed, so the user returns
            // to the screen before it rather than to the equalizer.
            this.holder.activity.finish();

        }

        @Override
        public void onRewarded() {

        }

    }
