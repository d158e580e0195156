/*
 * Client-side endpoint for talking to ObletiaService through Messengers. Setters record
 * activation, accuracy mode and token in PendingSettings and send them at once only while a bind
 * is in progress. BindingConnection replays the recorded values when the service connects.
 * Outgoing messages go through sendMessage on the service Messenger, and replies arrive through
 * ClientHandler into processMessage, which updates ModeState and the shared last location and
 * calls the registered listeners. Until the connection callback sets serviceMessenger, each send
 * returns false.
 */
package app.obletia.client;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.obletia.codec.MessageCodec;
import app.obletia.messaging.MessageParser;
import app.position.AccuracyMode;
import app.position.PositionState;

import com.obletia.service.ObletiaService;
import com.obletia.smartposition.SmartLocation;

import lib.log.Logger;

/**
 * Obletia component to connect to and communicate with Obletia service
 */
public class ServiceClient {
  /**
   * Static and shared by every ServiceClient instance; each incoming location message with code
   * 103 overwrites it.
   */
  public final static SmartLocation lastLocation = new SmartLocation();

  public final Context context;
  /**
   * bound records that bind() was requested and stays true across disconnects. binding holds the
   * result of the last Context.bindService call and gates the setters below.
   */
  public boolean bound;
  public boolean binding;

  public final ServiceConnection serviceConnection = new BindingConnection(ServiceClient.this);
  public final PendingSettings settings;
  /**
   * Replaced with a fresh instance on each bindService call, so state from an earlier connection
   * is not carried over.
   */
  public ModeState state;
  
  public ClientStateListener listener;
  public MeasurementListener feedbackListener;

  /**
   * Null until BindingConnection.onServiceConnected runs, and null again after a disconnect;
   * sendMessage checks it before each send.
   */
  public Messenger serviceMessenger;
  public final Messenger clientMessenger;
  public final Handler handler;

  public ServiceClient(Context context) {
    this.context = context;
    bound = binding = false;
    settings = new PendingSettings();
    state = new ModeState();
    listener = null;
    feedbackListener = null;
    serviceMessenger = null;
    handler = new ClientHandler(this);
    clientMessenger = new Messenger(handler);
  }

  public static Messenger setServiceMessenger(ServiceClient client, Messenger messenger) {
    client.serviceMessenger = messenger;
    return messenger;
  }

  public static Messenger getClientMessenger(ServiceClient client) {
    return client.clientMessenger;
  }

  public static boolean clearBinding(ServiceClient client) {
    client.binding = false;
    return false;
  }

  public static boolean isBound(ServiceClient client) {
    return client.bound;
  }

  public static void rebind(ServiceClient client) {
    client.bindService();
  }

  public static PendingSettings getSettings(ServiceClient client) {
    return client.settings;
  }

  public static boolean dispatchMessage(ServiceClient client, Message msg) {
    return client.sendMessage(msg);
  }

  /**
   * Activate positioning
   */
  public void activate() {
    // The value is stored even when not binding, so the connection callback can replay it.
    // sendMessage still returns false if the service has not connected yet.
    settings.active = true;
    if (!binding)
      return;
    sendMessage(MessageCodec.createMessage(1));
  }

  /**
   * Deactivate positioning
   */
  public void deactivate() {
    settings.active = false;
    if (!binding)
      return;
    sendMessage(MessageCodec.createMessage(2));
  }

  public void setMode(AccuracyMode mode) {
    settings.mode = mode;
    if (!binding)
      return;
    sendMessage(MessageParser.createModeMessage(mode));
  }

  public void setToken(String token) {
    settings.token = token;
    if (!binding)
      return;
    sendMessage(MessageParser.createTokenMessage(token));
  }

  public void bind() {
    // Repeated calls are ignored once bound is true. bound is set before bindService so that a
    // later disconnect triggers a rebind.
    if (bound)
      return;
    Logger.info("Service bind");
    bound = true;
    bindService();
  }

  public Context getContext() {
    return context;
  }

