/*
 * Click handler on the main screen's temperature label. It shows a fixed toast through the
 * activity and sends one fixed event of three strings through Havashenas.getInstance().
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;

public class TemperatureLabelClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public TemperatureLabelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("دمای هوای فعلی");
        Havashenas.getInstance().sendEvent("Main_Activity", "Current_Temp_Label", "Temperature label clicked on the main screen");
    }
}
