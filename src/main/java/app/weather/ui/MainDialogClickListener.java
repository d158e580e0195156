/*
 * Dialog button listener bound to MainActivity whose onClick is empty, so a click runs no code
 * here.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.MainActivity;

public class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
