package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.EqMapActivity;

/**
 * Finishes EqMapActivity when the dialog button is clicked.
 */
public class DismissPlayServicesListener implements DialogInterface.OnClickListener {
    public final EqMapActivity activity;

    public DismissPlayServicesListener(EqMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the activity for any button, since which is not checked.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
