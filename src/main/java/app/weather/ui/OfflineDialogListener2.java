package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.OfflineActivity;

public class OfflineDialogListener2 implements DialogInterface.OnClickListener
{
    public final OfflineActivity activity;
    
    public OfflineDialogListener2(OfflineActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog,int which)
    {
    }
}
