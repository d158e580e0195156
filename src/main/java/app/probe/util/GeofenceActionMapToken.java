/*
 * Captures the generic type Map<String, ArrayList<GeofenceAction>> through subclassing, so getType
 * gives Gson the full parameterized type when ProbePrefs reads geofence actions.
 */
package app.probe.util;

import app.probe.geofence.GeofenceAction;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

/**
 * TypeToken for Map<String, ArrayList<GeofenceAction>> deserialization
 */
public class GeofenceActionMapToken extends TypeToken<Map<String, ArrayList<GeofenceAction>>> {
    public final ProbePrefs prefs;

    public GeofenceActionMapToken(final ProbePrefs probePrefs) {
        super();
        this.prefs = probePrefs;
    }
}
