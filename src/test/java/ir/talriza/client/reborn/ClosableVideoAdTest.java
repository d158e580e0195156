/*
 * Tests the closable video ad from prepare to close against an in-process HTTP server whose routes
 * are set per test. setUp points the ad client's server address at that server, serves a
 * three-asset ad and a video file, and records every broadcast the video task sends. The listener
 * logs each callback by name into calls. The tests trace the order of those callbacks, the
 * broadcast events and the player and banner views as the player's controls are clicked.
 */
package ir.talriza.client.reborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.banner.VideoBannerJsBridge;
import ir.talriza.client.Adad;
import ir.talriza.client.AdadActivity;

@RunWith(RobolectricTestRunner.class)
public class ClosableVideoAdTest {
    /**
     * The server is created on a free port in setUp and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Maps a request path to a status code and a body. Tests replace entries to change the
     * replies.
     */
    private final Map<String, String[]> routes = new HashMap<>();
    /**
     * Holds the raw query of every request, in arrival order.
     */
    private final List<String> queries = new ArrayList<>();
    /**
     * Holds the listener callbacks in the order they fire.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Intent> broadcasts = new ArrayList<>();
    private String base;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which base then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            // An unknown path gets a 404 with an empty body. This is how the missing video file
            // fails in the error test.
            String[] route = routes.getOrDefault(exchange.getRequestURI().getPath(), new String[] {"404", ""});
            byte[] body = route[1].getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, so non-ASCII bodies are sent in full.
            exchange.sendResponseHeaders(Integer.parseInt(route[0]), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The server address is a static field, so it is reset here before every test.
        Adad.serverAddress = base;
        // The ad has three assets: the video, a banner shown while it plays, and an end banner
        // shown after skip.
        routes.put("/video", new String[] {"200", "{\"ad\":{\"id\":\"a1\",\"campaign\":{\"id\":\"c1\"},\"assets\":["
                + "{\"type\":\"video\",\"url\":\"" + base + "ad.mp4\"},{\"type\":\"banner\",\"url\":\"" + base + "b.html\"},"
                + "{\"type\":\"end_banner\",\"url\":\"" + base + "end.html\"}]}}"});
        routes.put("/ad.mp4", new String[] {"200", "video bytes"});
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The receiver listens for the video task's action so lastEvent can read the events it
        // broadcasts.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(VideoTask.getAction(activity)));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Each callback appends its name, so asserting on calls checks both which events fired and
     * their order.
     */
    private final AdadVideoAdListener listener = new AdadVideoAdListener() {
        public void onAdadVideoAdClick() { calls.add("click"); }
        public void onAdadVideoAdClosed() { calls.add("closed"); }
        public void onAdadVideoAdComplete() { calls.add("complete"); }
        public void onAdadVideoAdDestroy() { calls.add("destroy"); }
        public void onAdadVideoAdError(int code, String message) { calls.add("error " + message); }
        public void onAdadVideoAdLoad() { calls.add("load"); }
        public void onAdadVideoAdShow() { calls.add("show"); }
        public void onAdadVideoAdStart() { calls.add("start"); }
    };

