/*
 * Dialog listener that opens RegisterActivity from the market screen with request code 0. It does
 * this whichever button was pressed, since which is never checked.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.weatherclock.MarketActivity;
import com.app.weatherclock.RegisterActivity;

public class MarketRegisterListener implements DialogInterface.OnClickListener {
    public final MarketActivity activity;

    public MarketRegisterListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent registerIntent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(registerIntent, 0);
    }
}
