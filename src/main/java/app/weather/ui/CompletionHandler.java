/*
 * Handler that calls markDirty on an EqItemAdapter when a message with what 1 arrives; messages
 * with any other code are ignored.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Completion handler. When message what=1 arrives, runs callback.
 */
public class CompletionHandler extends Handler {
    public final EqItemAdapter callback;

    public CompletionHandler(EqItemAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            callback.markDirty();
        }
    }
}
