/*
 * Closes LinkActivity from a dialog button, ignoring both the dialog and which button was pressed.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.LinkActivity;

public class LinkAdadFinishDialogListener implements DialogInterface.OnClickListener {
    public final LinkActivity activity;

    public LinkAdadFinishDialogListener(LinkActivity activity) {
        this.activity = activity;
    }

    /**
     * Every button closes LinkActivity itself; the index of the pressed button is not checked.
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.finish();
    }
}
