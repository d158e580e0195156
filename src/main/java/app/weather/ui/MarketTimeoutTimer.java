/*
 * Limits how long the purchase report may run. The owner is the report task, and when the
 * countdown ends it is cancelled with interruption unless it is already cancelled.
 */
package app.weather.ui;

import android.os.CountDownTimer;

import com.app.weatherclock.MarketActivity;

/**
 * Purchase-report timeout: on finish cancels the report and shows the purchase error alert
 * (market message 4). The stored purchase stays pending, so it is reported on the next visit.
 */
public class MarketTimeoutTimer extends CountDownTimer {
    public final MarketTaskOwner owner;

    public MarketTimeoutTimer(MarketTaskOwner owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (!owner.isCancelled()) {
            owner.cancel(true);
        }
        if (MarketActivity.webHandler != null) {
            // Message 4 is sent even when the task had already finished; only the presence of
            // webHandler is checked.
            MarketActivity.webHandler.sendEmptyMessage(4);
        }
    }
}
