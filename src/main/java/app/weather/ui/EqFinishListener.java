/*
 * Dialog button listener that finishes the EqActivity it was built with, whichever button was
 * pressed.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.EqActivity;

public class EqFinishListener implements DialogInterface.OnClickListener {
    public final EqActivity activity;
    public EqFinishListener(EqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
