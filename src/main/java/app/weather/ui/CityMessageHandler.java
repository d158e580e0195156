/*
 * Handler on the creating thread's Looper that maps CityActivity's message codes to UI calls;
 * codes other than 2, 4, 5 and 6 are ignored.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

import com.app.weatherclock.CityActivity;

/**
 * The city list's messages: 2 a city is being added (loading overlay), 4 a row was tapped, 5 the
 * city was already added, 6 a time-machine city was chosen (close).
 */
public class CityMessageHandler extends Handler {
    public final CityActivity activity;

    public CityMessageHandler(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only msg.what is read; arg1, arg2 and obj carry nothing here, so senders need not fill
        // them.
        switch (msg.what) {
            case 2:
                activity.showList();
                break;
            case 4:
                activity.stopIconAnimation();
                break;
            case 5:
                activity.showErrorToast();
                break;
            case 6:
                activity.closeScreen();
                break;
        }
    }
}
