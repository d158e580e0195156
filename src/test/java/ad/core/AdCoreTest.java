/*
 * Exercises the ad SDK's request path, initialization and video tracking under Robolectric. Each
 * request goes through AdRequestTask with a listener that turns every callback into a string in
 * calls, so a test checks both which callbacks fired and their order. AdScreen replaces the
 * activity's video view, progress ring and skip icon with stubs after the real onCreate, and
 * records report URLs instead of sending them. That lets VideoProgressTracker and ReplayCheckTask
 * be driven step by step by setting position and calling run.
 */
package ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.core.model.SuitableAd;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdActivity;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellConfiguration;
import ir.tapsell.sdk.views.DonutProgress;

@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by every callback of listener; JUnit builds a new test object for each method, so
     * each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Records each callback as a short string, adding the zone id for an available ad, so order
     * and content are compared in one list.
     */
    private final TapsellAdRequestListener listener = new TapsellAdRequestListener() {
        public void onAdAvailable(TapsellAd ad) { calls.add("available " + ad.getZoneId()); }
        public void onError(String message) { calls.add("error " + message); }
        public void onExpiring(TapsellAd ad) { calls.add("expiring"); }
        public void onNoAdAvailable() { calls.add("no ad"); }
        public void onNoNetwork() { calls.add("no network"); }
    };

    /** A video ad screen whose video is at a set position and whose reports are recorded. */
    public static class AdScreen extends TapsellAdActivity {
        final List<String> sent = new ArrayList<>();
        int position;
        boolean playing = true;

        @Override
        protected void onCreate(android.os.Bundle state) {
            super.onCreate(state);
            // Assigned after super.onCreate so these stubs replace the views the base activity set
            // up; the fixed 10000 ms duration makes position 3000 read as 30 percent.
            videoView = new AdVideoView(this) {
                public boolean isPlaying() { return playing; }
                public int getDuration() { return 10000; }
                public int getCurrentPosition() { return position; }
                // Records the restart instead of playing, so the replay test can see it follow the
                // replay URL.
                public void start() { sent.add("start video"); }
            };
            donutProgress = new DonutProgress(this, null);
            ivSkip = new ImageView(this);
            // Starts hidden so that a later VISIBLE shows the tracker changed it.
            ivSkip.setVisibility(View.GONE);
        }

        public void sendStartVastReports(List<String> urls) { sent.addAll(urls); }
        public void sendFirstQuartileVastReports(List<String> urls) { sent.addAll(urls); }
        public void sendMidpointVastReports(List<String> urls) { sent.addAll(urls); }
        public void sendThirdQuartileVastReports(List<String> urls) { sent.addAll(urls); }
        public void sendReplayVastReports(List<String> urls) { sent.addAll(urls); }
        public void sendProgressVastReports(String url) { sent.add(url); }
    }

    private void request(android.content.Context context, String zone) {
        // Runs the task on the test thread; errors reach calls at once, while answers in the relay
        // test arrive only after the main looper is drained.
        new AdRequestTask(context, listener, zone, null).run();
    }

    @Test
    public void initializeStoresTheSettingsAndRequestsNeedIt() {
        // Both requests come before SdkInitializer runs: the null context fails first, then the
        // uninitialized SDK, giving the two error entries checked at the end.
        request(null, "z");
        request(app, "z");
        TapsellConfiguration config = new TapsellConfiguration(app);
        config.setDebugMode(true);
        config.setPermissionHandlerMode(2);
        config.setAppUserId("user-7");
        config.setMaxAllowedBandwidthUsagePercentage(30);
        // run is called directly, so the settings are in the preferences before the assertions
        // read them.
        new SdkInitializer(app, config, "sdk-key").run();
        SharedPreferences prefs = SdkManager.prefs(app);
        assertEquals("sdk-key", SdkManager.getInstance().getSdkKey(app));
        // READ_PHONE_STATE is not granted, so the permission handler is off
        assertEquals(0, prefs.getInt("permission_handler_mode", -1));
        assertEquals("user-7", prefs.getString("app_user_id", null));
        assertEquals(30, prefs.getInt("max_bandwidth_percentage", 0));
        assertEquals(List.of("error Null context", "error Tapsell must be initialized before requesting ad"), calls);
    }

    @Test
    public void requestsAreAnsweredThroughTheDirectRelayOnTheMainLooper() throws Exception {
        // Setting the key is enough for AdRequestTask to treat the SDK as initialized.
        SdkManager.getInstance().setSdkKey(app, "sdk-key");
        AdCache.getInstance().saveAd(app, new TapsellAd("cached"));
        request(app, "cached");
        request(app, "empty");
        // Waits up to 200 passes of 10 ms for both answers, draining the main looper each pass
        // because the callbacks are only delivered there.
        for (int i = 0; i < 200 && calls.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The ad saved in AdCache answers its zone; a zone with nothing cached gets no ad.
        assertEquals(List.of("available cached", "no ad"), calls);
    }

    @Test
    public void progressSendsEachVastUrlOnceShowsSkipAndReplayRestarts() {
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        // Tracking data: skip after 50 percent, one URL per quartile event, and progress events at
        // 2 s, 40 percent, 5.5 s and at an offset written 1:2.
        screen.ad = new TapsellAd("z");
        screen.ad.setAd(new Gson().fromJson("{creative:{adType:2,skipSettings:{skipAfterPercent:50},vastTracking:{"
                + "startUrls:[s],firstQuartileUrls:[q1],midpointUrls:[m],thirdQuartileUrls:[q3],replayUrls:[r],"
                + "progressEvents:[{first:'00:00:02',second:t2},{first:'40%',second:p40},{first:'00:00:05.500',second:t55},"
                + "{first:'1:2',second:bad}]}}}", SuitableAd.class));
        VideoProgressTracker tracker = new VideoProgressTracker(screen, new ArrayList<>());
        screen.position = 3000;
        // At 3000 of 10000 ms the start, first quartile and 2 s URLs are due; the second run at
        // the same position adds nothing, so each URL is sent once.
        tracker.run();
        tracker.run();
        assertEquals(List.of("s", "q1", "t2"), screen.sent);
        assertEquals(30, screen.donutProgress.getProgress());
        assertEquals(View.GONE, screen.ivSkip.getVisibility());
        screen.position = 6000;
        // At 6000 the midpoint, 40 percent and 5.5 s URLs follow; at 9000 the third quartile does,
        // and 90 percent is past the 50 percent skip point. The 1:2 event never appears.
        tracker.run();
        screen.position = 9000;
        tracker.run();
        assertEquals(List.of("s", "q1", "t2", "m", "p40", "t55", "q3"), screen.sent);
        assertEquals(View.VISIBLE, screen.ivSkip.getVisibility());
        assertEquals(90, screen.donePercentage);

        // A completed video that is not playing is the case ReplayCheckTask acts on; its work is
        // posted, hence the idle.
        screen.isVideoCompleted = true;
        screen.playing = false;
        new ReplayCheckTask(screen).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Entries 7 and 8 follow the seven tracking URLs: the replay report, then the restart,
        // after which the completed flag is cleared.
        assertEquals(List.of("r", "start video"), screen.sent.subList(7, 9));
        assertTrue(!screen.isVideoCompleted);
    }
}
