/*
 * Waits for the contact button's animation to finish, then opens ContactActivity with request code
 * 0; start and repeat events do nothing.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.ContactActivity;

public class ContactOpenAnimationListener implements Animation.AnimationListener
{

    public final ContactButtonClickListener owner;

    public ContactOpenAnimationListener(ContactButtonClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The activity is reached through the click listener that created this object.
        Intent openContactActivity = new Intent(owner.activity, ContactActivity.class);
        owner.activity.startActivityForResult(openContactActivity, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
