/*
 * Click handler that hides TimeMachineActivity's ad container, stores select mode 1 in prefs, and
 * opens NatCityActivity for a result with request code 0.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.NatCityActivity;
import com.app.weatherclock.TimeMachineActivity;

public class TimeMachineCityClickListener implements View.OnClickListener
{
    public final TimeMachineActivity activity;

    public TimeMachineCityClickListener(TimeMachineActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.tapsellContainer.setVisibility(View.INVISIBLE);
        // The mode is written before the list screen is started, so it is already saved when that
        // screen opens.
        activity.prefs.setSelectMode(activity,
                1);
        Intent showListIntent = new Intent(activity,NatCityActivity.class);
        // The chosen result comes back to the activity's onActivityResult under request code 0.
        activity.startActivityForResult(showListIntent,0);
    }
}
