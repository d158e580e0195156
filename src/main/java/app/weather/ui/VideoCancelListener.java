/*
 * A dialog button handler that ends the LinkActivity it holds, whatever button index it receives.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.LinkActivity;

/**
 * " نه! " of the ending-video offer: closes the LinkActivity.
 */
public class VideoCancelListener implements DialogInterface.OnClickListener {
    public final LinkActivity activity;

    public VideoCancelListener(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
