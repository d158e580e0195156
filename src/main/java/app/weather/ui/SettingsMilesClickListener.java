package app.weather.ui;

import android.os.Handler;
import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;
import com.app.weatherclock.SettingsActivity;

/**
 * Switches the speed unit to miles per hour.
 */
public class SettingsMilesClickListener implements View.OnClickListener {
    public final SettingsActivity settings;

    public SettingsMilesClickListener(SettingsActivity activity) {
        this.settings = activity;
    }

    /**
     * Swaps the check marks, relabels the unit and stores unit 2 before MainActivity is notified.
     */
    @Override
    public void onClick(View v) {
        settings.milesCheck.setVisibility(View.VISIBLE);
        settings.kilometersCheck.setVisibility(View.INVISIBLE);
        settings.speedUnitLabel.setText("\u0645\u0627\u06cc\u0644 \u062f\u0631 \u0633\u0627\u0639\u062a");
        settings.settings.setSpeedUnit(settings, 2);
        // mainHandler is static and may be null. Then no message or event is sent, but the unit
        // is already saved.
        Handler handler = MainActivity.mainHandler;
        if (handler != null) {
            try {
                // If sending throws, the event is not logged.
                handler.sendEmptyMessage(5);
                Havashenas.getInstance().sendEvent("Settings_Activity", "Miles Enabled", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
