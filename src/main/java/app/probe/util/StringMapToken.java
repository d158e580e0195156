/*
 * Captures HashMap<String, String> through subclassing, so Gson can rebuild the stored
 * test-location map in ProbePrefs.
 */
package app.probe.util;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * TypeToken for HashMap<String, String> deserialization
 */
public class StringMapToken extends TypeToken<HashMap<String, String>> {
    public final ProbePrefs prefs;

    public StringMapToken(final ProbePrefs probePrefs) {
        super();
        this.prefs = probePrefs;
    }
}
