package app.weather.ui;

import android.content.DialogInterface;

/**
 * "Cancel/dismiss" button — no-op.
 */
public class AirAlertCancelListener implements DialogInterface.OnClickListener {
    public final ConfigStore owner;

    public AirAlertCancelListener(ConfigStore parent) {
        this.owner = parent;
    }

    /**
     * Does nothing; the alert state and bell icon stay as they are.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
