/*
 * Handles a dialog button click by doing nothing; it only keeps the row click listener passed to
 * its constructor.
 */
package app.weather.ui;

import android.content.DialogInterface;

/**
 * "Cancel/dismiss" button — no-op.
 */
public class AirAlertCancelListener implements DialogInterface.OnClickListener {
    public final AirRowClickListener owner;

    public AirAlertCancelListener(AirRowClickListener parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
