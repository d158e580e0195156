/*
 * Handles the bind lifecycle of a ServiceClient. When the service connects, it stores a Messenger
 * for the binder and replays the activation, mode and token the client recorded while unconnected.
 * It then registers the client's own Messenger so that replies can come back. On disconnect it
 * drops the messenger and rebinds if the client still wants to be bound.
 */
package app.obletia.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import app.obletia.codec.MessageCodec;
import app.obletia.messaging.MessageParser;

import lib.log.Logger;

/**
 * Service connection to bind Client to Service
 */
public class BindingConnection implements ServiceConnection {
  public final ServiceClient client;

  public BindingConnection(ServiceClient client) {
    this.client = client;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder iBinder) {
    Logger.info("Service connected");
    client.serviceMessenger = new Messenger(iBinder);

    // Settings are replayed before the registration request below. A null field means the caller
    // never set it, so nothing is sent for it.
    if (ServiceClient.getSettings(client).getActive() != null) {
      if (ServiceClient.getSettings(client).getActive())
        ServiceClient.dispatchMessage(client, MessageCodec.createMessage(1));
      else
        ServiceClient.dispatchMessage(client, MessageCodec.createMessage(2));
    }
    if (ServiceClient.getSettings(client).getMode() != null)
      ServiceClient.dispatchMessage(client, MessageParser.createModeMessage(ServiceClient.getSettings(client).getMode()));

    if (ServiceClient.getSettings(client).getToken() != null)
      ServiceClient.dispatchMessage(client, MessageParser.createTokenMessage(ServiceClient.getSettings(client).getToken()));

    ServiceClient.dispatchMessage(client, MessageParser.createRequest(ServiceClient.getClientMessenger(client), true));
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    Logger.info("Service disconnected");

    // bound stays true through a disconnect, so a client that called bind() is bound again.
    // binding is cleared, so the setters only store values until the new bindService call reports
    // success.
    ServiceClient.clearBinding(client);
    client.serviceMessenger = null;
    if (ServiceClient.isBound(client))
      ServiceClient.rebind(client);
  }
}
