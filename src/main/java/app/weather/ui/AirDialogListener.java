package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.AirActivity;

public class AirDialogListener implements DialogInterface.OnClickListener{
    public final AirActivity activity;
    public AirDialogListener(AirActivity activity) {
        this.activity = activity;
    }
    /**
     * Empty handler: the button press has no effect beyond what the dialog does itself.
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
