/*
 * Dialog button listener that finishes the EqActivity it was built with, closing that screen
 * whichever button index it is attached to.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.EqActivity;

public class EqFinishDialogListener implements DialogInterface.OnClickListener {
    public final EqActivity activity;

    public EqFinishDialogListener(EqActivity eqActivity) {
        this.activity = eqActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
