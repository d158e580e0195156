/*
 * Acts as a timeout for the week screen's weather load. The timer ticks silently; when the full
 * time runs out it cancels the activity's load task if that task is not already cancelled, and
 * resets the shared fetchState to 0.
 */
package app.weather.ui;

import android.os.CountDownTimer;

import com.app.weatherclock.WeekActivity;

public class WeekTimeoutTimer extends CountDownTimer {
    public final WeekActivity.WeatherLoadTask owner;

    public WeekTimeoutTimer(WeekActivity.WeatherLoadTask owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (!owner.activity.loadTask.isCancelled()) {
            owner.activity.loadTask.cancel(true);
        }
        AppSettings.fetchState = 0;
    }
}
