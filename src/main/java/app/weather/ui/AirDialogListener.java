/*
 * Dialog button listener that keeps a reference to the given activity but does nothing when any
 * button is clicked.
 */
package app.weather.ui;

import android.content.DialogInterface;

import android.app.Activity;

public class AirDialogListener implements DialogInterface.OnClickListener{
    public final Activity activity;
    public AirDialogListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
