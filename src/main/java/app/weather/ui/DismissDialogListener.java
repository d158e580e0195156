/*
 * Button listener that dismisses the AlertDialog it was built with; the WeatherLoadTask reference
 * is stored but onClick does not use it, and the button index is ignored.
 */
package app.weather.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.weatherclock.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity.WeatherLoadTask owner;
    public final AlertDialog dialog;

    public DismissDialogListener(MainActivity.WeatherLoadTask owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
