/*
 * Countdown used as a time limit for a TimeMachineActivity weather load. Ticks are ignored. When
 * the time runs out, it shows a slow-connection toast, cancels the activity's weatherTask, stops
 * and hides the rotating indicator, and slides the loading layout back in. onFinish runs whenever
 * the timer is allowed to expire, whatever state the task is in.
 */
package app.weather.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineActivity;

public class TimeoutCountDownTimer extends CountDownTimer {

    public final TimeMachineActivity.WeatherLoadTask owner;

    public TimeoutCountDownTimer(TimeMachineActivity.WeatherLoadTask owner, long startTime,
                          long interval) {
        // startTime is the total duration and interval the tick spacing, both in milliseconds as
        // CountDownTimer expects.
        super(startTime, interval);
        this.owner = owner;
    }

    public void onFinish() {

        Toast.makeText(owner.activity, "دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
        // cancel(true) allows the running task's thread to be interrupted.
        owner.activity.weatherTask.cancel(true);
        owner.activity.rotatingLayout.clearAnimation();
        owner.activity.rotatingLayout.setVisibility(View.INVISIBLE);
        owner.activity.progressLayout.setVisibility(View.VISIBLE);
        owner.activity.loadingLayout.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(owner.activity, R.anim.slidein_bottom);
        owner.activity.loadingLayout.startAnimation(anim);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
