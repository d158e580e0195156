/*
 * Drives the map screen under Robolectric against the local server rule. It checks that picking
 * each of the six spinner layers loads that layer's page, keeps the map hidden behind the overlay
 * until the page finishes, then fades it in, and that the last pick survives a reopen. Further
 * tests cover the web view client's link handling, the no-network start, the choice between the
 * native ad and the web ad set by preference keys, and the two ways back leaves the screen. Every
 * screen is built through open(), which also drains the main looper so posted startup work has run
 * before any assertion.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.weather.ui.AppSettings;
import app.weather.ui.MapWebViewClient;
import testing.AppServer;

/** The satellite map: its six layers, the links out of them, its ads and back. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    /**
     * Order matters: index i is the spinner position whose page is expected at /map/LAYERS[i]. The
     * last entry, at position 5, is the one a reopen must restore.
     */
    static final String[] LAYERS = {"temperature", "clouds", "precipitation", "wind", "ozone", "emoji"};

    /**
     * Local server rule; each layer page is copied into it with copySample, and its port builds
     * the expected layer URLs.
     */
    @Rule public AppServer server = new AppServer();
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences settings = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);

    /**
     * Builds, creates and resumes a fresh MapActivity, then runs everything queued on the main
     * looper so the first layer load and any startup toast have happened before the caller looks.
     */
    static MapActivity open() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Requests the URL for real and fails the test unless the answer is 200, so a URL handed to
     * the web view must also be one the server actually serves; the body is decoded as UTF-8.
     */
    static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void eachLayerLoadsItsPageWhichFadesInAndTheChosenLayerIsRemembered() throws Exception {
        for (String layer : LAYERS) {
            server.copySample("map/" + layer + ".html");
        }
        MapActivity activity = open();
        Spinner spinner = activity.forecastSpinner;
        WebView map = activity.findViewById(R.id.weathermap);
        // Selecting position i and idling triggers the load; the checks then cover the state
        // before the page finishes and after it.
        for (int i = 0; i < LAYERS.length; i++) {
            spinner.setSelection(i);
            ShadowLooper.idleMainLooper();
            String url = shadowOf(map).getLastLoadedUrl();
            assertEquals("http://127.0.0.1:" + server.server.port() + "/map/" + LAYERS[i], url);
            assertTrue(fetch(url).contains("<h1>" + spinner.getItemAtPosition(i) + "</h1>"));
            // Until the client hears that the page finished, the map stays hidden and the overlay
            // covers it.
            assertEquals(View.INVISIBLE, map.getVisibility());
            assertEquals(View.VISIBLE, activity.overlayLayout.getVisibility());

            // The fade is read from the client before the finish callback, so the same animation
            // object can be checked once it has run.
            AnimationSet fadeIn = ((MapWebViewClient) shadowOf(map).getWebViewClient()).animationSet;
            // Robolectric's web view loads nothing itself, so the finish callback is invoked by
            // hand with the loaded URL.
            shadowOf(map).getWebViewClient().onPageFinished(map, url);
            // The fade is posted for one second after the page; the looper's clock can run ahead of
            // the posted second when other tests' animations still ask for frames, so only its end is checked.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            assertEquals(View.VISIBLE, map.getVisibility());
            assertTrue(fadeIn.hasStarted());
            // The fade runs for 2000 ms, twice the one-second wait before it starts.
            assertEquals(2000, fadeIn.getDuration());
            assertEquals(View.INVISIBLE, activity.overlayLayout.getVisibility());
        }

        // A fresh instance after the loop must come back at position 5, the last layer picked, and
        // that layer is loaded without any new selection.
        activity = open();
        assertEquals(5, activity.forecastSpinner.getSelectedItemPosition());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.weathermap)).getLastLoadedUrl().endsWith("/map/emoji"));
    }

    @Test
    public void linksOpenOutsideTheAppAndOfflineNoLayerIsLoaded() {
        MapActivity activity = open();
        WebView map = activity.findViewById(R.id.weathermap);
        WebViewClient client = shadowOf(map).getWebViewClient();
        // A true result means the web view does not load the link itself; the click becomes an
        // ACTION_VIEW intent carrying the same URL.
        assertTrue(client.shouldOverrideUrlLoading(map, "http://127.0.0.1/map/clouds"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/map/clouds", link.getDataString());
        // A link that no installed app opens leaves the screen as it is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(map, "nosuchapp://clouds"));
        assertFalse(activity.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case; the activity built next sees it at creation.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity = open();
        // Offline, no layer URL ever reaches the web view, and the only visible result is the
        // toast.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.weathermap)).getLastLoadedUrl());
        assertEquals("اتصال اینترنت یافت نشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedTapsellNativeAdFallsBackToTheWebAd() {
        // Both ad switches on plus a non-empty zone id choose the native ad: the first child of
        // its container shows, the title takes the colour #212121 and the fallback web view loads
        // nothing.
        settings.edit().putInt("v2_tapsell_native_2", 1).putInt("v2_tapsell_activation", 1).putString("map_zone_id", "map-zone").commit();
        MapActivity activity = open();
        ViewGroup ad = activity.findViewById(R.id.tapsellnativecont);
        assertTrue(ad.getChildAt(0).isShown());
        assertEquals(Color.parseColor("#212121"), activity.titleLabel.getCurrentTextColor());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());

        // Clearing only the zone id makes the native ad fail, and the next instance loads the web
        // ad whose address is read from the hava_ad_url setting.
        settings.edit().putString("map_zone_id", "").commit();
        activity = open();
        assertEquals(new AppSettings().getString(context, "hava_ad_url"), shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void backReturnsToTheCallerOrAfterTheAdadInterstitial() {
        MapActivity activity = open();
        // Without the interstitial flag, back finishes at once and reports RESULT_OK to the
        // caller.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // With v2_fulladad2 set, back first defers: the activity is not finishing until the looper
        // runs the queued step that ends it.
        settings.edit().putInt("v2_fulladad2", 1).commit();
        activity = open();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
