/*
 * Drives the measurement engine that ServiceHandler starts, with telephony, location,
 * connectivity, Wi-Fi and traffic counters set through Robolectric shadows. setUp registers a
 * reply messenger and sets the tracker's profile, retry delay and upload URL. It then feeds a
 * location fix, the serving cell and a signal report, idling the main looper so that each is
 * handled before the next. Tests change one input at a time and read the NetworkMonitor and
 * CellSession state, the replies collected in received, or the bodies posted to the local /samples
 * server. All time passes through idle, which advances Robolectric's clock and runs due tasks.
 */
package telephony.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.obletia.client.ObletiaFeedback;
import com.obletia.service.ObletiaService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.brabevik.CellSession;
import app.brabevik.NetworkMonitor;
import app.obletia.client.ClientFacade.ConnectionFeedbackType;
import app.obletia.codec.MessageCodec;
import app.obletia.messaging.MessageParser;
import app.obletia.messaging.ServiceHandler;
import app.obletia.telephony.MeasTracker;

/**
 * The cell and Wi-Fi engine as ServiceHandler starts it, with the device's radios played through
 * Robolectric. Clock is instrumented so that its wall time follows Robolectric's clock, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.brabevik.util")
public class MeasurementEngineTest {
    /**
     * Session key of the serving cell set below: MCC 432, MNC 11, LAC 56, CID 1234.
     */
    static final String CELL = "432.11.56.1234.(-1--1)";

    Application app;
    ShadowTelephonyManager phone;
    ServiceHandler service;
    MeasTracker tracker;
    /**
     * Copies of every message the service sends to the replyTo messenger.
     */
    final List<Message> received = new ArrayList<>();
    /**
     * Synchronized because the HttpServer thread appends while the test thread reads.
     */
    final List<String> uploads = Collections.synchronizedList(new ArrayList<String>());
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Grants every permission in ObletiaService.PERMISSIONS before the service is created.
        shadowOf(app).grantPermissions(ObletiaService.PERMISSIONS);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/samples", exchange -> {
            uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The first upload fails.
            exchange.sendResponseHeaders(uploads.size() == 1 ? 500 : 200, -1);
            exchange.close();
        });
        server.start();

        phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        // Operator 43211 is MCC 432 plus MNC 11, the same as the cell identity below.
        phone.setSimOperator("43211");
        phone.setNetworkOperator("43211");
        phone.setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        // A registered GSM cell whose ARFCN 60 is read back as the signal sample's channel.
        phone.setAllCellInfo(Collections.singletonList(CellInfoGsmBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("432").setMnc("11").setLac(56).setCid(1234)
                        .setArfcn(60).build()).build()));
        phone.setServiceState(serviceState(ServiceState.STATE_IN_SERVICE));

        service = new ServiceHandler(app);
        Message listen = MessageCodec.createMessage(3);
        // Each message is copied with Message.obtain because the original is recycled after
        // dispatch.
        listen.replyTo = new Messenger(new Handler(Looper.getMainLooper(), msg -> received.add(Message.obtain(msg))));
        send(listen);
        tracker = service.measTracker;
        // The pattern ".*" matches every cell. The 60000 ms profile gives one-minute cycles, whose
        // start on a minute boundary is checked below.
        tracker.settings.patternProfiles.put(".*", new Prefs.Profile(60000L));
        // A failed upload is sent again this many milliseconds later.
        tracker.config.delay = 5000L;
        tracker.config.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/samples";
        send(MessageCodec.createMessage(1));

        // A network fix, the serving cell, a cell scan for its channel, then a signal report.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(35.7);
        fix.setLongitude(51.4);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(56, 1234);
        phone.setCellLocation(cell);
        // 10 s of clock time lets the fix and cell location be handled before the first signal
        // report.
        idle(Duration.ofSeconds(10));
        signal(-75);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void cellSessionsFollowTelephonyEvents() {
        NetworkMonitor monitor = tracker.cellMonitor.tracker;
        CellSession session = monitor.currentSession;
        assertEquals(CELL, session.key);
        assertEquals(60, monitor.signalSample.signal.channel);
        assertTrue(monitor.cycle.cells.containsKey(CELL));
        // The cycle start is a whole multiple of the 60000 ms profile length.
        assertEquals(0, monitor.cycle.startTime % 60000L);

        phone.setServiceState(serviceState(ServiceState.STATE_OUT_OF_SERVICE));
        // Losing service counts one drop on the old session and opens a new one under an
        // out-of-service key, so the cycle now holds two cells.
        assertEquals(1, session.serviceDrops.value);
        assertEquals("$OUT_OF_SERVICE$.(-1--1)", monitor.currentSession.key);
        assertEquals(2, monitor.cycle.cells.size());

        // The cycle ends on its minute boundary and a new one starts.
        long start = monitor.cycle.startTime;
        idle(Duration.ofSeconds(60));
        assertEquals(start + 60000L, monitor.cycle.startTime);
    }

    @Test
    public void droppedCallReachesTheClientAsFeedback() {
        // A 6 s call that stays at -105 dBm until it ends.
        call(-105, 6);
        assertEquals(Collections.singletonList(ConnectionFeedbackType.CALL_DROPPED), feedback());
    }

    @Test
    public void callEndingsAreClassified() {
        // 2 s: too short; 22 s with bad signal for the first 12 s: bad quality.
        call(-75, 2);
        // The second call starts at -105 dBm and recovers to -75 dBm for its last 10 s.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        signal(-105);
        idle(Duration.ofSeconds(12));
        signal(-75);
        idle(Duration.ofSeconds(10));
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        // ZERO runs the work posted by the hang-up without moving the clock.
        idle(Duration.ZERO);
        assertEquals(List.of(ConnectionFeedbackType.CALL_NO_ACCESS, ConnectionFeedbackType.CALL_BAD_QUALITY), feedback());
    }

    @Test
    public void mobileThroughputIsSampledFromTrafficStats() {
        // The counter before the download. After 100 ms it jumps by 300000 bytes.
        ShadowTrafficStats.setMobileRxBytes(1000);
        phone.getListener().onDataActivity(TelephonyManager.DATA_ACTIVITY_IN);
        idle(Duration.ofMillis(100));
        ShadowTrafficStats.setMobileRxBytes(301000);
        idle(Duration.ofMillis(1100));
        // The download runs between DATA_ACTIVITY_IN and DATA_ACTIVITY_NONE.
        phone.getListener().onDataActivity(TelephonyManager.DATA_ACTIVITY_NONE);
        idle(Duration.ZERO);
        CellSession session = tracker.cellMonitor.tracker.currentSession;
        // 1000 to 301000 bytes gives 300000.
        assertEquals(300000, session.mobileDownCount.value);
        assertTrue(session.mobileDownloadSpeed.durations.size() > 0);
        // Each of the two reply codes arrives once, in this order.
        assertEquals(List.of(304, 305), codes(304, 305));
    }

    @Test
    public void wifiLinkIsSampledFromBroadcasts() {
        // Wi-Fi is made the active, connected network before the connectivity broadcast is sent.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = new WifiInfo.Builder().setBssid("02:00:00:00:00:01").setSsid("Home".getBytes())
                .setRssi(-60).setNetworkId(3).build();
        // 2437 MHz is 2.4 GHz channel 6: (2437 - 2412) / 5 + 1.
        info.setFrequency(2437);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(Collections.emptyList());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(app.getSystemService(WifiManager.class)).setWifiState(WifiManager.WIFI_STATE_ENABLED);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        // 1.5 s after both broadcasts, the link has been sampled.
        idle(Duration.ofMillis(1500));

        NetworkMonitor monitor = tracker.cellMonitor.tracker;
        assertEquals("Home", monitor.wifiStatus.stats.ssid);
        assertEquals(6, monitor.wifiStatus.stats.channel);
        CellSession session = monitor.currentSession;
        assertTrue(session.timer.isRunning());
        // Time is counted per BSSID and per Wi-Fi state.
        assertTrue(session.failureHost.bssid.durations.containsKey("02:00:00:00:00:01"));
        assertTrue(session.failureHost.stats.durations.containsKey(WifiManager.WIFI_STATE_ENABLED));
    }

    @Test
    public void endedCycleIsUploadedAndRetriedAfterAFailure() throws Exception {
        // The token sent here shows up in the uploaded batch.
        send(MessageParser.createTokenMessage("t-1"));
        // Ending the first cycle triggers the upload, which the server fails.
        idle(Duration.ofSeconds(60));
        // The failed batch goes back to the queue and is sent again config.delay later.
        for (int i = 0; i < 200 && (uploads.size() < 2 || tracker.cellMonitor.pendingTask != null); i++) {
            Thread.sleep(20);
            idle(Duration.ofSeconds(1));
        }
        assertEquals(2, uploads.size());
        // The retry sends the same batch unchanged.
        assertEquals(uploads.get(0), uploads.get(1));
        assertTrue(uploads.get(1).contains(CELL));
        assertTrue(uploads.get(1).contains("\"token\":\"t-1\""));
        // After the accepted upload the sample store is empty.
        assertEquals(0, tracker.cellMonitor.sampleStore.count());
    }

    /**
     * Goes off-hook, holds the given signal for the given seconds of clock time, then hangs up and
     * runs the work that follows.
     */
    void call(int dbm, int seconds) {
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // The signal is set after the call goes off-hook, so it is the signal during the call.
        signal(dbm);
        idle(Duration.ofSeconds(seconds));
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(Duration.ZERO);
    }

    void signal(int dbm) {
        phone.setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(new CellSignalStrengthGsm(dbm, 0, 0))).build());
    }

    List<ConnectionFeedbackType> feedback() {
        List<ConnectionFeedbackType> types = new ArrayList<>();
        for (Message msg : received) {
            // Replies with what 201 carry an ObletiaFeedback parcelable under "feedback".
            if (msg.what == 201) {
                types.add(((ObletiaFeedback) msg.getData().getParcelable("feedback")).getType());
            }
        }
        return types;
    }

    /**
     * Codes come back in the order they were received. A code listed twice in wanted is counted
     * twice per message.
     */
    List<Integer> codes(int... wanted) {
        List<Integer> found = new ArrayList<>();
        for (Message msg : received) {
            for (int code : wanted) {
                if (msg.what == code) {
                    found.add(code);
                }
            }
        }
        return found;
    }

    void send(Message msg) {
        service.sendMessage(msg);
        // Idling right after sending makes the handler process the message before the caller goes
        // on.
        idle(Duration.ZERO);
    }

    static void idle(Duration duration) {
        // Advances the clock and runs every task due within that time; ZERO runs only what is due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    static ServiceState serviceState(int state) {
        ServiceState serviceState = new ServiceState();
        serviceState.setState(state);
        return serviceState;
    }
}
