/*
 * Holds at most one open session at a time, together with its anchor. Both are set by
 * startSession() and cleared by endSession(), so they are either both null or both set. The
 * location object is shared with the cell monitor and mutated in place, so every method reads its
 * current value.
 */
package app.obletia.telephony.tracking.brabevik;

import com.obletia.smartposition.SmartLocation;

import telephony.cell.MonitorConfig;

/**
 * Cuts the device's movement into mobility sessions: a session starts at a location (its anchor)
 * within a speed band, and ends when the device leaves the anchor's radius or the band, or when
 * the locations stop.
 */
public final class SessionMonitor {
    /**
     * This is the cell monitor's locator, passed in by MeasTracker rather than owned here.
     */
    public final SmartLocation location;
    public final MonitorConfig config;
    public AnchorPoint anchor;
    public MeasSession session;
    /**
     * -1 marks an unknown speed band; startSession() copies whatever values these hold at the
     * time.
     */
    public int minSpeed = -1, maxSpeed = -1;
    /** Set while the measurement engine runs. */
    public boolean running;

    public SessionMonitor(SmartLocation location, MonitorConfig config) {
        this.location = location;
        this.config = config;
    }

    /** Ends a session whose last location has become outdated. */
    public void refresh() {
        // With no open session, nothing happens even when the location is outdated.
        if (session != null && location.isOutdated()) {
            endSession();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void startSession() {
        session = new MeasSession(minSpeed, maxSpeed);
        // The anchor is the shared location's position at the moment the session starts.
        anchor = new AnchorPoint(location.getLatitude(), location.getLongitude());
    }

    public void endSession() {
        session = null;
        anchor = null;
    }

    public void onDistanceExceeded() {
        endSession();
    }
}
