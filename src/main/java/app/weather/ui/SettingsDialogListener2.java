/*
 * Dialog button listener held for SettingsActivity. Its click runs no code, so pressing the button
 * does only what the dialog itself does on a press.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.SettingsActivity;

public class SettingsDialogListener2 implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsDialogListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
