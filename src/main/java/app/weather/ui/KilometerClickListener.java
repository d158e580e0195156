/*
 * Click handler in SettingsActivity that switches the speed unit to kilometers per hour. It swaps
 * the check marks, updates the label, saves unit 1 through settings and notifies MainActivity so
 * it can refresh.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;
import com.app.weatherclock.SettingsActivity;

public class KilometerClickListener implements View.OnClickListener
{
    public final SettingsActivity activity;

    public KilometerClickListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Displays kilometer setting and hide default setting layout
        try
        {
            activity.milesCheck.setVisibility(View.INVISIBLE);
            activity.kilometersCheck.setVisibility(View.VISIBLE);
            activity.speedUnitLabel.setText("کیلومتر در ساعت");
            activity.settings.setSpeedUnit(activity,
                    1);
            // mainHandler is static and may be null when MainActivity is not running. Message 5 is
            // sent only when it exists, and the event is logged only in that case too.
            if (MainActivity.mainHandler != null)
            {
                MainActivity.mainHandler.sendEmptyMessage(5);

                Havashenas.getInstance().sendEvent("Settings_Activity","Kilometer Enabled","");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
