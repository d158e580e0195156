// Stand-in for Google Play services location (com.google.android.gms.location): what updates to ask for.
package com.google.android.gms.location;

public class LocationRequest {
    /** Balanced power is served by Android's network provider. */
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 1;

    int numUpdates = Integer.MAX_VALUE;
    /**
     * Starts at 0, unlike Play services' default, so Android may send updates as often as it can.
     */
    long fastestInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }

    /** Handed on as the shortest time between updates. */
    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    /** The fastest interval bounds Android's updates; this one is not handed on. */
    public LocationRequest setInterval(long millis) {
        return this;
    }

    /** Updates are not batched here. */
    public LocationRequest setMaxWaitTime(long millis) {
        return this;
    }

    /** Balanced power is the only priority asked for. */
    public LocationRequest setPriority(int priority) {
        return this;
    }
}
