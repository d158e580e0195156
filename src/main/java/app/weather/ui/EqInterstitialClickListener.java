package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.EqActivity;

import ad.controller.AdSdk;

public class EqInterstitialClickListener implements DialogInterface.OnClickListener {

        public final EqActivity activity;

        public EqInterstitialClickListener(EqActivity activity){

            this.activity = activity;

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Passes the config value under this key, plus a listener, to i_2.a. That listener's
            // c() finishes this activity.
            AdSdk.showVideoAd(activity, this.activity.configStore.getConfigString(this.activity.getApplicationContext(), "ending_Interstitial_tapsell_plus_17"), new TapsellInterstitialListener(this));

        }

    }
