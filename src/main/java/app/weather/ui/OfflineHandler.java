/*
 * Handler tied to an OfflineActivity: a message whose what code is 1 makes it call
 * showSmsConfirmDialog on that activity.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

import com.app.weatherclock.OfflineActivity;

public class OfflineHandler extends Handler {
    public final OfflineActivity activity;

    public OfflineHandler(OfflineActivity offlineActivity) {
        this.activity = offlineActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what code are ignored.
        if (msg.what == 1) {
            activity.showSmsConfirmDialog();
        }
    }
}
