/*
 * Handles fixes from the passive provider, each of which names the provider that produced it. That
 * name picks the source, and a name other than gps or network leaves the source null. Only PASSIVE
 * and LOW_POWER modes use these fixes; other modes ignore them.
 */
package app.position;

import android.location.Location;
import android.location.LocationManager;

import app.position.base.PassiveProviderListener;

public final class PassiveListener extends PassiveProviderListener {
    public final PositionManager positionManager;

    public PassiveListener(PositionManager positionManager, LocationManager locationManager) {
        super(locationManager);
        this.positionManager = positionManager;
    }

    @Override
    public final void onPassiveLocation(Location location) {
        boolean fromGps = location.getProvider().equals("gps");
        boolean fromNetwork = location.getProvider().equals("network");
        LocationSource source = LocationSource.fromInt(-1);

        if (fromGps) {
            source = LocationSource.GPS;
        }

        if (fromNetwork) {
            source = LocationSource.NETWORK;
        }

        if (this.positionManager.mode == AccuracyMode.PASSIVE) {
            PositionManager.onSourceLocation(positionManager, source, location);
            // In PASSIVE mode both active providers are reported disabled after the fix; in
            // LOW_POWER mode only GPS is.
            this.positionManager.gpsListener.onProviderDisabled(false);
            this.positionManager.networkListener.onProviderDisabled(false);
        }

        if (this.positionManager.mode == AccuracyMode.LOW_POWER) {
            PositionManager.onSourceLocation(positionManager, source, location);
            this.positionManager.gpsListener.onProviderDisabled(false);
        }
    }
}
