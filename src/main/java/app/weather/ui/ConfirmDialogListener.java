/*
 * Positive-button handler for the agreement dialog.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.RegisterActivity;

/**
 * Agreement accepted: posts the entered email and phone.
 */
public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final RegisterActivity activity;

    public ConfirmDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Inner-class creation ties RegisterTask to this activity; a new task is built on every
        // confirm.
        activity.new RegisterTask().execute();
    }
}
