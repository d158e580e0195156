/*
 * Dialog button listener holding a SettingsActivity; its click handler is empty, so a press gets
 * only the dialog's default handling.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.SettingsActivity;

public class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsDialogClickListener(SettingsActivity activity) {

        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
    }
}
