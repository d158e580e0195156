/*
 * Dialog button listener holding a NatCityActivity; its click handler is empty, so a press gets
 * only the dialog's default handling.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.NatCityActivity;

public class NatCityDialogClickListener implements DialogInterface.OnClickListener {

    public final NatCityActivity activity;

    public NatCityDialogClickListener (NatCityActivity activity){
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) { }
}
