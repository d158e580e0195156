/*
 * Dialog click handler for the offline screen. It keeps the OfflineActivity it was built with, but
 * its onClick is empty and never uses it.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.OfflineActivity;

public class OfflineMessageDialogListener implements DialogInterface.OnClickListener
{
    public final OfflineActivity activity;
    
    public OfflineMessageDialogListener(OfflineActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog,int which)
    {
    }
}
