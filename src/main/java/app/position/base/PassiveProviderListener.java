/*
 * Routes the base listener's fixes to a passive-specific callback, fixing the provider to
 * LocationManager.PASSIVE_PROVIDER.
 */
package app.position.base;

import android.location.Location;
import android.location.LocationManager;

/** Fixes of the passive provider. */
public abstract class PassiveProviderListener extends ProviderListener {
    public PassiveProviderListener(LocationManager locationManager) {
        super(locationManager, LocationManager.PASSIVE_PROVIDER);
    }

    public abstract void onPassiveLocation(Location location);

    @Override
    public final void onFix(Location location) {
        onPassiveLocation(location);
    }
}
