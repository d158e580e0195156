/*
 * Countdown that acts only when it runs out, since onTick is empty. It then shows a long toast,
 * cancels the fetcher's new-city task, and sends empty messages to two static handlers so the city
 * screen and the item adapter can react.
 */
package app.weather.ui;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

import com.app.weatherclock.NatCityActivity;

/**
 * Timeout timer: on finish shows a toast, cancels the task, sends a message to the
 * NatCityActivity handler and notifies the adapter refresh handler.
 */
public class NatCityTimeoutTimer extends CountDownTimer {
    public final WeatherFetcher.NewCityTask owner;

    public NatCityTimeoutTimer(WeatherFetcher.NewCityTask owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Toast.makeText(owner.weatherFetcher.context, "\u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0632\u06cc\u0627\u062f \u0637\u0648\u0644 \u06a9\u0634\u06cc\u062f! \u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_LONG).show();
        // The task is reached through the fetcher, and cancel is skipped when it is already
        // cancelled; cancel(true) allows a running task's thread to be interrupted.
        if (!owner.weatherFetcher.newCityTask.isCancelled()) {
            owner.weatherFetcher.newCityTask.cancel(true);
        }
        // Each static handler is copied to a local so that the null check and the send use the
        // same value; a null handler is skipped.
        Handler natCityHandler = NatCityActivity.p;
        if (natCityHandler != null) {
            natCityHandler.sendEmptyMessage(3);
        }
        Handler refreshHandler = ItemsAdapter.refreshHandler;
        if (refreshHandler != null) {
            refreshHandler.sendEmptyMessage(1);
        }
    }
}
