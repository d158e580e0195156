/*
 * Turns a click on the main screen's alternate button into an activity launch chosen by the
 * integer in MainActivity.alternateIcon, then logs an analytics event. Every target is started
 * with startActivityForResult and request code 0, and any exception is printed instead of thrown.
 */
package app.weather.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.weatherclock.AirActivity;
import com.app.weatherclock.EqActivity;
import com.app.weatherclock.Havashenas;
import com.app.weatherclock.MainActivity;
import com.app.weatherclock.MapActivity;
import com.app.weatherclock.MarketActivity;
import com.app.weatherclock.RouteActivity;

/**
 * Launches the activity selected by {@link MainActivity#alternateIcon}
 * when the alternate button is clicked.
 */
public class AlternateButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public AlternateButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Values 0 and 4 and every unmatched value also add the isFromActivity extra set to
            // true; 1, 2 and 3 launch with no extras.
            int state = activity.alternateIcon;
            switch (state) {
                case 1:
                    Intent routeIntent = new Intent(activity, RouteActivity.class);
                    activity.startActivityForResult(routeIntent, 0);
                    break;
                case 3:
                    Intent marketIntent = new Intent(activity, MarketActivity.class);
                    activity.startActivityForResult(marketIntent, 0);
                    break;
                case 2:
                    Intent mapIntent = new Intent(activity, MapActivity.class);
                    activity.startActivityForResult(mapIntent, 0);
                    break;
                case 0: {
                    Bundle extras = new Bundle();
                    extras.putBoolean("isFromActivity", true);
                    Intent eqIntent = new Intent(activity, EqActivity.class);
                    eqIntent.putExtras(extras);
                    activity.startActivityForResult(eqIntent, 0);
                    break;
                }
                case 4: {
                    Bundle extras = new Bundle();
                    extras.putBoolean("isFromActivity", true);
                    Intent airIntent = new Intent(activity, AirActivity.class);
                    airIntent.putExtras(extras);
                    activity.startActivityForResult(airIntent, 0);
                    break;
                }
                // Any value outside 0 to 4, such as -1 or 7, opens the same EqActivity screen with
                // the same extra as case 0.
                default: {
                    Bundle extras = new Bundle();
                    extras.putBoolean("isFromActivity", true);
                    Intent defaultEqIntent = new Intent(activity, EqActivity.class);
                    defaultEqIntent.putExtras(extras);
                    activity.startActivityForResult(defaultEqIntent, 0);
                    break;
                }
            }

            // Sent only after a launch call returns; if any step above throws, the catch skips
            // this event.
            Havashenas.getInstance().sendEvent("Main_Activity", "Alternate Button Clicked", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
