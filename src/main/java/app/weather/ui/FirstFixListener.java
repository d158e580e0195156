/*
 * Handles the first location update of a LocationFinder lookup by clearing the lookup's shared
 * state (timer and both provider listeners) and then passing the fix to the finder's callback.
 */
package app.weather.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * A provider's first fix ends the lookup early: the timeout is cancelled, both providers stop and
 * the fix goes to the callback.
 */
public class FirstFixListener implements LocationListener {
    public final LocationFinder finder;

    public FirstFixListener(LocationFinder finder) {
        this.finder = finder;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The timer may be null when no timeout was scheduled. Cancelling it first stops it from
        // firing after the fix has been delivered.
        if (finder.timeoutTimer != null) {
            finder.timeoutTimer.cancel();
        }
        // Both listeners are removed, not only the one that fired, so a later fix from the other
        // provider is not delivered again.
        finder.locationManager.removeUpdates(finder.gpsListener);
        finder.locationManager.removeUpdates(finder.networkListener);
        finder.callback.onLocation(location);
    }

    /**
     * Status and enable/disable changes are ignored; only a fix ends the lookup.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
