/*
 * Runs the speed probe's network workers against a loopback HttpServer started for each test:
 * /file serves a fixed download, /upload reads an upload and cancels it part way, and /json
 * returns echo, which a test may change between calls. Download and upload tasks run as threads
 * that the test joins; the expected ping result depends on whether the machine's own ping works.
 * The page-load test calls SpeedProbe's WebView client and script bridge by hand and reads the
 * local broadcast that follows. The last test covers how ProbePrefs stores the unique id, grid
 * start points and test locations.
 */
package app.probe.stats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Looper;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.net.transfer.DownloadTask;
import app.net.transfer.UploadTask;
import app.probe.ProbeStarter;
import app.probe.util.PingUtils;
import app.probe.util.ProbePrefs;

/** The speed probe's workers against a loopback server that the test runs. */
@RunWith(RobolectricTestRunner.class)
public class SpeedProbeTest {
    HttpServer server;
    String base;
    /**
     * Assigned by the upload test before starting, so the /upload handler can cancel it.
     */
    UploadTask upload;
    /**
     * Read on every /json request, so a change made by a test applies to the next call.
     */
    String echo = "{\"dns\": {\"geo\": \"x\", \"ip\": \"203.0.113.5\"}}";

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            // The download test looks for this value in CacheHeaderLog.
            exchange.getResponseHeaders().add("CF-Cache-Status", "HIT");
            exchange.sendResponseHeaders(200, 100000);
            // 100000 zero bytes, matching the declared length.
            exchange.getResponseBody().write(new byte[100000]);
            exchange.close();
        });
        server.createContext("/upload", exchange -> {
            // Cancels the upload after 64 KiB, then reads to the end.
            InputStream in = exchange.getRequestBody();
            long read = 0;
            try {
                // read counts only the bytes before the current chunk, so the flag is set on the
                // first chunk that arrives once 65536 bytes are already in.
                for (int n; (n = in.read(new byte[4096])) != -1; read += n) {
                    if (read >= 65536) {
                        upload.cancelled2 = true;
                    }
                }
                exchange.sendResponseHeaders(200, -1);
            } catch (Exception ignored) {
            }
            exchange.close();
        });
        server.createContext("/json", exchange -> {
            byte[] body = echo.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadAndUploadCountTheirBytes() throws Exception {
        DownloadTask download = new DownloadTask(0, base + "/file");
        download.start();
        // Waits at most 10 s for the thread.
        download.join(10000);
        assertTrue(download.isFinished());
        assertEquals(100000, download.totalBytes);
        // The header value is logged followed by a semicolon.
        assertTrue(CacheHeaderLog.log.contains("HIT;"));

        upload = new UploadTask(1, base + "/upload");
        upload.start();
        upload.join(10000);
        assertTrue(upload.isFinished());
        // At least the 65536 bytes read before the cancel, under 209715200, and a whole number of
        // 4096-byte chunks.
        assertTrue(upload.bytesSent >= 65536 && upload.bytesSent < 209715200L);
        assertEquals(0, upload.bytesSent % 4096);
    }

    @Test
    public void pingAveragesTheMachinesPingOrFails() throws Exception {
        boolean pingWorks;
        try {
            // Tries the system ping once to decide which result to expect.
            Process p = new ProcessBuilder("ping", "-c", "1", "127.0.0.1").start();
            pingWorks = p.waitFor(5, TimeUnit.SECONDS) && p.exitValue() == 0;
        } catch (Exception e) {
            pingWorks = false;
        }
        int average = PingUtils.pingAverage("127.0.0.1", 2, 3, 0.2);
        if (pingWorks) {
            // With a working ping the average is non-negative; otherwise pingAverage gives -1.
            assertTrue(average >= 0);
        } else {
            assertEquals(-1, average);
        }
    }

    @Test
    public void publicIpComesFromTheEchoService() {
        NetUtils.ipEchoUrl = base + "/json";
        // The address is taken from the ip field nested in dns.
        assertEquals("203.0.113.5", NetUtils.getPublicIp());
        echo = "{\"ip\": \"203.0.113.5\"}";
        // With no dns object the result is an empty string, as it also is once the server is
        // stopped.
        assertEquals("", NetUtils.getPublicIp());
        server.stop(0);
        assertEquals("", NetUtils.getPublicIp());
    }

    @Test
    public void pageLoadTimingIsBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> results = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter("Probe.PAGELOAD"));
        SpeedProbe probe = new SpeedProbe();
        String page = base + "/page";
        // getURLs asks for the loaded resource URLs as well; the idle lets the probe create its
        // WebView and load the page.
        probe.start2(app, new Intent().putExtra("url", page).putExtra("getURLs", true));
        shadowOf(Looper.getMainLooper()).idle();

        // The browser's part: the page loads, then its script reports the timings.
        ShadowWebView webView = shadowOf(probe.webView);
        WebViewClient client = webView.getWebViewClient();
        // Calls the client's callbacks in page-load order: start, one resource, finish.
        client.onPageStarted(probe.webView, page, null);
        client.onLoadResource(probe.webView, page + "/a.css");
        client.onPageFinished(probe.webView, page);
        // Finishing the page makes the probe load a javascript: URL.
        assertTrue(webView.getLastLoadedUrl().startsWith("javascript:"));
        ((SpeedProbe.ResultBridge) webView.getJavascriptInterface("SPEEDCHECKEROBJECT")).SetResult("|dnsLookup=5");
        // The bridge result reaches the broadcast only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        // A fullyLoaded entry is appended to the script's result, and the resources seen are
        // reported separately under urls.
        assertTrue(results.get(0).getStringExtra("result").startsWith("|dnsLookup=5|fullyLoaded="));
        assertEquals("|urls=" + page + "/a.css", results.get(0).getStringExtra("urls"));
    }

    @Test
    public void probeSettingsAreStored() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the singleton so initialize builds the preferences from scratch.
        ProbePrefs.instance = null;
        ProbeStarter.initialize(app);
        ProbePrefs prefs = ProbePrefs.getInstance(app);
        String id = prefs.getPrefs().getString("SPROBE_UniqueID", "");
        // initialize stores a non-empty unique id, which getUniqueId returns unchanged.
        assertNotEquals("", id);
        assertEquals(id, prefs.getUniqueId());

        prefs.putGridStartPoint("a", location(1));
        prefs.putGridStartPoint("b", location(2));
        // Start points are stored by key; removing a leaves only b, with its latitude.
        prefs.removeGridStartPoint("a");
        assertEquals(1, prefs.getGridStartPoints().size());
        assertEquals(2, prefs.getGridStartPoints().get("b").latitude, 1e-9);

        HashMap<String, String> tests = new HashMap<>();
        tests.put("speed", "52.1|4.3");
        tests.put("broken", "52.1");
        prefs.setLastTestLocations(tests);
        // A "lat|lon" value becomes a two-element Double array; a value without the separator
        // gives null.
        assertArrayEquals(new Double[] {52.1, 4.3}, prefs.getTestLocation("speed"));
        assertNull(prefs.getTestLocation("broken"));
    }

    static Location location(double latitude) {
        // Only the latitude is set, and the stored start point is checked on that alone.
        Location location = new Location("gps");
        location.setLatitude(latitude);
        return location;
    }
}
