/*
 * Dialog button listener that keeps an OfflineActivity reference; its click callback has an empty
 * body, so pressing a button runs no code of its own.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.OfflineActivity;

public class OfflineDismissListener implements DialogInterface.OnClickListener {
    public final OfflineActivity activity;

    public OfflineDismissListener(OfflineActivity offlineActivity) {
        this.activity = offlineActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
