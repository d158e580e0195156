/*
 * Holds per-operator cycle lengths and two overrides for the measurement engine. The constructor
 * seeds a catch-all ".*" pattern of 900000 ms, which is 15 minutes.
 */
package telephony.cell;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Monitoring profiles: the cycle length for an operator key, looked up exactly and then by pattern
 * in insertion order. By default every operator gets 15-minute cycles. overrideDelay, when not
 * negative, replaces MonitorConfig.delay; minBatteryLevel is the GPS budget in ms of the battery
 * check, negative for none.
 */
public final class Prefs {
    public static final class Profile {
        /** Cycle length in ms, above 0. */
        public long interval;

        public Profile(long interval) {
            this.interval = interval;
        }
    }

    public String id = "default";
    public final HashMap<String, Profile> exactProfiles = new HashMap<>();
    public final LinkedHashMap<String, Profile> patternProfiles = new LinkedHashMap<>();
    public long overrideDelay = -1;
    public long minBatteryLevel = -1;

    public Prefs() {
        patternProfiles.put(".*", new Profile(900000L));
    }

    public boolean hasOverride() {
        // Zero counts as an override. Only negative values, such as the default -1, mean none.
        return overrideDelay >= 0;
    }
}
