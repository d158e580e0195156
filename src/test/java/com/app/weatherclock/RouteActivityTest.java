/*
 * Runs the route screen end to end on Robolectric. Place names typed into two autocomplete fields
 * are resolved through the test server, and a search fetches a route file and lists its steps with
 * each stop's weather. open() builds and focuses the screen, pick() chooses the first suggestion,
 * search() taps the search box and waits for isRequesting to clear, and setting() writes the
 * preferences the screen reads. Frames are paused, so time moves only when a test idles the main
 * looper, which lets timeouts, ads and delayed back presses run the same way each time.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.probe.util.ProbePrefs;
import app.weather.ui.AppSettings;
import app.weather.ui.EqListLoader;
import app.weather.ui.RouteItem;
import app.weather.ui.RouteView;
import testing.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {
    /**
     * The sample served for the two picked places. Its coordinates are the ones the /route query
     * must carry, and the error test overwrites this same path.
     */
    static final String ROUTE = "routes/35.6892,51.389_32.6539,51.666.json";

    @Rule
    public AppServer server = new AppServer();

    /** The loading spinner turns for minutes: frames are drawn only when a test lets time pass. */
    @Before
    public void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lets a frame's time pass on the main looper until the condition holds, for at most 10 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so the loop returns at once when it already
        // holds. Each round advances 16 ms of looper time, about one frame, and sleeps 10 ms so
        // background threads can progress. The 10000 ms limit is wall-clock time.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    RouteActivity open() {
        // Screens built with this extra hide the title and return RESULT_OK on back. The back test
        // builds other screens without it.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("isFromActivity", true);
        ActivityController<RouteActivity> screen = Robolectric.buildActivity(RouteActivity.class, intent).setup();
        // 500 ms of looper time lets the posts queued at startup run before the window gets focus.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Reports window focus to the activity, as a shown window would receive it.
        return screen.windowFocusChanged(true).get();
    }

    /**
     * Types the text into the field and picks the first suggestion from the server. The widget
     * opens its drop-down itself only in a visible window, which Robolectric's is not; the first
     * row of the drop-down is then tapped.
     */
    static void pick(AutoCompleteTextView field, String text) throws InterruptedException {
        field.requestFocus();
        field.setText(text);
        // The suggestions come back off the main thread, so the field's adapter stays empty until
        // they are filtered in.
        await(() -> field.getAdapter().getCount() > 0);
        field.showDropDown();
        // 100 ms lets the popup lay out its rows before the first row is clicked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).performItemClick(0);
    }

    static void search(RouteActivity activity) throws InterruptedException {
        activity.searchLayout.performClick();
        // Waiting on isRequesting covers every reply, good or bad, since each test then checks a
        // toast or the list itself.
        await(() -> !activity.isRequesting);
    }

    RouteActivity pickTehranToIsfahan() throws InterruptedException {
        RouteActivity activity = open();
        pick(activity.findViewById(R.id.txt_origin), "تهران");
        pick(activity.findViewById(R.id.txt_destination), "اصفهان");
        return activity;
    }

    /**
     * commit() writes at once, so the next activity built already reads the value. An Integer goes
     * through putInt and any other value is cast to String, so other types throw
     * ClassCastException.
     */
    static void setting(String key, Object value) {
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFS_NAME, 0).edit();
        (value instanceof Integer ? prefs.putInt(key, (Integer) value) : prefs.putString(key, (String) value)).commit();
    }

    /**
     * Native graphics mode gives real text measurement and layout, which the line-count and bounds
     * checks at the end depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoPickedPlacesGiveTheRoutesStepsWithTheirWeather() throws Exception {
        server.copySample("places.json");
        server.copySample(ROUTE);
        RouteActivity activity = open();
        AutoCompleteTextView origin = activity.findViewById(R.id.txt_origin);

        pick(origin, "تهران");
        assertEquals("تهران", origin.getText().toString());
        // The search box stays hidden until both ends of the route are chosen.
        assertEquals(View.GONE, activity.searchLayout.getVisibility());
        pick(activity.findViewById(R.id.txt_destination), "اصفهان");
        assertEquals(View.VISIBLE, activity.searchLayout.getVisibility());

        search(activity);
        // The extra second lets the list lay out and draw its rows after the reply.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The query carries both places as lat,lng pairs, the same numbers that name the ROUTE
        // file.
        assertTrue(server.received("/route").get(0).query.contains("orig_latlng=35.6892,51.389&dest_latlng=32.6539,51.666"));
        assertEquals("تهران به اصفهان(۴۴۰ کیلومتر، حدود ۵ ساعت)", activity.routeNameText.getText().toString());
        assertEquals(View.VISIBLE, activity.stepsList.getVisibility());
        assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());
        ListAdapter steps = activity.stepsList.getAdapter();
        // The sample route gives four rows, and row 1 is the second stop.
        assertEquals(4, steps.getCount());
        View row = steps.getView(1, null, activity.stepsList);
        assertEquals("قم", ((TextView) row.findViewById(R.id.city)).getText().toString());
        assertEquals("(q1)", ((TextView) row.findViewById(R.id.code)).getText().toString());
        assertEquals("وزش باد", ((TextView) row.findViewById(R.id.type)).getText().toString());

        // The first step's texts lie whole, each on one line, inside the list.
        Rect list = new Rect(0, 0, activity.stepsList.getWidth(), activity.stepsList.getHeight());
        // getChildAt(0) is the first laid-out row, which exists only because layout really ran.
        // Each text's rect is moved into list coordinates by offsetDescendantRectToMyCoords and
        // must fit inside the list's own rect on a single line.
        for (int id : new int[] {R.id.city, R.id.code, R.id.region, R.id.type, R.id.temp, R.id.wind, R.id.humidity}) {
            TextView text = activity.stepsList.getChildAt(0).findViewById(id);
            Rect bounds = new Rect(0, 0, text.getWidth(), text.getHeight());
            activity.stepsList.offsetDescendantRectToMyCoords(text, bounds);
            assertEquals(1, text.getLineCount());
            assertTrue(list.contains(bounds));
        }
    }

    @Test
    public void routeRowsShowTheWeatherInTheChosenUnitsAndOpenTheMap() throws Exception {
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class).setup().get();
        // The sample file is parsed straight from stubs/data, with no server involved. The first
        // parsed item is dropped before the rows are built.
        ArrayList<RouteItem> items = new EqListLoader().parseRoutes(activity, new String(Files.readAllBytes(new File("stubs/data", ROUTE).toPath()), "UTF-8"));
        items.remove(0);
        RouteView steps = new RouteView(activity, R.layout.item_route_step, items);

        View row = steps.getView(1, null, activity.stepsList);
        // With no unit settings stored, the row shows Celsius and the speed in km/h.
        assertEquals("1", ((TextView) row.findViewById(R.id.temp)).getText().toString());
        assertEquals("C", ((TextView) row.findViewById(R.id.temp_unit)).getText().toString());
        assertEquals("20", ((TextView) row.findViewById(R.id.wind)).getText().toString()); // 12.4 mph = 19.96 km/h
        assertEquals("15%", ((TextView) row.findViewById(R.id.humidity)).getText().toString());
        assertEquals(R.drawable.wind, shadowOf(((ImageView) row.findViewById(R.id.weather)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row.findViewById(R.id.routeline).getVisibility());
        // Row 1 shows its routeline, and the row at index 3 has it GONE.
        assertEquals(View.GONE, steps.getView(3, null, activity.stepsList).findViewById(R.id.routeline).getVisibility());

        // Value 2 selects Fahrenheit and mph. The settings are read again when getView runs, so
        // the same adapter shows the new units.
        setting("temperature_unit", 2);
        setting("speed_unit", 2);
        row = steps.getView(1, null, activity.stepsList);
        assertEquals("33F", ((TextView) row.findViewById(R.id.temp)).getText() + "" + ((TextView) row.findViewById(R.id.temp_unit)).getText());
        // The 12.4 mph of the sample is shown as 12.
        assertEquals("12 MPH", ((TextView) row.findViewById(R.id.wind)).getText() + "" + ((TextView) row.findViewById(R.id.wind_unit)).getText());

        // Without a maps app the row offers to install one; with it, the place opens on the map.
        row.findViewById(R.id.mapclick).performClick();
        // With no maps package installed, tapping the map area opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(activity.getPackageManager()).installPackage(maps);
        // A fresh adapter and row are built after the package is installed, and tapping it starts
        // a view intent.
        new RouteView(activity, R.layout.item_route_step, items).getView(1, null, activity.stepsList).findViewById(R.id.mapclick).performClick();
        // The geo URI centres on the stop's coordinates at zoom 8 and carries a percent-encoded
        // label in its query.
        assertEquals("geo:34.6399,50.8759?q=34.6399%2C50.8759(%DB%B1%DB%B4%DB%B0%20%DA%A9%DB%8C%D9%84%D9%88%D9%85%D8%AA%D8%B1)&z=8",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void repliesWithoutARouteShowTheirMessageAndLeaveNoSpinner() throws Exception {
        // Only places.json is copied. ROUTE is missing, so the first search gets the server's "no
        // route in" reply shown as a toast.
        server.copySample("places.json");
        RouteActivity activity = pickTehranToIsfahan();

        search(activity);
        assertEquals("no route in " + ROUTE, ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());

        // A route with a single nameless step shows its own message, and an HTML body shows
        // another. After every failure the spinner must be hidden again.
        server.write(ROUTE, "{\"title\": \"t\", \"subtitle\": \"s\", \"steps\": [{\"name\": \"a\"}]}");
        search(activity);
        assertEquals("مسیری پیدا نشد", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());

        server.write(ROUTE, "<html>busy</html>");
        search(activity);
        assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());
        // All three searches reached the server, one request each.
        assertEquals(3, server.received("/route").size());
    }

    @Test
    public void aPlaceLookupAnsweredWithAnErrorIsAskedOnceAndOffersNothing() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // A separate loopback server on an ephemeral port stands in for the place lookup. A
        // backlog of 0 lets the system choose its default.
        HttpServer places = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        places.createContext("/geocode", exchange -> {
            asked.incrementAndGet();
            // The reply is HTTP 200, so only the error_message and the empty results mark it as a
            // failure.
            byte[] reply = "{\"error_message\": \"The provided API key is invalid.\", \"results\": []}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        places.start();
        try {
            setting("natcity_autocomplete_google_url", "http://127.0.0.1:" + places.getAddress().getPort() + "/geocode?");
            AutoCompleteTextView origin = open().findViewById(R.id.txt_origin);
            origin.requestFocus();
            origin.setText("تهران");
            await(() -> asked.get() > 0);
            // Half a second of real time and then a looper idle give any repeated lookup the
            // chance to arrive before the count is checked.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(1, asked.get());
            assertEquals(0, origin.getAdapter().getCount());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            places.stop(0);
        }
    }

    @Test
    public void aSearchOfflineOrTimedOutCanBeMadeAgain() throws Exception {
        server.copySample("places.json");
        RouteActivity activity = pickTehranToIsfahan();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The online NetworkInfo is kept so it can be restored after the offline attempt.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // Offline, the click shows its toast straight away, so no waiting is needed.
        activity.searchLayout.performClick();
        assertEquals("اتصال اینترنتی یافت نشد", ShadowToast.getTextOfLatestToast());
        network.setActiveNetworkInfo(online);

        // The socket is bound but never accepts. The connection sits in the one-slot backlog and
        // no reply ever comes, so the request hangs until the screen gives up. try-with-resources
        // closes the socket afterwards.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            setting("route_link_url", "http://127.0.0.1:" + silent.getLocalPort() + "/route");
            activity.searchLayout.performClick();
            assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
            // 40 s of looper time takes the hanging request past the screen's timeout, which shows
            // its toast and hides the spinner.
            ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
            assertEquals("دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());
        }

        // Pointing route_link_url back at the {server} form lets the last search reach the test
        // server again.
        setting("route_link_url", "{server}/route");
        server.copySample(ROUTE);
        search(activity);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A full result after both failures shows that a search can be made again.
        assertEquals(4, activity.stepsList.getAdapter().getCount());
    }

    @Test
    public void adsShowOneNetworkAndFallBackToTheAlternateWhenItHasNoAd() throws InterruptedException {
        // These flags and a zone id turn on the native ad, which shows in native_ad_container
        // while dgAdLayout stays empty.
        setting("v2_tapsell_native_15", 1);
        setting("v2_tapsell_activation", 1);
        setting("route_zone_id", "route-zone");
        RouteActivity activity = open();
        ViewGroup nativeAd = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, nativeAd.getChildAt(0).getVisibility());
        assertEquals(0, activity.dgAdLayout.getChildCount());

        // With an empty zone id and alternatead15 set to 2, a freshly opened screen fills
        // dgAdLayout instead. That happens later, so the test waits for it.
        setting("route_zone_id", "");
        setting("alternatead15", 2);
        RouteActivity fallback = open();
        await(() -> fallback.dgAdLayout.getChildCount() > 0);
        assertEquals(1, fallback.dgAdLayout.getChildCount());
        assertEquals(View.VISIBLE, fallback.dgAdLayout.getVisibility());
    }

    @Test
    public void backReturnsToTheCallerAndTheTitleOpensTheStartScreen() {
        RouteActivity activity = open();
        // A screen opened with isFromActivity hides the title.
        assertEquals(View.GONE, activity.searchLayoutTitle.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // With v2_fulladad15 at 1, back does not finish the screen at once. It finishes only after
        // 100 ms of looper time has passed.
        setting("v2_fulladad15", 1);
        activity = Robolectric.buildActivity(RouteActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());

        // Opened from elsewhere than the drawer, the title leads to the start screen.
        activity = Robolectric.buildActivity(RouteActivity.class).setup().get();
        activity.searchLayoutTitle.performClick();
        assertEquals(HelloActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After starting the start screen, the screen also closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSpeedProbeStartsOnlyWithBothFlags() {
        // instance is static, so it is cleared to keep earlier tests from deciding the outcome. It
        // stays null with only one flag set and is filled once both flags are 1.
        ProbePrefs.instance = null;
        setting("v3_speed_enabled", 1);
        Robolectric.buildActivity(RouteActivity.class).setup();
        assertNull(ProbePrefs.instance);
        setting("v3_speed_enabled2", 1);
        Robolectric.buildActivity(RouteActivity.class).setup();
        assertNotNull(ProbePrefs.instance);
    }
}
