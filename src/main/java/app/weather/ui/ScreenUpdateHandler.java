/*
 * Handler that asks the owning ProductListAdapter to refresh when it receives message code 1;
 * every other code is ignored.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

public class ScreenUpdateHandler extends Handler {
    public final ProductListAdapter owner;

    public ScreenUpdateHandler(ProductListAdapter owner) {
        super();
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1)
            owner.requestRefresh();
    }
}
