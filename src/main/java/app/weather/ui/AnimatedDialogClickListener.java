/*
 * Dialog button listener that, on click, plays a given animation on the view held by a
 * RowButtonClickListener, with a DeleteCityAnimationListener watching it.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.view.animation.Animation;

/**
 * Starts the animation on the owner's view when the dialog button is clicked.
 */
public class AnimatedDialogClickListener implements DialogInterface.OnClickListener {
    public final RowButtonClickListener owner;
    public final Animation animation;

    public AnimatedDialogClickListener(RowButtonClickListener owner, Animation animation) {
        this.owner = owner;
        this.animation = animation;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The listener is set before startAnimation so it is already in place when the animation's
        // start callback fires.
        animation.setAnimationListener(new DeleteCityAnimationListener(this));
        owner.view.startAnimation(animation);
    }
}
