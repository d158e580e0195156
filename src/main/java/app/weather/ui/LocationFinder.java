/*
 * Finds the device location. It registers a listener with each enabled provider, GPS and network.
 * Twenty seconds later a timer task removes both listeners and reports the newer of the providers'
 * last-known fixes to the callback. start must run first, because it sets the callback, location
 * manager and provider flags that the timer task reads. Both FirstFixListener instances receive
 * this finder as their owner.
 */
package app.weather.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Discovers the user's location using GPS and/or network providers with a 20-second timeout.
 * The result (the newer last-known location) is delivered to a LocationCallback.
 */
public class LocationFinder {

    public LocationManager locationManager;
    public Timer timeoutTimer;
    public LocationCallback callback;
    /**
     * start writes these flags, and the timeout task reads them to choose which providers to query
     * for a last-known location.
     */
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;

    public LocationListener networkListener = new FirstFixListener(this);
    public LocationListener gpsListener = new FirstFixListener(this);

    /**
     * Returns false only when neither provider is enabled; then no updates are requested, no timer
     * starts and the callback is never called. Any other exception is printed and true is still
     * returned.
     */
    public boolean start(Context context, LocationCallback cb) {
        try {
            callback = cb;
            // The manager is looked up once and reused on later start calls.
            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            // If a provider status check throws, its flag keeps its previous value, which is false
            // on the first call.
            try { gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); } catch (Exception e) { }
            try { networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); } catch (Exception e) { }
            if (!gpsEnabled && !networkEnabled) return false;
            if (gpsEnabled) {
                // A minimum time of 0 and a minimum distance of 0 request every update the
                // provider produces.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f, gpsListener);
            }
            if (networkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0f, networkListener);
            }
            timeoutTimer = new Timer();
            // Each call creates a new Timer whose task fires once after 20000 ms on the timer's
            // own thread, so the callback runs off the main thread.
            timeoutTimer.schedule(new LocationTimeoutTask(), 20000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    class LocationTimeoutTask extends TimerTask {
        @Override
        public void run() {
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
            Location gpsLocation = null;
            Location networkLocation = null;
            if (gpsEnabled) {
                gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (networkEnabled) {
                networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // When both fixes exist, the one with the larger getTime wins: GPS at 1000 and network
            // at 900 picks GPS, and equal times pick network.
            if (gpsLocation != null && networkLocation != null) {
                if (gpsLocation.getTime() > networkLocation.getTime()) {
                    try { callback.onLocation(gpsLocation); } catch (Exception ex) { ex.printStackTrace(); }
                } else {
                    try { callback.onLocation(networkLocation); } catch (Exception ex) { ex.printStackTrace(); }
                }
            } else if (gpsLocation != null) {
                try { callback.onLocation(gpsLocation); } catch (Exception ex) { ex.printStackTrace(); }
            } else if (networkLocation != null) {
                try { callback.onLocation(networkLocation); } catch (Exception ex) { ex.printStackTrace(); }
            } else {
                // With no fix from either provider the callback still runs, receiving null.
                try { callback.onLocation(null); } catch (Exception ex) { ex.printStackTrace(); }
            }
        }
    }

    /**
     * Callers subclass this to receive the location that each start call's timeout task reports.
     */
    public static abstract class LocationCallback {
        public abstract void onLocation(Location location);
    }
}
