/*
 * Turns notifications off from the settings screen by swapping the on view for the off view,
 * showing the off label and storing flag 0. NotifService is stopped, and the change logged through
 * Havashenas, only when the service is running. Any exception is printed and swallowed.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.NotifService;
import com.app.weatherclock.SettingsActivity;

public class StopNotifClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public StopNotifClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        try {
            activity.notifOnView.setVisibility(View.INVISIBLE);
            activity.notifOffView.setVisibility(View.VISIBLE);
            activity.notifStatusText.setText("خاموش");
            activity.settings.setNotificationEnabled(activity, 0);
            if (SettingsActivity.isNotifServiceRunning(activity)) {
                Intent i = new Intent(activity, NotifService.class);
                activity.stopService(i);
                Havashenas.getInstance().sendEvent("Settings_Activity", "Notification Disabled", "");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
