package app.obletia.messaging;

import java.util.HashSet;

import app.obletia.client.ClientFacade;
import app.brabevik.telephony.CallEvent;

/**
 * Base for handlers of connection feedback derived from collected call events
 */
public abstract class FeedbackHandler {
  public abstract void onFeedback(ClientFacade.ConnectionFeedbackType feedback);

  /**
   * A set, so a repeated event counts once per call. CallEventAdapter clears it on START and END.
   */
  public final HashSet<CallEvent> events;

  public FeedbackHandler() {
    events = new HashSet<>();
  }
}
