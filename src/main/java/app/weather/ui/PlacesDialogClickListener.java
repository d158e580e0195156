/*
 * Dialog button listener for the places activity. Its click handler does nothing, so pressing the
 * button only closes the dialog in the usual way.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.PlacesActivity;

public class PlacesDialogClickListener implements DialogInterface.OnClickListener {
    public final PlacesActivity activity;

    public PlacesDialogClickListener(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
