/*
 * Passes a LocationFinder result back to the city list. The fix arrives through host, a
 * GpsCheckAnimationListener, whose own host leads to the activity that owns locationIcon and
 * addCity.
 */
package app.weather.ui;

import android.location.Location;

/**
 * Receives the located position and adds it as a city, as a picked search result is added: its
 * key is "<lat>and<lon>".
 */
public class LocationCallback extends LocationFinder.LocationCallback {
    public final GpsCheckAnimationListener host;

    public LocationCallback(GpsCheckAnimationListener host) {
        this.host = host;
    }

    /** Called on the lookup's thread; the city is added on the UI thread. */
    @Override
    public void onLocation(final Location location) {
        host.host.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                host.host.activity.locationIcon.setVisibility(android.view.View.VISIBLE);
                // A fix at 35.7, 51.4 gives the key "35.7and51.4", using the doubles' default
                // string form.
                host.host.activity.addCity(location.getLatitude() + "and" + location.getLongitude(), "موقعیت فعلی");
            }
        });
    }
}
