/*
 * Opens the system location settings when the dialog button is pressed and logs a "GPS Enablig
 * Clicked" event. If starting the settings screen throws, it only prints the stack trace and no
 * event is sent.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.SettingsActivity;

public class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public GpsSettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent myIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(myIntent);
            Havashenas.getInstance().sendEvent("Location_Service","GPS Enablig Clicked","");
        } catch (Exception e){
            e.printStackTrace();

        }
    }
}
