/*
 * Dialog button listener on MainActivity that shows a video ad whenever the button it is attached
 * to is pressed. The ad's zone id is read from the "ending_Interstitial_tapsell_plus_1" setting.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.MainActivity;

import ad.controller.AdSdk;

public class MainExitDialogClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MainExitDialogClickListener(MainActivity activity){

        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        // The ad's outcome goes to a MainExitInterstitialListener created around this listener.
        AdSdk.showVideoAd(activity, activity.settings.getString(activity.getApplicationContext(), "ending_Interstitial_tapsell_plus_1"), new MainExitInterstitialListener(this));
    }
}
