/*
 * Dialog button listener that closes the given LinkActivity with finish(), whatever button index
 * it receives.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.LinkActivity;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final LinkActivity activity;

    public FinishClickListener(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
