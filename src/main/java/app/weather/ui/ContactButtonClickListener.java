/*
 * Tapping starts the opacity animation on the activity's first button and hands the animation's
 * end to a ContactOpenAnimationListener. As a result, the contact screen opens only after the
 * animation has finished.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.MessagesActivity;
import com.app.weatherclock.R;

public class ContactButtonClickListener implements View.OnClickListener
{

    public final MessagesActivity activity;

    public ContactButtonClickListener(MessagesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Animation opacity_animation = AnimationUtils.loadAnimation(activity, R.anim.opacity_animation);
        opacity_animation.setAnimationListener(new ContactOpenAnimationListener(this));
        activity.firstButton.startAnimation(opacity_animation);
    }
}
