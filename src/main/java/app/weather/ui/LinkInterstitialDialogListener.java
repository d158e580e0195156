/*
 * Dialog button listener that shows the interstitial ad whose id is read from remote config under
 * "ending_Interstitial_tapsell_plus_11". It passes a LinkInterstitialCallback, which finishes the
 * link screen once the ad closes.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.LinkActivity;

import ad.controller.AdSdk;

public class LinkInterstitialDialogListener implements DialogInterface.OnClickListener {

    public final LinkActivity activity;

    public LinkInterstitialDialogListener(LinkActivity linkActivity) {
        this.activity = linkActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdSdk.showVideoAd(activity, activity.remoteConfig.getString(activity.getApplicationContext(), "ending_Interstitial_tapsell_plus_11"), new LinkInterstitialCallback(activity));
    }
}
