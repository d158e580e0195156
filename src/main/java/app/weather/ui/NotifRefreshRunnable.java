/*
 * A Runnable that, when run, asks the held NotifContentActivity to show all its ads.
 */
package app.weather.ui;

import com.app.weatherclock.NotifContentActivity;

public class NotifRefreshRunnable implements Runnable {
    public final NotifContentActivity activity;

    public NotifRefreshRunnable(NotifContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAllAds();
    }
}
