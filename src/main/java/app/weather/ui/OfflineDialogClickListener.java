/*
 * Dialog button listener with an empty onClick; it holds the OfflineActivity it was built with,
 * but a click changes nothing.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.OfflineActivity;

/**
 * No-op dialog click listener.
 */
public class OfflineDialogClickListener implements DialogInterface.OnClickListener {
    public final OfflineActivity activity;

    public OfflineDialogClickListener(OfflineActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
