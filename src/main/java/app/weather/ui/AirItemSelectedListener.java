/*
 * Responds to a selection in one of AirActivity's adapter views. It resets the shared
 * Havashenas.foregroundCount, stores the chosen item's text through the activity's settings, and
 * then asks the activity to reload its sensor data for the new choice.
 */
package app.weather.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.weatherclock.AirActivity;
import com.app.weatherclock.Havashenas;
import com.app.weatherclock.R;

public class AirItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final AirActivity activity;

    public AirItemSelectedListener(AirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Havashenas.foregroundCount = 0;
        String name=parent.getItemAtPosition(position).toString();
        if (name!= null) {
            // The name is saved before loadSensorData runs, so anything that call reads from
            // settings already holds the new choice.
            activity.settings.saveSelectedItem(activity,name);
            activity.loadSensorData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
