/*
 * Turns notifications on from the settings screen. It swaps the off view for the on view, shows
 * the on label and stores enabled flag 1 with level 100. It then starts NotifService if it is not
 * running, or else sends message 1 to the running service's handler.
 */
package app.weather.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.NotifService;
import com.app.weatherclock.SettingsActivity;

public class EnableNotifClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public EnableNotifClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.notifOffView.setVisibility(View.INVISIBLE);
        activity.notifOnView.setVisibility(View.VISIBLE);
        activity.notifStatusText.setText("روشن");
        activity.settings.setNotificationEnabled(activity, 1);
        activity.settings.setNotificationLevel(activity, 100);

        if(!SettingsActivity.isNotifServiceRunning(activity)) {
            try {
                Intent i = new Intent(activity, NotifService.class);
                // From API 26, startService is refused while the app is in the background, so
                // startForegroundService is used there.
                if (Build.VERSION.SDK_INT >= 26) {
                    activity.startForegroundService(i);
                } else {
                    activity.startService(i);
                }

                Havashenas.getInstance().sendEvent("Settings_Activity", "Notification Enabled", "");
            }
            catch (Exception e) { e.printStackTrace();}
        }
        else {
            // When notifHandler is null the message is skipped silently.
            if (NotifService.notifHandler != null) NotifService.notifHandler.sendEmptyMessage(1);
        }
    }
}
