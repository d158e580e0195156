/*
 * Dialog listener that closes the main activity whichever button was pressed, because the which
 * argument is ignored.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.MainActivity;

public class FinishOnClick implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishOnClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
