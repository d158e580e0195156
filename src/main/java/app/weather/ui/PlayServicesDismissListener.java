/*
 * Dialog button handler with an empty onClick. It keeps a MainActivity reference but never uses
 * it, so a tap does nothing beyond what the dialog itself does.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.MainActivity;

/**
 * "Never mind" button of the Google Play services dialog; the dialog closes by itself.
 */
public class PlayServicesDismissListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PlayServicesDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
