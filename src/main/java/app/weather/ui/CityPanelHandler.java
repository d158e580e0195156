/*
 * A Handler that calls refresh on its CityPanel when it receives a message whose what is 1; other
 * messages are ignored.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

public class CityPanelHandler extends Handler {
    public final CityPanel owner;

    public CityPanelHandler(CityPanel panel) {
        owner = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.refresh();
        }
    }
}
