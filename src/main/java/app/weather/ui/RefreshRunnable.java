package app.weather.ui;

import com.app.weatherclock.MainActivity;

/**
 * Runnable that, when run, calls showAds on the MainActivity it was given.
 */
public class RefreshRunnable implements Runnable {
    public final MainActivity activity;

    public RefreshRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        activity.showAds();
    }
}
