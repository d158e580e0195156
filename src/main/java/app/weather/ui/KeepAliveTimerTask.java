/*
 * TimerTask that, on each tick, posts a KeepAliveTask to the given Handler, so the notification
 * work runs on the handler's thread instead of the Timer's thread.
 */
package app.weather.ui;

import android.os.Handler;

import com.app.weatherclock.NotifService;

import java.util.TimerTask;

public class KeepAliveTimerTask extends TimerTask {
    public final NotifService service;
    public final Handler handler;

    public KeepAliveTimerTask(NotifService notifService, Handler notifHandler) {
        this.service = notifService;
        this.handler = notifHandler;
    }

    @Override
    public void run() {
        handler.post(new KeepAliveTask(this));
    }

}
