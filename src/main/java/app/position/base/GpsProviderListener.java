/*
 * Routes the base listener's fixes to a GPS-specific callback, fixing the provider to
 * LocationManager.GPS_PROVIDER.
 */
package app.position.base;

import android.location.Location;
import android.location.LocationManager;

/** Fixes of the GPS provider. */
public abstract class GpsProviderListener extends ProviderListener {
    public GpsProviderListener(LocationManager locationManager) {
        super(locationManager, LocationManager.GPS_PROVIDER);
    }

    public abstract void onGpsLocation(Location location);

    @Override
    public final void onFix(Location location) {
        onGpsLocation(location);
    }
}
