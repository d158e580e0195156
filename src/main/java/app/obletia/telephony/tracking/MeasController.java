/*
 * Holds the SessionMonitor together with an on/off flag that decides whether it receives
 * locations.
 */
package app.obletia.telephony.tracking;

import app.obletia.telephony.tracking.brabevik.SessionMonitor;

/** Switches the mobility sessions on and off (on by default); LocationEventAdapter feeds monitor only while active. */
public final class MeasController {
    /**
     * Starts true, so sessions are fed until something turns it off.
     */
    public boolean active = true;
    public final SessionMonitor monitor;

    public MeasController(SessionMonitor monitor) {
        this.monitor = monitor;
    }
}
