/*
 * Dialog button handler that reads the ending_video_tapsell_plus_1 setting at tap time and passes
 * it to AdSdk.showVideoAd. The listener it passes, TapsellPlusVideoListener, finishes the
 * MainActivity when the video closes.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.MainActivity;

import ad.controller.AdSdk;

/**
 * "Yes" button of the ending-ad dialog for the Tapsell+ video: shows the ending video.
 */
public class TapsellPlusVideoDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public TapsellPlusVideoDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdSdk.showVideoAd(activity, activity.settings.getString(activity.getApplicationContext(), "ending_video_tapsell_plus_1"),
                new TapsellPlusVideoListener(activity));
    }
}
