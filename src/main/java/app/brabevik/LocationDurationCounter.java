package app.brabevik;

import com.obletia.smartposition.SmartLocation;

import app.position.LocationSource;

public final class LocationDurationCounter extends DurationCounter {
    public LocationSource network;

    /**
     * Only locations with m() true and g() identical to network change the key.
     */
    public final void onLocation(SmartLocation location) {
        if (!location.m())
            return;
        if (network != location.g())
            return;
        int distance = (int)location.b();

        setKey(distance);
    }

    // Moves the value into the next bucket of 10, 100 or 1000.
    @Override
    public final int toKey(int value) {
        if (value == 0)
            return value;
        int factor = 10;
        if (value > 50)
            factor = 100;
        if (value > 1000)
            factor = 1000;

        // 37 becomes 40, 40 becomes 50, 120 becomes 200 and 1500 becomes 2000.
        int adjustment = factor - (value % factor);
        return value + adjustment;
    }

    public LocationDurationCounter(LocationSource network) {
        this.network = network;
    }

}
