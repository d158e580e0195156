/*
 * Dialog button listener holding an AirActivity; its click handler is empty, so a press gets only
 * the dialog's default handling.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.AirActivity;

public class AirDialogClickListener implements DialogInterface.OnClickListener {

    public final AirActivity activity;

    public AirDialogClickListener(AirActivity activity) {

        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
    }
}
