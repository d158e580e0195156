package app.weather.ui;

import android.os.Handler;
import android.os.Message;

/**
 * When a message with what=1 arrives, runs the callback.
 */
public class ProgressHandler extends Handler {
    public final RouteView callback;

    public ProgressHandler(RouteView callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other what values are ignored. The handler runs on the Looper of the thread that built
        // it.
        if (msg.what == 1) {
            callback.markDirty();
        }
    }
}
