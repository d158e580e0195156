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

        try {
            owner.activity.startClockTimer();
            owner.activity.updateDateTime();
            owner.activity.loadCurrentWeather(owner.activity.locationKey);
            owner.activity.updateLocationName(owner.activity.locationKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Animation fadeAnim = AnimationUtils.loadAnimation(owner.activity, R.anim.fade_in_500_dur);
            owner.activity.topBarLayout.startAnimation(fadeAnim);
            owner.activity.bottomBarLayout.startAnimation(fadeAnim);
            owner.activity.headerPanel.startAnimation(fadeAnim);
            owner.activity.hourLabelText.startAnimation(fadeAnim);

            owner.activity.topBarLayout.setVisibility(View.VISIBLE);
            owner.activity.bottomBarLayout.setVisibility(View.VISIBLE);
            owner.activity.headerPanel.setVisibility(View.VISIBLE);
            owner.activity.hourLabelText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
