package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ad.controller.g_2;

/**
 * Reports open and close events. Only c() finishes the activity; onError and d() leave it open.
 */
public class TapsellInterstitialListener implements g_2 {

        public final EqInterstitialClickListener holder;

        public TapsellInterstitialListener(EqInterstitialClickListener holder){

            this.holder = holder;

        }

        @Override
        public void onError(String message) {
        }

        @Override
        public void b() {

            Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Opened", "");

        }

        @Override
        public void c() {

            // The event is sent before finish(), so it is logged even though the activity is
            // closing.
            Havashenas.getInstance().sendEvent("Advertisement", "Tapsell+ Interstitial Closed", "");

            this.holder.activity.finish();

        }

        @Override
        public void d() {

        }

    }
