/*
 * Passes a message's text into the market preload. handleMessage stores msg.obj on the activity
 * and then starts a new MarketPreloadTask, with this handler as the task's owner.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

import com.app.weatherclock.MarketActivity;

/**
 * Handles market message to start preloading market items.
 */
public class MarketPreloadHandler extends Handler {
    public final MarketActivity activity;

    public MarketPreloadHandler(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a String. It becomes secondText, which the preload task passes to
        // DatabaseHelper. A wrong type is caught and printed.
        try {
            activity.secondText = (String) msg.obj;
            // secondText is set before the task starts so the task reads the new value. Each
            // message starts a separate task.
            new MarketPreloadTask(this).execute(new Void[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
