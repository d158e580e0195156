/*
 * Makes sure the app's background services are running after a weather load. It starts the api
 * service if that service is not running. When the notification setting is 1, it either starts the
 * notification service or, if that service is already running, sets the interval and sends a
 * message to its handler. The activity, context and settings come from the load task it was built
 * with, and every exception is printed rather than thrown.
 */
package app.weather.ui;

import android.content.Intent;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.NotifService;
import com.app.weatherclock.apiService;

/**
 * Starts the api and notification services
 */

public class ServiceStarter implements Runnable
{
    public final MainActivity.WeatherLoadTask task;

    public ServiceStarter(MainActivity.WeatherLoadTask loadTask)
    {
        this.task = loadTask;
    }

    @Override
    public void run() {

        // Starting the api service does not depend on any setting.
        if (!MainActivity.isApiServiceRunningFor(task.activity)) {
            try {
                Intent service = new Intent(task.context, apiService.class);
                task.activity.startService(service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (task.activity.settings != null) {
            if (task.activity.settings.getNotificationSetting(task.context) == 1) {

                // Start Notif service if it is not running
                if (!MainActivity.isNotifServiceRunningFor(task.activity)) {
                    if (task.activity.settings.getNotificationSetting(task.activity) != 0) {
                        try {
                            if (task.activity.settings != null) {
                                task.activity.settings.setNotifInterval(task.activity, 1000);
                                final Intent notif = new Intent(task.context, NotifService.class);
                                // From API 26, a background app must use startForegroundService,
                                // and the started service is then expected to call startForeground
                                // soon after.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    task.activity.startForegroundService(notif);
                                } else {
                                    task.activity.startService(notif);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // After a fresh start, the interval reset and handler message below are
                        // skipped.
                        return;
                    }
                }

                // Reached when the notification service is already running. The interval is reset
                // to 1000, and message 1 is sent to the notification handler only if both the main
                // and notification handlers exist.
                if (task.activity.settings != null) {
                    if (task.activity.settings.getNotificationSetting(task.context) == 1) {
                        if (task.activity.settings != null) {
                            try {
                                task.activity.settings.setNotifInterval(task.context, 1000);
                                if ((MainActivity.mainHandler != null) && (NotifService.notifHandler != null)) {
                                    try {
                                        NotifService.notifHandler.sendEmptyMessage(1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
