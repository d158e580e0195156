/*
 * Dialog button listener that opens MarketActivity from the offline screen with request code 0, so
 * any result comes back to OfflineActivity's onActivityResult under that code.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.weatherclock.MarketActivity;
import com.app.weatherclock.OfflineActivity;

/**
 * Starts MarketActivity when the dialog button is clicked.
 */
public class OfflineMarketClickListener implements DialogInterface.OnClickListener {
    public final OfflineActivity activity;

    public OfflineMarketClickListener(OfflineActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(activity, MarketActivity.class);
        activity.startActivityForResult(i, 0);
    }
}
