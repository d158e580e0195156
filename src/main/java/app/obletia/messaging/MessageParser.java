/*
 * Static factories build service and client Messages by taking a coded Message from MessageCodec
 * and filling its Bundle under fixed keys. An instance wraps a received Message so that its
 * getters read those keys back. The getters assume message has been assigned and is non-null, and
 * isFeedback is the only one that checks.
 */
package app.obletia.messaging;

import android.os.Message;
import android.os.Messenger;

import app.obletia.codec.MessageCodec;
import app.position.AccuracyMode;
import app.position.PositionState;

import com.obletia.client.ObletiaFeedback;
import com.obletia.smartposition.SmartLocation;

/**
 * Processor for converting message content to related Obletia object.
 */
public final class MessageParser {
  public Message message;

  public static Message createRequest(Messenger replyTarget, boolean start) {
    Message msg;
    // Code 3 is sent on connect with start set, and false yields code 4. replyTo carries the
    // client's Messenger so that the service can address replies.
    if (start)
      msg = MessageCodec.createMessage(3);
    else
      msg = MessageCodec.createMessage(4);
    msg.replyTo = replyTarget;
    return msg;
  }

  public static Message createModeMessage(AccuracyMode mode) {
    Message msg = MessageCodec.createMessage(101);
    // Modes and states travel as their integer mValue and are turned back with fromInt on the
    // receiving side.
    msg.getData().putInt("mode", mode.mValue);
    return msg;
  }

  public static Message createStateMessage(PositionState state, AccuracyMode mode) {
    Message msg = MessageCodec.createMessage(102);
    msg.getData().putInt("state", state.mValue);
    msg.getData().putInt("mode", mode.mValue);
    return msg;
  }

  /**
   * The position update interval in ms, under code 105.
   */
  public static Message createIntervalMessage(long interval) {
    Message msg = MessageCodec.createMessage(105);
    msg.getData().putLong("interval", interval);
    return msg;
  }

  public static Message createLocationMessage(SmartLocation location) {
    Message msg = MessageCodec.createMessage(103);
    msg.getData().putParcelable("smartlocation", location);
    return msg;
  }

  public static Message createFeedbackMessage(ObletiaFeedback feedback) {
    Message msg = MessageCodec.createMessage(201);
    msg.getData().putParcelable("feedback", feedback);
    return msg;
  }

  public static Message createMeasurementMessage(int type, long time, long sessionId, long phoneState) {
    Message msg = MessageCodec.createMessage(type);
    // The keys do not follow the parameter names. CallEventAdapter passes time, session id and
    // elapsed peak time, which are stored under user, channel and peak.
    msg.getData().putLong("user", time);
    msg.getData().putLong("channel", sessionId);
    msg.getData().putLong("peak", phoneState);
    return msg;
  }

  public static Message createTokenMessage(String token) {
    Message msg = MessageCodec.createMessage(1001);
    msg.getData().putString("token", token);
    return msg;
  }

  public final boolean isFeedback() {
    return message != null && message.what == 201;
  }

  public final AccuracyMode getMode() {
    // A Bundle without a mode key yields 0, which is then passed to AccuracyMode.fromInt.
    return AccuracyMode.fromInt(message.getData().getInt("mode"));
  }

  public final SmartLocation getLocation() {
    // The class loader must be set before reading a Parcelable from a Bundle that came from
    // another process. Otherwise the SmartLocation class cannot be resolved during unmarshalling.
    message.getData().setClassLoader(SmartLocation.class.getClassLoader());
    return message.getData().getParcelable("smartlocation");
  }

  public final ObletiaFeedback getFeedback() {
    // The same class-loader step applies for ObletiaFeedback.
    message.getData().setClassLoader(ObletiaFeedback.class.getClassLoader());
    return (ObletiaFeedback) message.getData().getParcelable("feedback");
  }

  public final long getUser() {
    // A missing key returns 0 from Bundle.getLong, which also holds for channel and peak.
    return message.getData().getLong("user");
  }

  public final long getChannel() {
    return message.getData().getLong("channel");
  }

  public final long getPeak() {
    return message.getData().getLong("peak");
  }
}
