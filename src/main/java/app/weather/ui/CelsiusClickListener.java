/*
 * Switches the settings screen to Celsius: it shows the Celsius panel, hides the Fahrenheit one,
 * updates the unit label and stores unit 1 (the Fahrenheit listener stores 2).
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;
import com.app.weatherclock.SettingsActivity;

public class CelsiusClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public CelsiusClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.celsiusPanel.setVisibility(View.VISIBLE);
            activity.fahrenheitPanel.setVisibility(View.INVISIBLE);
            activity.unitLabel.setText("سانتیگراد");
            activity.settings.saveUnit(activity, 1);
            // The main screen is notified, and the analytics event sent, only while MainActivity's
            // static handler exists. Any exception in the sequence is printed and swallowed.
            if (MainActivity.mainHandler != null) {
                MainActivity.mainHandler.sendEmptyMessage(5);
                Havashenas.getInstance().sendEvent(
                        "Settings_Activity",
                        "Celcius Enabled", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
