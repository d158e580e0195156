/*
 * Closes MainActivity when the dialog button is clicked, by calling finish on the activity given
 * to the constructor.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.MainActivity;

/**
 * Finishes MainActivity when the dialog button is clicked.
 */
public class MainExitListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
