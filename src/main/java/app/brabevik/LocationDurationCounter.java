package app.brabevik;

import com.obletia.smartposition.SmartLocation;

import app.position.LocationSource;

public final class LocationDurationCounter extends DurationCounter {
    public LocationSource network;

    /**
     * Only valid locations whose source is network change the key, which is the accuracy in metres.
     */
    public final void add(SmartLocation location) {
        if (!location.isValid())
            return;
        if (network != location.getSource())
            return;
        int distance = (int)location.getAccuracy();

        add(distance);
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
