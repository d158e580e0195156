package app.position;

import android.location.Location;

import com.obletia.smartposition.SmartLocation;

/**
 * Callbacks from PositionManager. onStateChange gets the mode together with the state, so a
 * receiver can tell which mode produced it.
 */
public interface PositionListener {
    /**
     * Called when a new SmartLocation is available.
     *
     * @param location the new location
     */
    void onLocation(SmartLocation location);

    /**
     * Called when a location is received from a position source.
     *
     * @param source   Source of this location
     * @param location Position information
     */
    void onSourceLocation(LocationSource source, Location location);

    /**
     * Called when the position state changes.
     *
     * @param state Current state
     * @param mode  Mode used to produce this state
     */
    void onStateChange(PositionState state, AccuracyMode mode);
}
