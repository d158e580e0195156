/*
 * Lets other components ask NotifService to redraw its notification by sending a message. Only
 * what == 1 triggers showNotification, and all other codes are dropped without effect.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

import com.app.weatherclock.NotifService;

/**
 * NotifService.notifHandler: message 1 rebuilds the notification at once, as after a change of
 * city, unit or notification setting.
 */
public class NotifServiceHandler extends Handler {
    public final NotifService service;

    public NotifServiceHandler(NotifService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The rebuild runs on the handler's own thread right away, with no delay or batching
            // of repeated messages.
            service.showNotification();
        }
    }
}
