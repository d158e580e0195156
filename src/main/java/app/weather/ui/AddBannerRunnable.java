/*
 * Runs on the messages screen: it creates a Banner for the activity, adds it to the activity's
 * raykaContainer, and then makes that container visible.
 */
package app.weather.ui;

import android.view.View;

import com.app.weatherclock.MessagesActivity;
import com.raykaad.Banner;

public class AddBannerRunnable implements Runnable {
    public final MessagesActivity activity;

    public AddBannerRunnable(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Banner banner = new Banner(activity);
        activity.raykaContainer.addView(banner);
        activity.raykaContainer.setVisibility(View.VISIBLE);
    }
}
