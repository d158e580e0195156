/*
 * Dialog button listener tied to a TimeMachineActivity; its onClick body is empty, so pressing the
 * button runs no code of its own.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.TimeMachineActivity;

public class AcceptDialogListener implements DialogInterface.OnClickListener {
    public final TimeMachineActivity activity;

    public AcceptDialogListener(TimeMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
