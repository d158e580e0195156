package ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.controller.AdController;
import ad.controller.AdEventListener;
import ad.controller.AdNetworkInitializer;
import ad.controller.AdSdk;
import ad.controller.BannerSize;
import ad.controller.DataProvider;
import ad.controller.NativeBannerHolder;
import ad.controller.PreferencesManager;
import ad.controller.ReportManager;
import ad.controller.RequestCallback;
import ad.controller.ResponseManager;
import ad.controller.ShowManager;
import ad.controller.StateManager;
import ad.controller.WaterfallManager;
import ad.controller.WaterfallStore;
import ad.model.AdHolder;
import ad.model.AppInfo;
import ad.model.WaterfallItemResult;
import ad.model.WaterfallRequest;
import ad.report.ErrorEvent;
import ad.report.StackFrame;
import app.tapsell.adapter.TapsellImp;
import app.waterfall.callback.ApiClient;
import app.waterfall.network.admob.AdMobManager;
import app.waterfall.network.chartboost.ChartboostAdapter;
import app.waterfall.network.unity.UnityAdapter;
import server.StandInServer;

/**
 * The mediation SDK as the app screens call it (AdSdk), against the stand-in server and the
 * network stand-ins. The data are in src/test/resources/standin. ad.controller is instrumented so
 * that its System.currentTimeMillis follows the looper's clock, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ad.controller")
public class MediationSdkTest {
    /**
     * Holds callback results as "name event" strings in arrival order. Tests clear it to start a
     * fresh phase.
     */
    private final List<String> events = new ArrayList<>();
    private final Gson gson = new Gson();
    /**
     * Saved so tearDown can restore the process-wide handler that the SDK's crash reporting
     * replaces.
     */
    private Thread.UncaughtExceptionHandler crashHandler;
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Port 0 lets the server choose a free port, which port() then reports for the client
        // address.
        server = new StandInServer(new File(getClass().getResource("/standin").toURI()), 0);
        server.start();
        ApiClient.serverAddress = "http://127.0.0.1:" + server.port() + "/";
        // Clears singletons left by a previous test, so each test's SDK initialises anew.
        restartSdk();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the SDK for app1, which triggers the /app1/ids request that the first test
        // inspects.
        AdSdk.showAd(activity, "app1");
        // The networks start when the config arrives; Chartboost is listed last.
        await(() -> ChartboostAdapter.instance != null);
    }

    @After
    public void tearDown() {
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Test
    public void initializeFetchesTheNetworkConfigStoresItAndStartsTheNetworks() {
        // The first /app1/ids request must carry the platform header and the app's package in its
        // JSON body.
        StandInServer.Received ids = server.received("/app1/ids").get(0);
        assertEquals("android", ids.headers.getFirst("platform"));
        assertEquals("com.app.weatherclock", gson.fromJson(ids.body, AppInfo.class).packageName);
        // The user id is written from the server's answer on another thread, so the test polls
        // before reading it.
        await(() -> "u1".equals(prefs("PREF_USER_ID")));
        assertTrue(prefs("PREF_AD_NETWORK_CONFIG").contains("cb-sig-1"));
        AdHolder keys = DataProvider.getInstance().adNetworkKeys;
        // The five keys from the stored config are joined with spaces, so one assertion checks
        // both their values and their order.
        assertEquals("app1 game-1 admob-app-1 cb-1 cb-sig-1",
                String.join(" ", keys.primaryId, keys.adNetName, keys.secondaryId, keys.requestId, keys.viewId));
        assertNotNull(UnityAdapter.instance);
        assertNotNull(AdMobManager.instance);
    }

    @Test
    public void waterfallAsksInOrderAfterEachGapAndShowsAndReportsTheFirstThatFilled() throws Exception {
        fetchWaterfalls("video");
        AdSdk.cacheAd(activity, "video", request("video"));
        // Unity fails at once; AdMob is asked after Unity's gap and fills, held to primaryGapTime.
        idle(1499);
        // AdMob's fill is held until 1500 ms. At 1499 ms the list is still empty, and at 1501 ms
        // it holds one event.
        assertEquals(List.of(), events);
        idle(2);
        assertEquals(List.of("video ready"), events);
        idle(1000);
        AdSdk.showVideoAd(activity, "video", show("show"));
        // idle(0) runs the tasks the show has posted, so open, reward and close all arrive before
        // the assertion.
        idle(0);
        assertEquals(List.of("video ready", "show opened", "show rewarded", "show closed"), events);

        // The view report is sent on a network thread. It lists the winner first and records
        // Unity's failure with its message.
        await(() -> !server.received("/view/r-video").isEmpty());
        List<String> report = new ArrayList<>();
        for (WaterfallItemResult item : gson.fromJson(server.received("/view/r-video").get(0).body, WaterfallRequest.class).waterfall) {
            report.add(item.adNet + " " + item.isFilled + " " + item.isWin + " " + item.message);
        }
        assertEquals(List.of("AD_MOB true true null", "UNITY_ADS false false Placement is not ready!"), report);

        // The filled ad is used up by the first show, so a second show without a new request
        // reports that no ad is ready.
        AdSdk.showVideoAd(activity, "video", show("again"));
        assertEquals("again Ad is not ready", events.get(events.size() - 1));
    }

    @Test
    public void aLaterRequestIsNotEndedByAnEarlierRequestsTimeout() throws Exception {
        fetchWaterfalls("video");
        AdSdk.cacheAd(activity, "video", request("first"));
        idle(1501);
        AdSdk.showVideoAd(activity, "video", show("show"));
        // The first request's ten-second timeout falls while the second one waits for AdMob.
        idle(7499);
        // Timeline: the first request starts at 0 ms and fills at 1500, and it is shown at 1501.
        // The second starts at 9000 ms. The first's timeout fires at 10000 while the second waits,
        // and by 11000 the second must report ready, not a timeout.
        AdSdk.cacheAd(activity, "video", request("second"));
        idle(2000);
        assertEquals("second ready", events.get(events.size() - 1));
    }

    @Test
    public void theStoredWaterfallPicksNoneTapsellOnlyOrWaterfall() throws Exception {
        // Only the none and allfail zones get stored waterfalls. no-waterfall is never fetched, so
        // it takes the path without one.
        fetchWaterfalls("none", "allfail");
        AdSdk.cacheAd(activity, "none", request("none"));
        AdSdk.cacheAd(activity, "no-waterfall", request("tapsell"));
        // Unity has no interstitials, AdMob gets no ad.
        AdSdk.requestInterstitial(activity, "allfail", request("waterfall"));
        idle(1000);
        // The three outcomes arrive in request order within the first second.
        assertEquals(List.of("none No ad available", "tapsell ready",
                "waterfall All ad networks returned the error"), events);
    }

    @Test
    public void timeoutIsTheZonesFromTwoSecondsUpElseTenSeconds() throws Exception {
        fetchWaterfalls("t5000", "t1500");
        // The first requests start their timer before the waterfall is in memory: ten seconds.
        AdSdk.cacheAd(activity, "t5000", request("a"));
        AdSdk.cacheAd(activity, "t1500", request("b"));
        // In the first round both zones use the ten-second default: nothing has happened at 9999
        // ms, and both have timed out by 10001 ms.
        idle(9999);
        assertEquals(List.of(), events);
        idle(2);
        assertEquals(List.of("a Time out", "b Time out"), events);
        events.clear();

        AdSdk.cacheAd(activity, "t5000", request("a"));
        AdSdk.cacheAd(activity, "t1500", request("b"));
        // Now the waterfalls are loaded. t5000 times out on its own 5000 ms, between 4999 and
        // 5001. t1500 is below two seconds, so it falls back to ten and times out by 10001 ms.
        idle(4999);
        assertEquals(List.of(), events);
        idle(2);
        assertEquals(List.of("a Time out"), events);
        idle(5000);
        assertEquals(List.of("a Time out", "b Time out"), events);
    }

    @Test
    public void nativeBannerIsBoundIntoItsHolderAndStandardBannerIntoItsContainer() {
        FrameLayout nativeBox = new FrameLayout(activity);
        FrameLayout bannerBox = new FrameLayout(activity);
        NativeBannerHolder holder = AdSdk.createNativeBanner(activity, nativeBox, android.R.layout.simple_list_item_1);
        // This callback binds the native ad only once it is ready and records only errors, so no
        // native event appears in the list.
        AdSdk.showAdWithListener(activity, "native", new RequestCallback() {
            @Override
            public void onAdReady() {
                AdSdk.showNativeBanner(activity, holder, "native");
            }

            @Override
            public void error(String message) {
                events.add(message);
            }
        });
        AdSdk.showBanner(activity, bannerBox, "banner", BannerSize.BANNER_320x50, request("banner"));
        idle(0);
        // After binding, the native box's first child must be visible, and the standard banner
        // must add exactly one child to its container.
        assertEquals(View.VISIBLE, nativeBox.getChildAt(0).getVisibility());
        assertEquals(1, bannerBox.getChildCount());
        assertEquals(List.of("banner ready"), events);
    }

    @Test
    public void sdkCrashesAndOnlyThemAreSentToTheCrashStore() {
        // A null container makes showBanner throw. The exception is kept so it can be fed to the
        // handler as an SDK crash.
        RuntimeException sdkCrash = assertThrows(RuntimeException.class,
                () -> AdSdk.showBanner(activity, null, "banner", BannerSize.BANNER_320x50, request("banner")));
        // This is the handler the SDK installed. Feeding it both an app crash and the SDK crash
        // checks its filter.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("app crash"));
        handler.uncaughtException(Thread.currentThread(), sdkCrash);

        // The report is posted on a network thread, hence the poll. Its auth header must declare
        // sentry_version=6.
        await(() -> !server.received("/api/4/store/").isEmpty());
        StandInServer.Received sent = server.received("/api/4/store/").get(0);
        assertTrue(sent.headers.getFirst("X-Sentry-Auth").startsWith("Sentry sentry_version=6"));
        ErrorEvent event = gson.fromJson(sent.body, ErrorEvent.class);
        assertEquals("adContainer should not be null", event.exception.value);
        assertEquals("app1 com.app.weatherclock", event.contexts.app.appId + " " + event.contexts.app.packageName);
        List<StackFrame> frames = event.exception.stacktrace.frames;
        // The last frame is the innermost call, the SDK method that threw, and it must be marked
        // in-app.
        StackFrame top = frames.get(frames.size() - 1);
        assertEquals("ad.controller.AdController.showBanner true", top.module + "." + top.function + " " + top.inApp);
        // Exactly one store request means the app's own IllegalStateException was not sent.
        assertEquals(1, server.received("/api/4/store/").size());
    }

    /** Requests the zones once, waits until their waterfalls are stored, then restarts the SDK. */
    private void fetchWaterfalls(String... zones) throws Exception {
        for (String zone : zones) {
            // Each zone is requested once, so the SDK downloads its waterfall and stores it in the
            // preferences under the zone's name.
            AdSdk.cacheAd(activity, zone, request("fetch"));
            await(() -> !prefs(zone).isEmpty());
        }
        // Twenty seconds outlast any pending ten-second timeout, so no fetch event can arrive
        // after events is cleared.
        idle(20000);
        events.clear();
        // After the restart the waterfalls exist only in preferences, so the next requests must
        // load them from there.
        restartSdk();
    }

    /** Drops the SDK's singletons as a new process would; its preferences stay. */
    private static void restartSdk() throws Exception {
        for (Class<?> type : new Class<?>[]{AdController.class, AdNetworkInitializer.class, DataProvider.class,
                PreferencesManager.class, WaterfallManager.class, WaterfallStore.class, StateManager.class,
                ResponseManager.class, ReportManager.class, ShowManager.class, TapsellImp.class,
                UnityAdapter.class, AdMobManager.class, ChartboostAdapter.class}) {
            // Every listed class must have a public static field named instance. getField throws
            // otherwise, which fails setUp.
            type.getField("instance").set(null, null);
        }
    }

    private String prefs(String key) {
        // Reads the SDK's preference file. A missing key reads as "", which the fetch and user-id
        // polls depend on.
        return activity.getSharedPreferences("tapsellPlusPreferences", 0).getString(key, "");
    }

    private RequestCallback request(String name) {
        return new RequestCallback() {
            @Override
            public void onAdReady() {
                events.add(name + " ready");
            }

            @Override
            public void error(String message) {
                events.add(name + " " + message);
            }
        };
    }

    private AdEventListener show(String name) {
        return new AdEventListener() {
            @Override
            public void onAdOpened() {
                events.add(name + " opened");
            }

            @Override
            public void onAdClosed() {
                events.add(name + " closed");
            }

            @Override
            public void onRewarded() {
                events.add(name + " rewarded");
            }

            @Override
            public void onError(String error) {
                events.add(name + " " + error);
            }
        };
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by the given time and runs every task due by
        // then. idle(0) runs only what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Server answers arrive on OkHttp's threads. */
    private static void await(BooleanSupplier done) {
        // Polls up to 500 times, 10 ms apart, about five seconds in all, before the final assert
        // fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
