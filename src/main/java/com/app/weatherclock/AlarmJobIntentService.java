/*
 * Background job that makes sure the notification service is running and then re-arms the app's
 * alarm. Work comes in through enqueueWork under job id 1000. onHandleWork looks for NotifService
 * among running services, starts it when it is absent and notifications are enabled, then calls
 * AlarmReceiver.setAlarm.
 */
package com.app.weatherclock;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.JobIntentService;

import app.weather.ui.AppSettings;

public class AlarmJobIntentService extends JobIntentService {
    public AppSettings config = new AppSettings();

    public AlarmJobIntentService() {
    }

    public static void enqueueWork(Context context, Intent workIntent) {
        enqueueWork(context, AlarmJobIntentService.class, 1000, workIntent);
    }

    public final boolean isNotifServiceRunning() {
        try {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Scans every running service, with Integer.MAX_VALUE as the limit; a failed lookup is
            // logged and counts as not running.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (NotifService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
        return false;
    }

    @Override
    public void onHandleWork(Intent intent) {
        if (!isNotifServiceRunning()) {
            if (config.getNotificationSetting(this) != 0) {
                try {
                    Intent i = new Intent(this, NotifService.class);
                    // From API 26, a start from the background must use startForegroundService,
                    // which requires the service to call startForeground soon after.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(i);
                    } else {
                        startService(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Runs whether or not the service was started.
            AlarmReceiver.setAlarm(false, AlarmJobIntentService.this);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
