/*
 * Handler that passes message code 1 to requestRefresh on its adapter. Every other message code is
 * ignored.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

public class RefreshHandler extends Handler {
    public final CityListAdapter adapter;

    public RefreshHandler(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            adapter.requestRefresh();
        }
    }
}
