/*
 * Routes the base listener's fixes to a network-specific callback, fixing the provider to
 * LocationManager.NETWORK_PROVIDER.
 */
package app.position.base;

import android.location.Location;
import android.location.LocationManager;

/** Fixes of the network provider. */
public abstract class NetworkProviderListener extends ProviderListener {
    public NetworkProviderListener(LocationManager locationManager) {
        super(locationManager, LocationManager.NETWORK_PROVIDER);
    }

    public abstract void onNetworkLocation(Location location);

    @Override
    public final void onFix(Location location) {
        onNetworkLocation(location);
    }
}
