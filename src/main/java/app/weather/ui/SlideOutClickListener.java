/*
 * Click handler that slides MainActivity's details panel out to the right, hides it and sets the
 * activity's ready flag.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.R;

public class SlideOutClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public SlideOutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_to_right);
            activity.detailsLayout.startAnimation(anim);
            // The view becomes invisible at once, but a parent still draws a child while its
            // animation runs, so the slide stays visible until it ends.
            activity.detailsLayout.setVisibility(View.INVISIBLE);
            activity.ready = true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
