/*
 * Groups the Wi-Fi counters of one cell session. update feeds one link sample to the access point
 * map and to the RSSI, channel and link speed counters, and reset ends their timing.
 */
package app.brabevik;

/**
 * The Wi-Fi part of a cell session: time per Wi-Fi state (stats), and time per access point, RSSI,
 * channel and link speed of the connected link.
 */
public final class AdFailureHost {
    /**
     * update and reset both leave stats alone.
     */
    public final DurationCounter stats = new DurationCounter();
    public final StringDurationMap bssid = new StringDurationMap();
    public final DurationCounter rssi = new DurationCounter();
    public final DurationCounter channel = new DurationCounter();
    public final DurationCounter linkSpeed = new DurationCounter();

    public void update(LinkSample sample) {
        bssid.setKey(sample.bssid);
        rssi.add(sample.rssi);
        channel.add(sample.channel);
        linkSpeed.add(sample.linkSpeed);
    }

    /** Stops the timing; the times stay. */
    public void reset() {
        // The access point map is stopped rather than reset, unlike the three counters.
        bssid.stop();
        rssi.reset();
        channel.reset();
        linkSpeed.reset();
    }
}
