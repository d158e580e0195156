/*
 * Resolves a device location string from three sources: a content-provider URI given by the
 * caller, a static cached value, and the fused location provider of Google Play services. A lazily
 * created singleton builds and connects a GoogleApiClient in its constructor. Once connected,
 * onConnected reads the last fix or asks for a single update. Both that path and onLocationChanged
 * write the result to the static lastLocation and to preferences under "last_location".
 * getLocationWithFallback tries the URI first and then that cached or stored value, while
 * getLastKnownLocation reads only the latter.
 */
package ad.bridge;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Locale;

import ir.talriza.client.AdadEnvironment;
import ir.talriza.client.AdadPreferences;

public class LocationTracker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Set by getInstance; the constructor itself does not assign it.
     */
    public static LocationTracker instance;

    public Context appContext;
    /**
     * Shared by every instance and by the Play services callbacks; holds "longitude_latitude"
     * text, or null until a fix or stored value is found.
     */
    public static String lastLocation = null;
    /**
     * Set after the first URI failure so the error is logged only once per instance.
     */
    public boolean locationFallbackLogged;

    public GoogleApiClient apiClient;

    /**
     * Connecting here means that obtaining the singleton is enough to start the Play services
     * connection.
     */
    public LocationTracker() {
        this.locationFallbackLogged = false;
        this.appContext = AdadEnvironment.getInstance().getContext();
        connectClient();
    }

    /**
     * Creates the tracker on the first call and returns that same instance afterwards.
     */
    public static LocationTracker getInstance() {
        if (instance == null)
            instance = new LocationTracker();
        return instance;
    }


    public String getLocationFromUri(String locationUri) {
        String location = queryLocationUri(locationUri);
        return location;
    }

    /**
     * Returns the URI result if it is non-null, else the cached or stored location, else the empty
     * string, so callers never get null.
     */
    public String getLocationWithFallback(final String locationUri) {
        String location = getLocationFromUri(locationUri);
        if (location != null)
            return location;

        location = loadLastLocation();
        if (location == null)
            return "";

        return location;
    }

    public void reconnect() {

        // Builds a fresh client on the singleton, replacing its apiClient field, rather than on
        // this object.
        LocationTracker.getInstance().connectClient();
    }

    public String getLastKnownLocation() {
        return loadLastLocation();
    }

    public final String queryLocationUri(String locationUri) {

        Context context = appContext;
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse(locationUri);
        Cursor cursor = null;
        try {
            // Only the first column of the first row is used; a null cursor, an empty cursor or
            // any exception all fall through to return null.
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    return cursor.getString(0);
            }

        } catch (Exception e) {
            // any failure falls through to the log below
        } finally {
            // Runs even after the early return inside try, so the cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!locationFallbackLogged) {
            AdLogger.error("Location method 1 failed");
            locationFallbackLogged = true;
        }

        return null;
    }

    public final void connectClient() {
        apiClient = new GoogleApiClient.Builder(appContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        apiClient.connect();
    }

    public final String loadLastLocation() {

        // Preferences are read only while the static cache is empty; after that the cached value
        // wins.
        if (lastLocation != null)
            return lastLocation;
        lastLocation = AdadPreferences.getString("last_location", null);
        return lastLocation;
    }

    @SuppressWarnings("MissingPermission")
    public final void requestLocationUpdates() {
        // Asks for exactly one update; the intervals are in milliseconds, so there is at most one
        // fix per minute, a six-hour nominal interval, and delivery batched for no longer than 20
        // seconds.
        LocationRequest locationRequest
                = LocationRequest
                .create()
                .setNumUpdates(1)
                .setFastestInterval(60000)
                .setInterval(21600000)
                .setMaxWaitTime(20000)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }


    ///////////////////////////
    // Play Services Overrides
    ///////////////////////////

    @SuppressWarnings("MissingPermission")
    @Override
    public void onConnected(Bundle bundle) {

        // Does nothing if the client is no longer connected when the callback arrives.
        if (!apiClient.isConnected())
            return;

        // Location is read only when coarse or fine permission is granted; with neither granted,
        // the callback does nothing.
        if (androidx.core.content.ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(appContext,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            // With no last fix, falls back to the stored value and requests a single update, which
            // arrives in onLocationChanged.
            if (location == null) {
                lastLocation = AdadPreferences.getString("last_location", null);
                requestLocationUpdates();
            } else {
                // stored as "longitude_latitude"
                lastLocation = String.format(Locale.ENGLISH, "%f_%f",
                        location.getLongitude(), location.getLatitude());
                // %f prints six decimals, so longitude 51.4 and latitude 35.7 give
                // "51.400000_35.700000"; persisting it lets loadLastLocation recover it once the
                // static cache is empty.
                AdadPreferences.putString("last_location", lastLocation);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = String.format(Locale.ENGLISH, "%f_%f",
                location.getLongitude(), location.getLatitude());
        AdadPreferences.putString("last_location", lastLocation);
        // Passes the new value to in-process receivers through a local broadcast with action
        // "location_updated" and extra "location".
        Intent intent = new Intent("location_updated");
        intent.putExtra("location", lastLocation);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

}
