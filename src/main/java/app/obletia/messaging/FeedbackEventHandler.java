package app.obletia.messaging;

import com.obletia.client.ObletiaFeedback;

import app.obletia.client.ClientFacade;

/**
 * Processor for high-level events and sending feedbacks.
 */
public final class FeedbackEventHandler extends FeedbackHandler {
  public final ServiceHandler session;

  public FeedbackEventHandler(ServiceHandler session) {
    this.session = session;
  }

  /**
   * Each feedback type is wrapped with ObletiaFeedback and broadcast as code 201, which clients
   * detect through isFeedback.
   */
  @Override
  public final void onFeedback(ClientFacade.ConnectionFeedbackType feedback) {
    // unused log arguments
    Object[] logArgs = {feedback};
    ObletiaFeedback data = new ObletiaFeedback(feedback);
    ServiceHandler.broadcast(ServiceHandler.getListeners(session), MessageParser.createFeedbackMessage(data));
  }
}
