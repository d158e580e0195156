/*
 * Dialog click listener that, for any button, opens the system location source settings screen
 * from MainActivity and then sends a Location_Service event through Havashenas.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;

public class LocationDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public LocationDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the settings screen cannot be started, the exception is printed and no event is sent,
        // because sendEvent comes after startActivity.
        try {
            Intent callGPSSettingIntent = new Intent(
                    android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(callGPSSettingIntent);
            Havashenas.getInstance().sendEvent("Location_Service", "GPS Enablig Clicked", "");

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
