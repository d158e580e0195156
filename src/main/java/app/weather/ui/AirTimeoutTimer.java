/*
 * Acts as a timeout for the air-data fetch. The timer ticks silently; when the full time elapses
 * it warns the user in a long toast, cancels the activity's load task with interruption and hides
 * the loading indicator.
 */
package app.weather.ui;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.app.weatherclock.AirActivity;

public class AirTimeoutTimer extends CountDownTimer {
    public final AirActivity.FetchAirTask owner;

    public AirTimeoutTimer(AirActivity.FetchAirTask owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        Toast.makeText(owner.activity,
                "دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
        owner.activity.loadTask.cancel(true);
        owner.activity.hideLoading();
    }
}
