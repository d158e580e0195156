/*
 * Runs when a help-screen animation ends and sends the user to registration unless an email is
 * already stored.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import com.app.weatherclock.RegisterActivity;

public class HelpRegisterAnimListener implements Animation.AnimationListener {
    public final HelpFadeClickListener owner;

    public HelpRegisterAnimListener(HelpFadeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // An empty stored email means not registered, so RegisterActivity is started for a result
        // with request code 0; otherwise only a long toast is shown and nothing is launched.
        if (owner.activity.preferences.getEmail(owner.activity).equals("")) {
            Intent intent2 = new Intent(owner.activity, RegisterActivity.class);
            owner.activity.startActivityForResult(intent2, 0);
        } else {
            Toast.makeText(owner.activity, "شما قبلا وارد شده اید.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
