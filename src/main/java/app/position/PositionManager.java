/*
 * Runs the location providers according to the accuracy mode, turns each fix into a SmartLocation
 * for listener, and derives a PositionState from how recent the last fixes are. start() requests
 * the providers through applyMode() and starts updater. Each fix passes through
 * onSourceLocation(), which stamps fixTime and gpsFixTime before calling refreshState(), and
 * setState() forwards only real changes. The updater's interval sets the network request interval,
 * the GPS one (four times longer in BALANCED) and half a fix's age limit.
 */
package app.position;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.obletia.smartposition.SmartLocation;

import app.brabevik.util.Clock;
import app.brabevik.util.TimedTask;

/**
 * The positioning unit. The accuracy mode picks the providers: HIGH_ACCURACY GPS and network,
 * BALANCED network and GPS at four times the interval, LOW_POWER network and passive fixes,
 * PASSIVE passive fixes only. Fixes go to listener as SmartLocations, and state says what the
 * unit has; a fix older than two intervals no longer counts at the updater's next tick. The mode
 * is kept in the preferences under "SmartPositionMode".
 */
public final class PositionManager {
    public PositionListener listener;
    public PositionState state = PositionState.OFF;
    public AccuracyMode mode;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;
    public final PowerMeter powerMeter = new PowerMeter();
    public final GpsListener gpsListener;
    public final NetworkListener networkListener;
    public final PassiveListener passiveListener;
    public final PositionUpdater updater;
    /** State checks that the updater stops at each tick; nothing in the unit starts them. */
    public final TimedTask fallbackTimer = new StateCheck(), passiveTimer = new StateCheck();
    public boolean running;
    /** Clock.now() of the last GPS fix and of the last fix from any source, 0 for none. */
    public long gpsFixTime, fixTime;

