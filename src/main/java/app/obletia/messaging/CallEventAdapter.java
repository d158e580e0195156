/*
 * Bridges telephony measurement callbacks to the service's client broadcasts. Traffic peak start
 * and end events become measurement messages whose code tells mobile from other networks, and
 * locations are rebroadcast as code 303. Call events are collected in the session's
 * FeedbackHandler set until the call ends. At that point at most one connection feedback is raised
 * from what was seen.
 */
package app.obletia.messaging;

import android.os.Message;

import com.obletia.smartposition.SmartLocation;

import app.obletia.client.ClientFacade;
import app.obletia.codec.MessageCodec;
import app.brabevik.telephony.CallEvent;
import app.obletia.telephony.MeasListener;
import app.brabevik.TrafficMonitor;

import java.util.ArrayList;

/**
 * Adapter converting measurement and call events to Obletia messages
 */
public final class CallEventAdapter implements MeasListener {
  public final ServiceHandler session;

  public CallEventAdapter(ServiceHandler session) {
    this.session = session;
  }

  @Override
  public final void onPeakStart(long time, long mobileSessionId, long peakTimeElapsed, TrafficMonitor.NetworkType peakPhoneState) {
    // unused log arguments
    Object[] logArgs = {time, mobileSessionId, peakTimeElapsed, peakPhoneState.toString()};
    // NOT_VALID peaks are dropped. MOBILE maps to 304 and any other valid type maps to 306, the
    // codes ServiceClient turns into onMobileStart and onWifiStart. The elapsed peak time travels
    // in the peak slot.
    if (peakPhoneState != TrafficMonitor.NetworkType.NOT_VALID)
      ServiceHandler.broadcast(ServiceHandler.getListeners(session),
          peakPhoneState == TrafficMonitor.NetworkType.MOBILE ?
              MessageParser.createMeasurementMessage(304, time, mobileSessionId, peakTimeElapsed) :
              MessageParser.createMeasurementMessage(306, time, mobileSessionId, peakTimeElapsed));
  }

  @Override
  public final void onCallEvent(CallEvent callEvent) {
    // unused log arguments
    Object[] logArgs = {callEvent};
    // Events accumulate in a HashSet owned by the mode listener, so repeats within one call
    // collapse to one entry.
    FeedbackHandler connectionFeedback = ServiceHandler.getModeListener(session);

    // A START clears anything left from an earlier call that never reported END.
    if (callEvent == CallEvent.START) {
      connectionFeedback.events.clear();
    }

    connectionFeedback.events.add(callEvent);
    // Feedback is decided only once END is in the set, with a fixed priority. An abnormally short
    // call gives CALL_NO_ACCESS even if a drop was also seen, any drop variant gives CALL_DROPPED,
    // and BAD_QUAL alone gives CALL_BAD_QUALITY. For START, BAD_QUAL, END the result is
    // CALL_BAD_QUALITY; START, END sends nothing.
    if (connectionFeedback.events.contains(CallEvent.END)) {
      if (connectionFeedback.events.contains(CallEvent.FAILURE_ABNORMALLY_SHORT)) {
        connectionFeedback.onFeedback(ClientFacade.ConnectionFeedbackType.CALL_NO_ACCESS);
      } else if (connectionFeedback.events.contains(CallEvent.FAILURE_DROP)
          || connectionFeedback.events.contains(CallEvent.FAILURE_DROP_HO)
          || connectionFeedback.events.contains(CallEvent.FAILURE_DROP_HO_IRAT)
          || connectionFeedback.events.contains(CallEvent.FAILURE_DROP_HO_SRVCC)
          || connectionFeedback.events.contains(CallEvent.FAILURE_DROP_HO_SRVCC_RADIO)) {
        connectionFeedback.onFeedback(ClientFacade.ConnectionFeedbackType.CALL_DROPPED);
      } else if (connectionFeedback.events.contains(CallEvent.BAD_QUAL)) {
        connectionFeedback.onFeedback(ClientFacade.ConnectionFeedbackType.CALL_BAD_QUALITY);
      }
    }

    // Clearing after END means the next call starts from an empty set even without a START event.
    if (callEvent == CallEvent.END) {
      connectionFeedback.events.clear();
    }
  }

  @Override
  public final void onPeakEnd(long time, long mobileSessionId, long peakTimeElapsed, TrafficMonitor.NetworkType peakPhoneState) {
    // unused log arguments
    Object[] logArgs = {time, mobileSessionId, peakTimeElapsed, peakPhoneState.toString()};
    // Mirrors onPeakStart with the end codes: 305 for MOBILE and 307 for other valid types.
    if (peakPhoneState != TrafficMonitor.NetworkType.NOT_VALID)
      ServiceHandler.broadcast(ServiceHandler.getListeners(session),
          peakPhoneState == TrafficMonitor.NetworkType.MOBILE ?
              MessageParser.createMeasurementMessage(305, time, mobileSessionId, peakTimeElapsed) :
              MessageParser.createMeasurementMessage(307, time, mobileSessionId, peakTimeElapsed));
  }

  @Override
  public final void onLocation(SmartLocation smartLocation) {
    ArrayList listeners = ServiceHandler.getListeners(session);
    // Uses the same smartlocation key as the code 103 location message, but sent under code 303.
    Message msg = MessageCodec.createMessage(303);
    msg.getData().putParcelable("smartlocation", smartLocation);
    ServiceHandler.broadcast(listeners, msg);
  }
}
