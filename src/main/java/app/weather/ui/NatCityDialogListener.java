/*
 * Dialog button listener held for NatCityActivity. Its click runs no code, so pressing the button
 * does only what the dialog itself does on a press.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.NatCityActivity;

public class NatCityDialogListener implements DialogInterface.OnClickListener {

    public final NatCityActivity activity;

    public NatCityDialogListener(NatCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
