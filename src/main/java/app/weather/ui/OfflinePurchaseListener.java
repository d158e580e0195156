/*
 * Dialog button handler that reads the target number from the offline activity's config store when
 * the button is tapped. It passes that number, with activity.smsTag, to the static
 * OfflineActivity.sendSmsFrom.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.OfflineActivity;

/**
 * " تایید می‌کنم " of the SMS request: sends the request built for the chosen day and user
 * (smsTag) to the weather service's SMS number. The code names no number, so it is the setting
 * offline_sms_number, which ships as a placeholder (settings.properties).
 */
public class OfflinePurchaseListener implements DialogInterface.OnClickListener {
    public final OfflineActivity activity;

    public OfflinePurchaseListener(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both values are read at tap time, so the smsTag that was set last before the tap is the
        // one sent.
        OfflineActivity.sendSmsFrom(activity, activity.configStore.getString(activity.getApplicationContext(), "offline_sms_number"), activity.smsTag);
    }
}
