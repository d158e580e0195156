package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.MainActivity;

/**
 * Finishes the activity when the dialog button is clicked.
 */
public class MainDialogExitListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDialogExitListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Any button using this listener closes the whole MainActivity, not just the dialog.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
