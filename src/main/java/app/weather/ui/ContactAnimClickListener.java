/*
 * On a click, loads the rotate animation and starts it on ContactActivity's animatedIcon. A
 * ContactAnimationListener receives this object, so it can reach the activity when the animation
 * events fire.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.ContactActivity;
import com.app.weatherclock.R;

public class ContactAnimClickListener implements View.OnClickListener {

    public final ContactActivity activity;

    public ContactAnimClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        anim.setAnimationListener(new ContactAnimationListener(this));
        activity.animatedIcon.startAnimation(anim);
    }
}