    public PositionManager(Context context, String prefsName) {
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = preferences.edit();
        // A stored number that fromInt() cannot map gives null, handled below, so an unknown saved
        // value falls back to BALANCED just as a missing one does.
        mode = AccuracyMode.fromInt(preferences.getInt("SmartPositionMode", AccuracyMode.BALANCED.mValue));
        if (mode == null) {
            mode = AccuracyMode.BALANCED;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        gpsListener = new GpsListener(this, locationManager);
        networkListener = new NetworkListener(this, locationManager);
        passiveListener = new PassiveListener(this, locationManager);
        updater = new PositionUpdater(this);
        // With this default, BALANCED asks GPS every 120000 ms and network every 30000 ms, and a
        // fix stays current for 60000 ms.
        updater.setInterval(30000L);
    }

    final class StateCheck extends TimedTask {
        @Override
        public void onTick() {
            refreshState();
        }
    }

    /** Does nothing while running. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        // applyMode() checks running, so the flag must be set first, or no provider would be
        // requested.
        applyMode();
        updater.start();
        // Coming from OFF this always changes the state and notifies listener; a recent fix shows
        // only at the next refreshState().
        setState(PositionState.WAIT_SOURCE);
    }

    public void stop() {
        running = false;
        gpsListener.stop();
        networkListener.stop();
        passiveListener.stop();
        updater.stop();
        fallbackTimer.stop();
        passiveTimer.stop();
        powerMeter.stop();
        setState(PositionState.OFF);
    }

    public void restart() {
        if (running) {
            applyMode();
            refreshState();
        }
    }

    /** Starts a stopped unit and brings the state up to date. */
    public void refresh() {
        // start() returns early when already running, so the following refreshState() is what
        // updates a running unit.
        start();
        refreshState();
    }

    public void poll() {
        refreshState();
    }

    public void setInterval(long interval) {
        updater.setInterval(interval);
        // Re-requests the providers so the new interval applies at once; while stopped, this only
        // applies the editor.
        applyMode();
    }

    /** Saves the edited mode and, while running, requests the providers that the mode uses. */
    public void applyMode() {
        editor.apply();
        if (!running) {
            return;
        }
        if (mode == AccuracyMode.HIGH_ACCURACY || mode == AccuracyMode.BALANCED) {
            // GPS fixes are asked every interval in HIGH_ACCURACY and every four intervals in
            // BALANCED, and powerMeter counts GPS time only in these two modes.
            gpsListener.start(mode == AccuracyMode.BALANCED ? 4 * updater.interval : updater.interval);
            powerMeter.start();
        } else {
            gpsListener.stop();
            powerMeter.stop();
        }
        if (mode != AccuracyMode.PASSIVE) {
            networkListener.start(updater.interval);
        } else {
            networkListener.stop();
        }
        // The passive provider is requested in every mode with no minimum time.
        passiveListener.start(0L);
    }

    public void refreshState() {
        // An interval of 30000 gives a maxAge of 60000, so a fix received 45 s ago counts and one
        // 61 s ago does not. A zero time means no fix yet.
        long maxAge = 2 * updater.interval;
        boolean fix = fixTime != 0 && Clock.now() - fixTime <= maxAge;
        boolean gpsFix = gpsFixTime != 0 && Clock.now() - gpsFixTime <= maxAge;
        // The order sets the priority. A stopped unit is OFF whatever fixes exist, PASSIVE mode
        // never reports GPS states, and a recent GPS fix outranks a recent fix from another
        // source.
        if (!running) {
            setState(PositionState.OFF);
        } else if (mode == AccuracyMode.PASSIVE) {
            setState(fix ? PositionState.PASSIVE : PositionState.WAIT_SOURCE);
        } else if (gpsFix) {
            setState(PositionState.GPS_FIXED);
        } else if (fix) {
            setState(PositionState.NETWORK);
        } else if (gpsListener.active) {
            setState(PositionState.GPS_SEARCH_ACTIVE);
        } else if (mode == AccuracyMode.LOW_POWER) {
            setState(PositionState.GPS_SEARCH_PASSIVE);
        } else {
            setState(PositionState.WAIT_SOURCE);
        }
    }

    /** Tells listener only of a change. */
    public void setState(PositionState newState) {
        // Repeated calls with an unchanged state, which every fix produces, stay silent.
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onStateChange(state, mode);
            }
        }
    }

    public static void onProviderDisabled(PositionManager manager) {
        // The stored fix times are enough to work out the new state.
        manager.refreshState();
    }

    public static void onSourceLocation(PositionManager manager, LocationSource source, Location location) {
        // Fixes that arrive after stop() are dropped, so they neither update the fix times nor
        // reach listener.
        if (!manager.running) {
            return;
        }
        // The time of arrival, not the fix's own time, so refreshState() measures how long ago a
        // fix was received.
        manager.fixTime = Clock.now();
        if (source == LocationSource.GPS) {
            manager.gpsFixTime = manager.fixTime;
        }
        SmartLocation smartLocation = new SmartLocation();
        SmartLocation.setValid(smartLocation, true);
        SmartLocation.setSource(smartLocation, source);
        SmartLocation.setTime(smartLocation, location.getTime());
        SmartLocation.setLatitude(smartLocation, location.getLatitude());
        SmartLocation.setLongitude(smartLocation, location.getLongitude());
        SmartLocation.setAltitude(smartLocation, location.getAltitude());
        SmartLocation.setAccuracy(smartLocation, location.getAccuracy());
        // NaN marks an unknown speed, so it is not confused with standing still.
        SmartLocation.setSpeed(smartLocation, location.hasSpeed() ? location.getSpeed() : Double.NaN);
        SmartLocation.setBearing(smartLocation, location.getBearing());
        SmartLocation.setFixed(smartLocation, source == LocationSource.GPS);
        if (manager.listener != null) {
            // listener gets the raw Location before the SmartLocation, and refreshState() runs
            // after both, so a state change is reported after the fix.
            manager.listener.onSourceLocation(source, location);
            manager.listener.onLocation(smartLocation);
        }
        manager.refreshState();
    }
}
