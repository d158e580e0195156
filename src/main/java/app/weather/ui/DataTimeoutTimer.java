package app.weather.ui;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

import com.app.weatherclock.HelloActivity;
import com.app.weatherclock.MainActivity;

/**
 * Fires when a weather refresh outlives its time limit. Ticks are ignored.
 */
public class DataTimeoutTimer extends CountDownTimer {
    public final WeatherFetcher.WeatherRefreshTask owner;

    public DataTimeoutTimer(WeatherFetcher.WeatherRefreshTask owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {

        Toast toast = Toast.makeText(owner.weatherFetcher.context, "دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG);
        toast.show();

        Handler tempHandler = MainActivity.mainHandler;
        if (tempHandler != null) {
            tempHandler.sendEmptyMessage(3);
        }

        Handler directHandler = HelloActivity.handler;
        if (directHandler != null) {
            directHandler.sendEmptyMessage(1);
        }

        if (!owner.weatherFetcher.refreshWeatherTask.isCancelled()) {
            owner.weatherFetcher.refreshWeatherTask.cancel(true);
        }

        AppSettings.fetchCount = 0;
    }
}
