/*
 * Timeout timer built by a RegisterActivity.RegisterTask. Ticks are ignored, and onFinish works
 * only on the activity's fields.
 */
package app.weather.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.app.weatherclock.RegisterActivity;

/**
 * Register timeout: on finish cancels the request and hides the loading overlay.
 */
public class RegisterCountdown extends CountDownTimer {
    public final RegisterActivity.RegisterTask owner;

    public RegisterCountdown(RegisterActivity.RegisterTask owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        RegisterActivity activity = owner.activity;
        // The task cancelled is whatever the activity's registerTask field holds when the timer
        // ends, which may not be owner. A null or already cancelled task is skipped.
        if (activity.registerTask != null && !activity.registerTask.isCancelled()) {
            activity.registerTask.cancel(true);
        }
        // The overlay is hidden and the spinner animation cleared even when no task was cancelled.
        activity.loadingOverlay.setVisibility(View.INVISIBLE);
        activity.spinnerIcon.clearAnimation();
    }
}
