/*
 * Dialog button listener on the offline screen that opens RegisterActivity for a result with
 * request code 0. The OfflineActivity's result callback can then tell that the reply comes from
 * registration.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.RegisterActivity;

public class RegisterNavListener implements DialogInterface.OnClickListener {
    public final OfflineActivity activity;

    public RegisterNavListener(OfflineActivity offlineActivity) {
        activity = offlineActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent infoIntent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(infoIntent, 0);
    }
}
