/*
 * Dialog button listener that finishes the LinkActivity it holds when pressed, whatever the button
 * index.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.LinkActivity;

public class LinkFinishDialogListener implements DialogInterface.OnClickListener {

    public final LinkActivity activity;

    public LinkFinishDialogListener(LinkActivity linkActivity) {
        this.activity = linkActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
