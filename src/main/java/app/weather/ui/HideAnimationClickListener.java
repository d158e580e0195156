/*
 * Click handler that hides TimeMachineActivity's tapsellContainer with the fade_out_down
 * animation.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineActivity;

public class HideAnimationClickListener implements View.OnClickListener
{
    public final TimeMachineActivity activity;

    public HideAnimationClickListener(TimeMachineActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out_down);
        // The animation is set just before the visibility change, so the fade plays as the view
        // becomes INVISIBLE. INVISIBLE keeps the view's layout space, unlike GONE.
        activity.tapsellContainer.setAnimation(fadeOutAnimation);
        activity.tapsellContainer.setVisibility(View.INVISIBLE);
    }
}
