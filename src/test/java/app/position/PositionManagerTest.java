/*
 * Checks PositionManager's choice of location sources for each accuracy mode, its state as fixes
 * arrive and stop, and the mobility sessions built from its fixes. manager saves a mode in
 * preferences, then builds and starts a manager that reads it and collects delivered locations in
 * received. simulate feeds a fix through the shadow LocationManager and advances the main looper
 * by 30 s so timed work runs. The session test goes through ServiceHandler, whose tracker receives
 * the same fixes.
 */
package app.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.obletia.service.ObletiaService;
import com.obletia.smartposition.SmartLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.obletia.codec.MessageCodec;
import app.obletia.messaging.ServiceHandler;
import app.obletia.telephony.tracking.brabevik.MeasSession;
import app.obletia.telephony.tracking.brabevik.SessionMonitor;

@RunWith(RobolectricTestRunner.class)
public class PositionManagerTest {
    Application app;
    ShadowLocationManager locations;
    /**
     * check clears it before each fix; the fallback test relies on it holding every location since
     * the test started.
     */
    final List<SmartLocation> received = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locations = shadowOf(app.getSystemService(LocationManager.class));
    }

    @Test
    public void eachAccuracyModeUsesItsSources() {
        // mode, sources requested (GPS, network), provider of the fix, resulting state
        check(AccuracyMode.HIGH_ACCURACY, "GPS network", LocationManager.GPS_PROVIDER, PositionState.GPS_FIXED);
        // BALANCED asks both sources, and a network fix gives the NETWORK state.
        check(AccuracyMode.BALANCED, "GPS network", LocationManager.NETWORK_PROVIDER, PositionState.NETWORK);
        // LOW_POWER registers only the network listener, yet a GPS fix still yields GPS_FIXED.
        check(AccuracyMode.LOW_POWER, " network", LocationManager.GPS_PROVIDER, PositionState.GPS_FIXED);
        // PASSIVE registers neither listener, and a network fix gives PASSIVE.
        check(AccuracyMode.PASSIVE, " ", LocationManager.NETWORK_PROVIDER, PositionState.PASSIVE);
    }

    @Test
    public void stateFallsBackWhenFixesStopAndIsOffWhenStopped() {
        PositionManager manager = manager(AccuracyMode.HIGH_ACCURACY);
        simulate(fix(LocationManager.GPS_PROVIDER, 35.7, 0, 20));
        assertEquals(PositionState.GPS_FIXED, manager.state);
        // Adds 91 s to the 30 s simulate already advanced; with no new fix the state drops from
        // GPS_FIXED to GPS_SEARCH_ACTIVE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals(PositionState.GPS_SEARCH_ACTIVE, manager.state);
        manager.stop();
        // After stop a fix neither moves the state off OFF nor reaches the listener, so only one
        // location stays recorded.
        simulate(fix(LocationManager.GPS_PROVIDER, 35.7, 0, 20));
        assertEquals(PositionState.OFF, manager.state);
        assertEquals(1, received.size());
    }

    @Test
    public void mobilitySessionsEndOnLeavingTheAnchorOrTheSpeedBand() {
        shadowOf(app).grantPermissions(ObletiaService.PERMISSIONS);
        ServiceHandler service = new ServiceHandler(app);
        service.sendMessage(MessageCodec.createMessage(1));
        // The message is handled only when the main looper idles; after that measTracker and its
        // session monitor exist.
        shadowOf(Looper.getMainLooper()).idle();
        SessionMonitor monitor = service.measTracker.controller.monitor;

        simulate(fix(LocationManager.NETWORK_PROVIDER, 35.70, 1, 20));
        // A speed of 1 m/s puts the session in the 0 to 2 band.
        MeasSession first = monitor.session;
        assertEquals(0, first.minSpeed);
        assertEquals(2, first.maxSpeed);
        // About 1.1 km north: a new session anchored there.
        simulate(fix(LocationManager.NETWORK_PROVIDER, 35.71, 1, 20));
        assertNotSame(first, monitor.session);
        assertEquals(35.71, monitor.anchor.latitude, 1e-9);
        // The new session's track holds just the fix that started it.
        assertEquals(1, monitor.session.locationTrack.size());
        // 10 m/s leaves the 0-2 band.
        simulate(fix(LocationManager.NETWORK_PROVIDER, 35.71, 10, 20));
        // A 10 m/s fix starts a session whose band begins at 6.
        assertEquals(6, monitor.session.minSpeed);
        // An inaccurate fix ends the session.
        simulate(fix(LocationManager.NETWORK_PROVIDER, 35.71, 10, 500));
        assertNull(monitor.session);
    }

    void check(AccuracyMode mode, String sources, String provider, PositionState state) {
        PositionManager manager = manager(mode);
        // Builds "GPS network", " network" or " " from which listeners the shadow holds for each
        // provider, to compare with the table row.
        String requested = (locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(manager.gpsListener) ? "GPS" : "")
                + " " + (locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).contains(manager.networkListener) ? "network" : "");
        assertEquals(mode.name(), sources, requested);
        received.clear();
        simulate(fix(provider, 35.7, 0, 20));
        assertEquals(mode.name(), state, manager.state);
        assertEquals(35.7, received.get(0).getLatitude(), 1e-9);
        // Only a GPS fix is flagged as fixed.
        assertEquals(provider.equals(LocationManager.GPS_PROVIDER), received.get(0).fixed);
        manager.stop();
    }

    /** A manager whose mode was saved earlier, started. */
    PositionManager manager(AccuracyMode mode) {
        // commit writes synchronously, so the manager sees the mode when it is constructed.
        app.getSharedPreferences("positions", 0).edit().putInt("SmartPositionMode", mode.mValue).commit();
        PositionManager manager = new PositionManager(app, "positions");
        manager.listener = new PositionListener() {
            @Override
            public void onLocation(SmartLocation location) {
                received.add(location);
            }

            @Override
            public void onSourceLocation(LocationSource source, Location location) {
            }

            @Override
            public void onStateChange(PositionState state, AccuracyMode mode) {
            }
        };
        manager.start();
        // Confirms the manager loaded the saved mode.
        assertEquals(mode, manager.mode);
        return manager;
    }

    /** A fix, then the 30 s interval of the location requests. */
    void simulate(Location fix) {
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    static Location fix(String provider, double latitude, float speed, float accuracy) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(51.4);
        fix.setAccuracy(accuracy);
        // A zero speed is left unset, so the fix carries no speed at all rather than a speed of 0.
        if (speed > 0) {
            fix.setSpeed(speed);
        }
        // Stamped with the current time so the fix reads as fresh.
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
