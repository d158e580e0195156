/*
 * Immutable start coordinates, captured when a session begins.
 */
package app.obletia.telephony.tracking.brabevik;

/** Where a mobility session started. */
public final class AnchorPoint {
    public final double latitude, longitude;

    public AnchorPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
