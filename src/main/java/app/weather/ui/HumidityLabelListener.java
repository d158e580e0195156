/*
 * Shows a fixed toast message and records an analytics event when the humidity label is clicked.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;

/**
 * Handles clicks on the humidity label text view.
 */
public class HumidityLabelListener implements View.OnClickListener {
    public final MainActivity activity;

    public HumidityLabelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The message text is fixed here, not built from the current humidity reading.
        activity.showToast("\u0631\u0637\u0648\u0628\u062a \u0647\u0648\u0627\u06cc \u0641\u0639\u0644\u06cc"); // "Current air humidity"
        Havashenas.getInstance().sendEvent("Main_Activity", "Current_Humidity_Label", "Humidity label clicked on the main screen");
    }
}
