/*
 * Handler bound to an ItemListAdapter. A message whose what is 1 calls the adapter's allowRefresh,
 * and any other message is ignored.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {
    public final ItemListAdapter owner;

    public MessageHandler(ItemListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1){
            owner.allowRefresh();
        }
    }
}
