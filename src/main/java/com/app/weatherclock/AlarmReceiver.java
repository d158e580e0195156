/*
 * setAlarm is static, so both app start and AlarmJobIntentService can arm the alarm without a
 * receiver instance. onReceive is the only path from a fired alarm into that service.
 */
package com.app.weatherclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keep-alive alarm: each alarm hands its intent to AlarmJobIntentService, which restarts
 * NotifService if it has stopped and then arms the next alarm.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /** Delay before the alarm armed at app start, so the check follows the start soon. */
    public static final long FIRST_DELAY = 60 * 1000L;
    /** Delay between the later keep-alive checks. */
    public static final long INTERVAL = 15 * 60 * 1000L;

    /**
     * Arms the one keep-alive alarm, replacing one already set. first is true when the app
     * starts, false when AlarmJobIntentService re-arms it.
     */
    public static void setAlarm(boolean first, Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 0 and an intent naming only this class make every call produce the same
        // PendingIntent, so setting it again replaces the pending alarm. FLAG_IMMUTABLE is
        // required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // For example, first gives now + 60,000 ms and otherwise now + 900,000 ms. RTC_WAKEUP
        // wakes the device, and set() is inexact, so the system may deliver the alarm later than
        // that.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (first ? FIRST_DELAY : INTERVAL), pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Work in onReceive must finish quickly, so the receiver only queues the intent and the
        // service does the checking.
        AlarmJobIntentService.enqueueWork(context, intent);
    }
}
