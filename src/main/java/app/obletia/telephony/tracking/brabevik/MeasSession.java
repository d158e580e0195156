/*
 * Holds the band limits and the per-session records that SessionMonitor creates for each session.
 */
package app.obletia.telephony.tracking.brabevik;

import com.obletia.smartposition.SmartLocation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One mobility session: the locations within one speed band ({-1, -1} when the speed was unknown)
 * and how many of them came under each positioning mode and state.
 */
public final class MeasSession {
    /**
     * Both are -1 for the unknown band, matching SessionMonitor's defaults.
     */
    public final int minSpeed, maxSpeed;
    public final Track locationTrack = new Track(), locationHistory = new Track(), locationSamples = new Track();
    public final Counter modeCounter = new Counter(), stateCounter = new Counter();

    public MeasSession(int minSpeed, int maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    /** Keeps a copy of each location added, since the caller reuses its object. */
    public static final class Track extends ArrayList<SmartLocation> {
        @Override
        public boolean add(SmartLocation location) {
            // The copy is needed because the caller mutates the same SmartLocation for every fix;
            // storing the reference would leave every entry equal to the latest fix.
            SmartLocation copy = new SmartLocation();
            copy.set(location);
            return super.add(copy);
        }
    }

    public static final class Counter extends HashMap<Integer, Long> {
        public void increment(int key, long by) {
            // The first increment of a key stores by, and later ones add to it: increment(2, 1)
            // twice leaves 2 under key 2. Keys never incremented have no entry rather than 0.
            Long count = get(key);
            put(key, count == null ? by : count + by);
        }
    }
}
