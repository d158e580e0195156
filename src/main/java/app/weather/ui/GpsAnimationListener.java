/*
 * Drives the switch from the main panel to the GPS panel on a places screen. When the click
 * animation starts, the GPS hint is shown the first time only. When the animation ends, the panels
 * are swapped, slide animations run and an analytics event is sent.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.R;

public class GpsAnimationListener implements Animation.AnimationListener {
    public final SearchClickListener owner;

    public GpsAnimationListener(SearchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // A stored hint state of 0 means the hint was never shown; setting it to 1 keeps it from
        // appearing on later clicks.
        if (owner.activity.settings.getGpsHintState(owner.activity) == 0) {
            owner.activity.showGpsHint();
            owner.activity.settings.setGpsHintState(owner.activity, 1);

        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any exception during the swap is printed and swallowed, which can leave both panels in
        // their current visibility.
        try {
            owner.activity.mainPanel.setVisibility(View.GONE);
            owner.activity.gpsPanel.setVisibility(View.VISIBLE);
            // The title gets its animation through setAnimation, without a startAnimation call,
            // while the GPS panel starts its slide immediately.
            Animation animation2 = AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.slide_right);
            owner.activity.titleView.setAnimation(animation2);
            Animation animation3 = AnimationUtils.loadAnimation(owner.activity, R.anim.slide_left);
            owner.activity.gpsPanel.startAnimation(animation3);

            Havashenas.getInstance().sendEvent("Places_Activity", "GPS Clicked", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
