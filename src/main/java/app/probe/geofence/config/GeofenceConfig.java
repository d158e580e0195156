package app.probe.geofence.config;

/** The probe's geofence configuration, kept as JSON by ProbePrefs; nothing in the probe reads its content. */
public class GeofenceConfig {
}
