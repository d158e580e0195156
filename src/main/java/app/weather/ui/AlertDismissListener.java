/*
 * Handles the negative button of the alert dialog: it only reports an "Alert Not Interested"
 * analytics event and leaves the row and its alert state unchanged.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.Havashenas;

public class AlertDismissListener implements DialogInterface.OnClickListener {
    public final AlertRowClickListener owner;

    public AlertDismissListener(AlertRowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Havashenas.getInstance().sendEvent("Eq_Activity","Alert Not Interested","");
    }
}
