/*
 * Click handler on the time machine screen that starts a retry. It hides the details button and
 * the results and rotating layouts, shows the loading and progress layouts, plays loading_anim on
 * the loading layout, turns banner ads back on and logs a Retry Pressed event.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineActivity;

public class DetailsClickListener implements View.OnClickListener {
    public final TimeMachineActivity activity;

    public DetailsClickListener(TimeMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.detailsButton.setVisibility(View.INVISIBLE);
        activity.resultsLayout.setVisibility(View.INVISIBLE);
        activity.rotatingLayout.setVisibility(View.INVISIBLE);
        activity.progressLayout.setVisibility(View.VISIBLE);

        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.loading_anim);
        activity.loadingLayout.startAnimation(anim);

        activity.enableBannerAds();

        Havashenas.getInstance().sendEvent("TimeMachine_Activity", "Retry Pressed",  "");
    }
}
