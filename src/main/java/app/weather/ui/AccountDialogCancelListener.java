/*
 * Provides the cancel button of the sign-in prompt in OfflineActivity with a click handler.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.OfflineActivity;

/**
 * " بی‌خیال " of the sign-in prompt: the dialog closes and nothing else happens.
 */
public class AccountDialogCancelListener implements DialogInterface.OnClickListener {
    public final OfflineActivity activity;

    public AccountDialogCancelListener(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
