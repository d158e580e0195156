package app.weather.ui;

import android.os.Handler;

import com.app.weatherclock.apiService;

import java.util.TimerTask;

/**
 * TimerTask whose run, on the Timer's own thread, posts a SyncSaveRunnable built with this task to
 * the given Handler, so that work runs on the Handler's thread.
 */
public class ServiceTimerTask extends TimerTask {
    public final Handler handler;
    public final apiService service;

    public ServiceTimerTask(apiService apiService, Handler handler) {
        service = apiService;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new SyncSaveRunnable(this));
    }
}
