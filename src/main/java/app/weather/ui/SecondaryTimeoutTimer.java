package app.weather.ui;

import android.os.CountDownTimer;

/**
 * Timeout for the city refresh. It cancels the task if still running and resets fetchCount, with
 * no toast or screen messages, unlike DataTimeoutTimer.
 */
public class SecondaryTimeoutTimer extends CountDownTimer {
    public final WeatherFetcher.CityRefreshTask owner;

    public SecondaryTimeoutTimer(WeatherFetcher.CityRefreshTask owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {

        if (!owner.weatherFetcher.refreshCityTask.isCancelled()) {
            owner.weatherFetcher.refreshCityTask.cancel(true);
        }

        AppSettings.fetchCount = 0;
    }
}
