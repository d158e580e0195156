package app.probe.geofence;

/** An action of a geofence, kept as JSON by ProbePrefs; nothing in the probe reads its content. */
public class GeofenceAction {
}
