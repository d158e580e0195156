package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.AirActivity;

/**
 * Finishes the activity when the dialog button is clicked.
 */
public class AirDialogDismissListener implements DialogInterface.OnClickListener {
    public final AirActivity activity;

    public AirDialogDismissListener(AirActivity activity) {
        this.activity = activity;
    }

    /**
     * Any button using this listener closes the whole AirActivity, not just the dialog.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
