/*
 * Android Handler behind the client's Messenger: each message the service sends to the client is
 * passed unchanged to ServiceClient.processMessage on the handler's thread.
 */
package app.obletia.client;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for service responses addressed to Client
 */
public class ClientHandler extends Handler {
  public final ServiceClient client;

  public ClientHandler(ServiceClient client) {
    this.client = client;
  }

  @Override
  public void handleMessage(Message msg) {
    ServiceClient.processMessage(client, msg);
  }
}
