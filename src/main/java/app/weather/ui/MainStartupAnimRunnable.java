/*
 * Second startup stage, posted by MainStartupRunnable 1100 ms after the first: it starts the
 * clock, updates date and time, loads weather and location name for the activity's locationKey,
 * then fades in the main layouts.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.R;

public class MainStartupAnimRunnable implements Runnable {
    public final MainStartupRunnable owner;

    public MainStartupAnimRunnable(MainStartupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // Loading and the fade-in sit in separate try blocks, so a failure while loading data
        // still lets the layouts appear.
        try {
            owner.activity.startClockTimer();
            owner.activity.updateDateTime();
            owner.activity.loadCurrentWeather(owner.activity.locationKey);
            owner.activity.updateLocationName(owner.activity.locationKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // One Animation instance is shared by all four layouts; each layout is made visible
            // after its animation starts so it remains shown once the fade ends.
            Animation fadeAnim = AnimationUtils.loadAnimation(owner.activity, R.anim.fade_in_500_dur);
            owner.activity.headerLayout.startAnimation(fadeAnim);
            owner.activity.footerLayout.startAnimation(fadeAnim);
            owner.activity.contentLayout.startAnimation(fadeAnim);
            owner.activity.hourlyLayout.startAnimation(fadeAnim);

            owner.activity.headerLayout.setVisibility(View.VISIBLE);
            owner.activity.footerLayout.setVisibility(View.VISIBLE);
            owner.activity.contentLayout.setVisibility(View.VISIBLE);
            owner.activity.hourlyLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
