/*
 * Click handler that hands the whole tap to RegisterActivity.showInfoDialog; it starts no request
 * itself.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.RegisterActivity;

/**
 * Shows the agreement dialog; registering starts only once it is accepted.
 */
public class RegisterClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInfoDialog();
    }
}
