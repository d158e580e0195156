/*
 * Click listener that fades out and hides MainActivity's details panel, then marks the activity
 * ready.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.R;

public class MainHideClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainHideClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        try {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade_out_500_dur);
            activity.detailsLayout.startAnimation(anim);
            // Visibility is set right after the fade starts so the panel stays hidden once the
            // animation ends; an exception thrown before the next line leaves ready unchanged and
            // is only printed.
            activity.detailsLayout.setVisibility(View.INVISIBLE);
            activity.ready = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
