package app.weather.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the map screen (AirMapActivity, EqMapActivity) when the dialog button is clicked.
 */
public class DismissPlayServicesListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DismissPlayServicesListener(Activity activity) {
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
