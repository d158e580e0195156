/*
 * Subclassing captures HashMap<String, GridPoint>, which lets Gson rebuild the grid start-point
 * map that ProbePrefs stores as JSON.
 */
package app.probe.util;

import app.probe.geofence.GridPoint;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class GridPointMapToken extends TypeToken<HashMap<String, GridPoint>> {
    public final ProbePrefs prefs;

    public GridPointMapToken(final ProbePrefs probePrefs) {
        super();
        this.prefs = probePrefs;
    }
}
