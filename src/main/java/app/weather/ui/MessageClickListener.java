/*
 * Click handler on ReshapeActivity: it stores option 0, stops the logo animation, resets the flag
 * to 0 and opens HelpActivity for a result with request code 0. ResultClickListener does the same
 * with option 1.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.View;

import com.app.weatherclock.HelpActivity;
import com.app.weatherclock.ReshapeActivity;

public class MessageClickListener implements View.OnClickListener{
    public final ReshapeActivity activity;

    public MessageClickListener(ReshapeActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.settingsManager.setOption(activity, 0);
        activity.logoView.clearAnimation();
        activity.settingsManager.setFlag(activity, 0);
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
