/*
 * Dialog button listener for MarketActivity whose click handler is empty; it only keeps the
 * activity reference.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.MarketActivity;

public class MarketCancelListener implements DialogInterface.OnClickListener{
    public final MarketActivity activity;
    public MarketCancelListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
