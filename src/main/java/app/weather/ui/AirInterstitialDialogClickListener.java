/*
 * A dialog button handler that ignores which button was pressed. It asks AdSdk.showVideoAd for the
 * ad whose zone id is the setting ending_Interstitial_tapsell_plus_12, passing a new
 * AirExitInterstitialListener that finishes the activity once the ad closes.
 */
package app.weather.ui;

import android.content.DialogInterface;

import ad.controller.AdSdk;

import com.app.weatherclock.AirActivity;

/**
 * Either dialog button shows the interstitial. Its zone id is read from settings, and its listener
 * finishes the activity when the ad is clicked.
 */
public class AirInterstitialDialogClickListener implements DialogInterface.OnClickListener {public final AirActivity activity;

    public AirInterstitialDialogClickListener(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdSdk.showVideoAd(activity, activity.settings.getString(activity.getApplicationContext(), "ending_Interstitial_tapsell_plus_12"), new AirExitInterstitialListener(this));
    }
}
