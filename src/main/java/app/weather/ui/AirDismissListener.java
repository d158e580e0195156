/*
 * Dialog button listener that finishes the given AirActivity whichever button it is attached to,
 * since the which argument is never checked.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.AirActivity;

public class AirDismissListener implements DialogInterface.OnClickListener
{
    public final AirActivity activity;

    public AirDismissListener(AirActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
