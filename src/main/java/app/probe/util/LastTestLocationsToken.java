package app.probe.util;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * TypeToken for HashMap<String, String> for last test locations
 */
public class LastTestLocationsToken extends TypeToken<HashMap<String, String>> {
    public final ProbePrefs prefs;

    /**
     * Same type as StringMapToken. getLastTestLocations uses this one on the same key.
     */
    public LastTestLocationsToken(final ProbePrefs probePrefs) {
        super();
        this.prefs = probePrefs;
    }
}
