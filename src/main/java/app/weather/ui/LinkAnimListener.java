/*
 * Runs when the animation started by a LinkAnimClickListener ends. It finishes that listener's
 * activity and then, from the same activity, starts MainActivity with request code 0. The start
 * and repeat callbacks do nothing.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.MainActivity;

public class LinkAnimListener implements Animation.AnimationListener {

    public final LinkAnimClickListener holder;

    public LinkAnimListener(LinkAnimClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.activity.finish();
        Intent intent = new Intent(holder.activity,MainActivity.class);
        holder.activity.startActivityForResult(intent,0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
