/*
 * Switches the settings screen to Fahrenheit: it hides the Celsius panel, shows the Fahrenheit
 * one, sets the unit label and stores unit 2, the mirror of the Celsius listener's 1.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;
import com.app.weatherclock.SettingsActivity;

public class FahrenheitClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public FahrenheitClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.celsiusPanel.setVisibility(View.INVISIBLE);
            activity.fahrenheitPanel.setVisibility(View.VISIBLE);
            activity.unitLabel.setText("فارنهایت");
            activity.settings.saveUnit(activity, 2);
            // Message 5 and the analytics event go out only while MainActivity's static handler is
            // set. Any exception stops the remaining steps and is printed.
            if (MainActivity.mainHandler != null) {
                MainActivity.mainHandler.sendEmptyMessage(5);
                Havashenas.getInstance().sendEvent(
                        "Settings_Activity",
                        "Fahrenheit Enabled", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
