/*
 * Wraps one provider's LocationManager request. The active flag tracks whether a request is
 * registered, and minTime is kept so restart() can repeat it. The system callbacks are final and
 * forward to the onFix() and hook methods that subclasses override.
 */
package app.position.base;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import lib.log.Logger;

/** Requests one provider's fixes on the calling thread's Looper and hands them to onFix(). */
public abstract class ProviderListener implements LocationListener {
    public final LocationManager locationManager;
    public final String provider;
    /**
     * True only after requestLocationUpdates() has succeeded; stop() relies on it to decide
     * whether to remove updates.
     */
    public boolean active;
    public long minTime;

    public ProviderListener(LocationManager locationManager, String provider) {
        this.locationManager = locationManager;
        this.provider = provider;
    }

    public abstract void onFix(Location location);

    /** hard is true when the system reports the provider off. */
    public void onProviderDisabled(boolean hard) {
    }

    public void onProviderEnabled(boolean hard) {
    }

    /** A provider that is missing or not permitted leaves the listener inactive. */
    public final void start(long minTime) {
        // Clearing any earlier request first keeps at most one registration per listener, so
        // calling start() again changes the interval rather than doubling updates.
        stop();
        this.minTime = minTime;
        try {
            // The minimum distance is 0, so only minTime throttles updates.
            locationManager.requestLocationUpdates(provider, minTime, 0f, this);
            // Set only after the request call returns, so a thrown exception leaves active false.
            active = true;
        } catch (RuntimeException e) {
            Logger.error("No %s updates: %s", provider, e.getMessage());
        }
    }

    public final void stop() {
        if (active) {
            locationManager.removeUpdates(this);
        }
        active = false;
    }

    /** Requests the updates anew, if they are requested. */
    public final void restart() {
        if (active) {
            start(minTime);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        onFix(location);
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // A system callback counts as a hard disable; the boolean hooks may be called with false
        // elsewhere.
        onProviderDisabled(true);
    }

    @Override
    public final void onProviderEnabled(String provider) {
        onProviderEnabled(true);
    }
}
