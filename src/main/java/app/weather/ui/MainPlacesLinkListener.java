/*
 * Click handler that starts PlacesActivity for a result with request code 0, the same as
 * MainPlacesClickListener, so both entry points return under one code.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.PlacesActivity;

public class MainPlacesLinkListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainPlacesLinkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlacesActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