  public final boolean sendMessage(Message msg) {
    // Returns true only when a service Messenger exists, msg is non-null and the send completes. A
    // RemoteException, which signals that the remote process is unreachable, is logged and
    // reported as false.
    if (serviceMessenger != null && msg != null) {
      // unused log arguments
      Object[] logArgs = {msg};

      try {
        serviceMessenger.send(msg);
        return true;
      } catch (RemoteException e) {
        Logger.error("Exception: %s", e.getMessage());
      }
    }
    return false;
  }

  public final void bindService() {
    try {
      Intent intent = new Intent(context, ObletiaService.class);
      // Unique URI per client instance
      intent.setData(Uri.parse("hivexclient://" + Integer.toHexString(this.hashCode())));
      // BIND_AUTO_CREATE starts the service if needed. A false result leaves binding false, so the
      // setters keep only storing their values.
      binding = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
      state = new ModeState(); // reset state
    } catch (RuntimeException e) {
      Logger.error("Exception: %s", e.getMessage());
    }
  }

  public static void processMessage(ServiceClient client, Message msg) {
    // A fresh parser wraps each message, and its getters read the message's Bundle on demand.
    MessageParser parser = new MessageParser();
    parser.message = msg;

    // Code 102 carries state and mode, as built by MessageParser.createStateMessage. enabled is
    // derived as any state other than OFF.
    if (parser.message != null && parser.message.what == 102) {
      ModeState.setState(client.state, PositionState.fromInt(parser.message.getData().getInt("state")));
      ModeState.setMode(client.state, parser.getMode());
      ModeState.setEnabled(client.state, client.state.getState() != PositionState.OFF);

      if (client.listener != null)
        client.listener.onStateChanged();
    } else if (parser.message != null && parser.message.what == 103) {
      // The SmartLocation is unparcelled here for the shared field and unparcelled again for the
      // listener call.
      lastLocation.set(parser.getLocation());

      if (client.listener != null)
        client.listener.onLocationChanged(parser.getLocation());

    } else if (parser.isFeedback()) {
      // isFeedback tests for code 201. The ObletiaFeedback is unparcelled only when a feedback
      // listener is set.
      if (client.feedbackListener != null)
        client.feedbackListener.onFeedback(parser.getFeedback());

    } else if (parser.message != null && parser.message.what == 304) {
      // Codes 304 to 307 come from CallEventAdapter: 304 and 305 mark mobile peak start and end,
      // and 306 and 307 mark other valid network types. The user, channel and peak longs feed the
      // listener's time, sessionId and phoneState arguments in that order.
      if (client.feedbackListener != null)
        client.feedbackListener.onMobileStart(parser.getUser(), parser.getChannel(), parser.getPeak());

    } else if (parser.message != null && parser.message.what == 305) {
      if (client.feedbackListener != null)
        client.feedbackListener.onMobileEnd(parser.getUser(), parser.getChannel(), parser.getPeak());

    } else if (parser.message != null && parser.message.what == 306) {
      if (client.feedbackListener != null)
        client.feedbackListener.onWifiStart(parser.getUser(), parser.getChannel(), parser.getPeak());

    } else if (parser.message != null && parser.message.what == 307) {
      if (client.feedbackListener != null)
        client.feedbackListener.onWifiEnd(parser.getUser(), parser.getChannel(), parser.getPeak());
    }
  }
  
  /**
   * Holds values set through the setters. A null field means never set, and BindingConnection
   * skips it when replaying.
   */
  class PendingSettings {
    public Boolean active = null;
    public String token = null;
    public AccuracyMode mode = null;

    public Boolean getActive() {
      return active;
    }

    public String getToken() {
      return token;
    }

    AccuracyMode getMode() {
      return mode;
    }
  }

  /**
   * Latest state and mode reported by the service through code 102 messages.
   */
  private static class ModeState {
    public boolean enabled = false;
    public AccuracyMode mode = null;
    public PositionState state = null;

    static void setEnabled(ModeState modeState, boolean enabled) {
      modeState.enabled = enabled;
    }

    static void setMode(ModeState modeState, AccuracyMode mode) {
      modeState.mode = mode;
    }

    static void setState(ModeState modeState, PositionState state) {
      modeState.state = state;
    }

    PositionState getState() {
      return state;
    }
  }
}
