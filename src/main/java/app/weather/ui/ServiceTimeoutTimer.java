/*
 * Countdown that acts as a timeout for the service's background task. Ticks are ignored, and when
 * totalMillis has passed the task is cancelled with interruption unless it is already cancelled.
 */
package app.weather.ui;

import android.os.CountDownTimer;

import com.app.weatherclock.apiService.ServiceTaskHolder;

/**
 * Cancels the service's background task, if not already cancelled, when the timer finishes.
 */
public class ServiceTimeoutTimer extends CountDownTimer {
    public final ServiceTaskHolder serviceHolder;

    /**
     * CountDownTimer does nothing until start() is called, so building this object does not start
     * the timeout.
     */
    public ServiceTimeoutTimer(ServiceTaskHolder holder, long totalMillis, long intervalMillis) {
        super(totalMillis, intervalMillis);
        this.serviceHolder = holder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (!serviceHolder.service.task.isCancelled()) {
            serviceHolder.service.task.cancel(true);
        }
    }
}
