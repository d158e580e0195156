/*
 * Handles a dialog button click for NatCityActivity by doing nothing; it only keeps the activity
 * passed to its constructor.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.NatCityActivity;

/**
 * No-op cancel button listener for NatCityActivity dialogs.
 */
public class NatCityCancelListener implements DialogInterface.OnClickListener {
    public final NatCityActivity activity;

    public NatCityCancelListener(NatCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
