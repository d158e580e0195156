/*
 * The callbacks that MeasTracker's engine sends to its owner, one per kind of event it detects.
 */
package app.obletia.telephony;

import com.obletia.smartposition.SmartLocation;

import app.brabevik.TrafficMonitor;
import app.brabevik.telephony.CallEvent;

/** What the measurement engine reports to the service: data bursts, call events and mobility fixes. */
public interface MeasListener {
    /**
     * sessionId is the burst's start time in milliseconds; elapsed is 0 on start and the burst's
     * duration on end.
     */
    void onPeakStart(long time, long sessionId, long elapsed, TrafficMonitor.NetworkType networkType);

    void onPeakEnd(long time, long sessionId, long elapsed, TrafficMonitor.NetworkType networkType);

    void onCallEvent(CallEvent callEvent);

    void onLocation(SmartLocation location);
}
