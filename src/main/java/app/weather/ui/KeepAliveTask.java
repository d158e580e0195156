/*
 * Runnable that KeepAliveTimerTask posts to the service handler. When the notification setting is
 * non-zero, it refreshes the notification and, if v3_keepalive_enabled is 1, sends heartbeats
 * through KeepAliveHelper.
 */
package app.weather.ui;

import com.app.weatherclock.NotifService;

public class KeepAliveTask implements Runnable {

    public final KeepAliveTimerTask task;

    public KeepAliveTask(KeepAliveTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        NotifService service = task.service;
        if (service.settings.getNotificationSetting(service) != 0) {

            task.service.showNotification();

            NotifService service1 = task.service;
            if (service1.settings.getInt(service1, "v3_keepalive_enabled") == 1) {
                // A heartbeat failure is caught and printed, so the notification already refreshed
                // stays and the exception never reaches the handler.
                try {
                    new KeepAliveHelper(task.service).sendHeartbeats();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
