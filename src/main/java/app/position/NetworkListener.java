/*
 * Forwards network provider events to its PositionManager. Disabling calls
 * PositionManager.onProviderDisabled, enabling restarts the manager, and each fix goes to
 * onSourceLocation tagged LocationSource.NETWORK.
 */
package app.position;

import android.location.Location;
import android.location.LocationManager;

import app.position.base.NetworkProviderListener;

public final class NetworkListener extends NetworkProviderListener {
    public final PositionManager positionManager;

    public NetworkListener(PositionManager positionManager, LocationManager locationManager) {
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
    public final void onNetworkLocation(Location location) {
        PositionManager.onSourceLocation(this.positionManager, LocationSource.NETWORK, location);
    }
}
