/*
 * A plain latitude/longitude pair, made from an Android Location.
 */
package app.probe.geofence;

import android.location.Location;

/** A stored test start point (kept as JSON by ProbePrefs). */
public class GridPoint {
    public double latitude;
    public double longitude;

    /** Null for a null location. */
    public static GridPoint fromLocation(Location location) {
        if (location == null) {
            return null;
        }
        GridPoint point = new GridPoint();
        // Only the coordinates are kept; altitude, accuracy and time are dropped.
        point.latitude = location.getLatitude();
        point.longitude = location.getLongitude();
        return point;
    }
}