    private void prepareAndWait() throws InterruptedException {
        // The current size is saved so the loop can detect exactly one new callback.
        int before = calls.size();
        Adad.prepareClosableVideoAd(activity, listener);
        // The loop waits at most 500 times, 10 ms each, idling the main looper. On timeout it
        // returns without failing.
        for (int i = 0; i < 500 && calls.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private BroadcastEvent lastEvent() {
        // Local broadcasts are delivered through the main looper, so it is idled before the last
        // one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (BroadcastEvent) broadcasts.get(broadcasts.size() - 1).getSerializableExtra("event");
    }

    @Test
    public void preparedAdIsFetchedDownloadedAndPlayedWithItsControls() throws Exception {
        prepareAndWait();
        assertEquals(List.of("load"), calls);
        // The first request carries the device parameters.
        assertTrue(queries.get(0).contains("androidid=") && queries.get(0).contains("device="));
        Adad.showClosableVideoAd(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdadActivity.class.getName(), started.getComponent().getClassName());
        String path = started.getStringExtra("video_file_path");
        // The downloaded file holds exactly the bytes the server sent for the video.
        assertEquals("video bytes", new String(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath())));
        // The player is told the file lasts 10000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10000, 0));

        AdadActivity player = Robolectric.buildActivity(AdadActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The controller keeps the player in a static field, which the later checks read.
        assertTrue(VideoPlayerController.sharedPlayer.isPlaying());
        ViewGroup root = (ViewGroup) player.findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) root.getChildAt(0);
        // Child 3 of the player's frame is the controls bar and child 4 is the banner WebView.
        LinearLayout controls = (LinearLayout) frame.getChildAt(3);
        WebView banner = (WebView) frame.getChildAt(4);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(base + "b.html", shadowOf(banner).getLastLoadedUrl());

        // Control 1 mutes the player, so its left volume becomes 0.
        controls.getChildAt(1).performClick();
        assertEquals(0f, shadowOf(VideoPlayerController.sharedPlayer).getLeftVolume(), 0);
        assertEquals(BroadcastEvent.ON_VIDEO_PLAYER_MUTE, lastEvent());
        // Control 2 pauses the video while the banner stays visible.
        controls.getChildAt(2).performClick();
        assertFalse(VideoPlayerController.sharedPlayer.isPlaying());
        assertEquals(BroadcastEvent.ON_VIDEO_PLAYER_PAUSE, lastEvent());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // the banner's close before the end resumes the video
        ((VideoBannerJsBridge) shadowOf(banner).getJavascriptInterface("adad")).onClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VideoPlayerController.sharedPlayer.isPlaying());
        assertEquals(View.GONE, banner.getVisibility());

        // Advancing 1500 ms moves the playback position past 0 before close.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        int position = VideoPlayerController.sharedPlayer.getCurrentPosition();
        controls.getChildAt(0).performClick();
        assertEquals(BroadcastEvent.ON_VIDEO_PLAYER_CLOSE, lastEvent());
        // The close event carries the position at which the video was closed as skipOffset.
        assertEquals(position, broadcasts.get(broadcasts.size() - 1).getIntExtra("skipOffset", -1));
        assertTrue(position > 0);
        assertTrue(player.isFinishing());
        // Closing gives "closed" after "show", never "complete".
        assertEquals(List.of("load", "show", "closed"), calls);
    }

    @Test
    public void skipShowsTheEndBannerWhoseClickAndCloseEndTheAd() throws Exception {
        prepareAndWait();
        Adad.showClosableVideoAd(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(started.getStringExtra("video_file_path")),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        AdadActivity player = Robolectric.buildActivity(AdadActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup frame = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        WebView banner = (WebView) frame.getChildAt(4);
        ((LinearLayout) frame.getChildAt(3)).getChildAt(3).performClick();

        // Skip releases the shared player and loads the end banner in the same WebView.
        assertNull(VideoPlayerController.sharedPlayer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(base + "end.html", shadowOf(banner).getLastLoadedUrl());
        VideoBannerJsBridge bridge = (VideoBannerJsBridge) shadowOf(banner).getJavascriptInterface("adad");
        bridge.onClick();
        assertEquals(BroadcastEvent.ON_VIDEO_BANNER_CLICK, lastEvent());
        bridge.onClose();
        assertEquals(BroadcastEvent.ON_VIDEO_BANNER_CLOSE, lastEvent());
        assertTrue(player.isFinishing());
        // The end banner's click reports "click", and its close reports "complete".
        assertEquals(List.of("load", "show", "click", "complete"), calls);
        // one show per prepared ad
        Adad.showClosableVideoAd(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fetchAndDownloadFailuresReachTheListenerAsErrors() throws Exception {
        // The three failures arrive in this order: HTTP 500, an ad with no assets, and a video URL
        // that returns 404.
        routes.put("/video", new String[] {"500", ""});
        prepareAndWait();
        routes.put("/video", new String[] {"200", "{\"ad\":{\"assets\":[]}}"});
        prepareAndWait();
        routes.put("/video", new String[] {"200", "{\"ad\":{\"assets\":[{\"type\":\"video\",\"url\":\"" + base + "gone.mp4\"}]}}"});
        prepareAndWait();
        assertEquals(List.of("error HTTP 500", "error Can't convert to VideoResponseEntity", "error Can't download video file"), calls);
        Adad.showClosableVideoAd(activity);
        // No show follows a failed prepare.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void requestParamsAreUrlEncoded() {
        Map<String, Object> extras = new HashMap<>();
        extras.put("car", "Irancell 4G&co");
        String query = new AdRequestParams.Builder("video", "d").setExtras(extras).build().toQueryString();
        // The value is form-encoded: its space becomes "+" and its ampersand becomes "%26".
        assertTrue(query, query.endsWith("&car=Irancell+4G%26co"));
    }
}
