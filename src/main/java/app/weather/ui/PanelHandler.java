/*
 * Handler that makes the owning ItemsAdapter allow a refresh when message code 1 arrives; other
 * codes are ignored.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

public class PanelHandler extends Handler {
    public final ItemsAdapter owner;
    public PanelHandler(ItemsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            owner.allowRefresh();
        }
    }
}
