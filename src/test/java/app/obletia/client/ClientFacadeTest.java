/*
 * Drives the positioning service end to end: the client binds through ClientFacade, sends commands
 * over a Messenger, and the test inspects the service's ServiceHandler directly. setUp makes
 * bindService for the service's component return the binder of a Robolectric-created instance, so
 * client messages reach that instance's handler. Messages are processed only when idle drains the
 * main looper. The tests cover start, mode change, location delivery and stop; rebinding after a
 * disconnect; pausing and resuming on a battery condition; and commands being ignored when
 * permissions are missing.
 */
package app.obletia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.obletia.service.ObletiaService;
import com.obletia.smartposition.SmartLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.obletia.messaging.ServiceHandler;
import app.position.AccuracyMode;
import app.position.PositionState;

/** A client binds to ObletiaService through ClientFacade and controls it over the Messenger. */
@RunWith(RobolectricTestRunner.class)
public class ClientFacadeTest {
    Application app;
    ObletiaService service;
    /**
     * Filled by the listener that start installs, so each test checks which client callbacks
     * happened.
     */
    final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(ObletiaService.class);
        // onBind is called once here; every bind to this component receives that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ObletiaService.class),
                service.onBind(new Intent()));
    }

    @Test
    public void clientStartsControlsAndStopsTheService() {
        shadowOf(app).grantPermissions(ObletiaService.PERMISSIONS);
        ServiceClient client = start("token-1");
        ServiceHandler handler = service.handler;
        // After one idle the handler has started, cell monitoring is on and the token has reached
        // the measurement config.
        assertTrue(handler.started);
        assertTrue(handler.measTracker.cellMonitor.active);
        assertEquals("token-1", handler.measTracker.config.token);
        assertTrue(calls.contains("state"));

        // The mode travels over the Messenger and is applied on the next idle; the check after it
        // expects the value 2 stored in the service's preferences.
        client.setMode(AccuracyMode.LOW_POWER);
        idle();
        assertEquals(AccuracyMode.LOW_POWER, handler.positionManager.mode);
        assertEquals(2, app.getSharedPreferences("com.obletia.service.smartposition", 0).getInt("SmartPositionMode", -1));

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(35.7);
        fix.setLongitude(51.4);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        // A network fix injected through the shadow LocationManager reaches both the client
        // callback and the static lastLocation.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();
        assertTrue(calls.contains("location 35.7"));
        assertEquals(51.4, ServiceClient.lastLocation.getLongitude(), 1e-9);

        // Stopping undoes start: handler stopped, cell monitor off and positioning OFF.
        ClientFacade.stop();
        idle();
        assertFalse(handler.started);
        assertFalse(handler.measTracker.cellMonitor.active);
        assertEquals(PositionState.OFF, handler.positionManager.state);
    }

    @Test
    public void clientRebindsAfterADisconnectAndReplaysItsSettings() {
        shadowOf(app).grantPermissions(ObletiaService.PERMISSIONS);
        ServiceClient client = start("token-1");
        // Drops the connection the way the system would; the token is then set while no messenger
        // exists.
        client.serviceConnection.onServiceDisconnected(new ComponentName(app, ObletiaService.class));
        client.setToken("token-2");
        assertNull(client.serviceMessenger);
        // The idle lets the client rebind, and the token set while disconnected is sent to the
        // service once connected.
        idle();
        assertNotNull(client.serviceMessenger);
        assertEquals("token-2", service.handler.measTracker.config.token);
    }

    @Test
    public void gpsBudgetStopsMeasuringUntilTheBatteryIsCharged() {
        shadowOf(app).grantPermissions(ObletiaService.PERMISSIONS);
        // Sticky, so receivers registered later still read this battery state.
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 50);
        ClientFacade.startWithToken(app, "token-1");
        idle();
        ServiceHandler handler = service.handler;
        // A minimum of 1000 cannot be met at level 50, so within a minute of looper time measuring
        // and positioning stop.
        handler.measTracker.settings.minBatteryLevel = 1000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(handler.measTracker.cellMonitor.active);
        assertEquals(PositionState.OFF, handler.positionManager.state);

        // After a full battery is broadcast and another minute passes, both run again and the
        // power meter reads below 1000.
        battery(BatteryManager.BATTERY_STATUS_FULL, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(handler.measTracker.cellMonitor.active);
        assertTrue(handler.positionManager.running);
        assertTrue(handler.positionManager.powerMeter.getPwr() < 1000);
    }

    @Test
    public void serviceWithoutPermissionsDropsEveryCommand() {
        // No permissions are granted here, so the start command is dropped and no tracker is
        // built.
        start("token-1");
        assertFalse(service.handler.started);
        assertNull(service.handler.measTracker);
    }

    ServiceClient start(String token) {
        ClientFacade.startWithToken(app, token);
        // Installed after startWithToken but before idle, which is when messages are delivered, so
        // the first state change is caught.
        ClientFacade.getClient().listener = new ClientStateListener() {
            @Override
            public void onStateChanged() {
                calls.add("state");
            }

            @Override
            public void onLocationChanged(SmartLocation location) {
                calls.add("location " + location.getLatitude());
            }
        };
        idle();
        return ClientFacade.getClient();
    }

    void battery(int status, int level) {
        // A scale of 100 makes the level read as a percentage.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
