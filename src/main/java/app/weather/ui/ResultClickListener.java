/*
 * Click handler on ReshapeActivity that stores option 1, stops the logo animation, resets the flag
 * to 0 and opens HelpActivity for a result with request code 0. setOption runs before
 * startActivityForResult, so the option is already stored when HelpActivity starts.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.HelpActivity;
import com.app.weatherclock.ReshapeActivity;

public class ResultClickListener implements View.OnClickListener{
    public final ReshapeActivity activity;

    public ResultClickListener(ReshapeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settingsManager.setOption(activity, 1);
        activity.logoView.clearAnimation();
        activity.settingsManager.setFlag(activity, 0);
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
