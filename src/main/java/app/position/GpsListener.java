/*
 * Forwards GPS provider events to its PositionManager. Disabling calls
 * PositionManager.onProviderDisabled, enabling restarts the manager, and each fix goes to
 * onSourceLocation tagged LocationSource.GPS.
 */
package app.position;

import android.location.Location;
import android.location.LocationManager;

import app.position.base.GpsProviderListener;

public final class GpsListener extends GpsProviderListener {
    public final PositionManager positionManager;

    public GpsListener(PositionManager positionManager, LocationManager locationManager) {
        super(locationManager);
        this.positionManager = positionManager;
    }

    @Override
    public final void onProviderDisabled(boolean hard) {
        PositionManager.onProviderDisabled(this.positionManager);
    }

    @Override
    public final void onProviderEnabled(boolean hard) {
        // Enabling restarts the whole manager, not only this listener.
        this.positionManager.restart();
    }

    @Override
    public final void onGpsLocation(Location location) {
        PositionManager.onSourceLocation(this.positionManager, LocationSource.GPS, location);
    }
}
