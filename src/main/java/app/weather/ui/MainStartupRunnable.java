/*
 * First startup stage for MainActivity: builds the menu, loads settings, resets the clock timer
 * and starts the clock hand animations, then posts MainStartupAnimRunnable on a new Handler to run
 * 1100 ms later.
 */
package app.weather.ui;

import android.os.Handler;

import com.app.weatherclock.MainActivity;

public class MainStartupRunnable implements Runnable {
    public final MainActivity activity;

    public MainStartupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            activity.populateMenu();
            activity.loadSettings();
            activity.resetClockTimer();
            activity.startClockHandAnimations();
            (new Handler()).postDelayed(new MainStartupAnimRunnable(this), 1100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
