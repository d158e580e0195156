/*
 * Answers the GPS prompt on the city screen. The button it is attached to sends the user to the
 * system location settings and then records the tap through the Havashenas singleton. The which
 * argument is not checked, so every button this listener is set on behaves the same way.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.NatCityActivity;

/**
 * Dialog click listener that opens the location settings.
 *
 */
public class NatCityGpsSettingsClickListener implements DialogInterface.OnClickListener {
    
    public final NatCityActivity activity;
    
    public NatCityGpsSettingsClickListener(NatCityActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Open the location settings page for enabling the GPS
        try {
            // The event is logged only after startActivity returns. If no app handles the settings
            // intent, the exception is printed and no event is sent.
            Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Started from NatCityActivity rather than from the dialog, so the settings screen
            // opens over the city screen.
            activity.startActivity(myIntent);
            Havashenas.getInstance()
                            .sendEvent("Location_Service", "GPS Enablig Clicked", "");
        } catch (Exception s) {
            s.printStackTrace();
        }
    }

}
