/*
 * Negative-button handler for RegisterActivity's agreement dialog.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.RegisterActivity;

/**
 * Agreement declined: the dialog closes and nothing is sent.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final RegisterActivity activity;

    public CancelDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is empty; an AlertDialog button dismisses the dialog after the click, so the
     * registration task is never started from here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
