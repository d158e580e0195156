/*
 * Holds the MainActivity that builds the intent and receives any result. Each click starts a new
 * WeekActivity with no intent flags set.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.WeekActivity;

/**
 * The "next seven days" row: opens the week forecast, for result 0 like the drawer's screens.
 */
public class NextDaysClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NextDaysClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, WeekActivity.class), 0);
    }
}
