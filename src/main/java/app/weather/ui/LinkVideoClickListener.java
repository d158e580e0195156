/*
 * Dialog button listener that asks AdSdk to show a video ad for the link screen, using a zone id
 * read from the activity's remote config and reporting to a TapsellAdListener.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.LinkActivity;

import ad.controller.AdSdk;

/**
 * Shows ending video ad via AdSdk.
 */
public class LinkVideoClickListener implements DialogInterface.OnClickListener {
    public final LinkActivity activity;

    public LinkVideoClickListener(LinkActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AdSdk.showVideoAd(
                activity,
                activity.remoteConfig.getString(activity.getApplicationContext(), "ending_video_tapsell_plus_11"),
                new TapsellAdListener(this));
    }
}
