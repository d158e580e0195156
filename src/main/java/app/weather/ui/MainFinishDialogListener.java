/*
 * Dialog button listener that finishes its MainActivity on click, ending the main screen
 * regardless of which button was pressed.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.MainActivity;

public class MainFinishDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainFinishDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
