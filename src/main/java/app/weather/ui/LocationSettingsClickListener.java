/*
 * Dialog handler that opens the system location-source settings so the user can turn on location,
 * then sends an analytics event.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import android.app.Activity;
import com.app.weatherclock.Havashenas;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {

        public final Activity activity;

        public LocationSettingsClickListener(Activity activity) {

            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int id) {

            try {

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The event is sent only after startActivity returns. If no activity handles the
                // intent, the exception is printed and no event is recorded.
                this.activity.startActivity(intent);

                Havashenas.getInstance().sendEvent("Location_Service", "GPS Enablig Clicked", "");

            } catch (Exception e) {e.printStackTrace();}

        }

    }
