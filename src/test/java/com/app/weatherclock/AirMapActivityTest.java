/*
 * Opens AirMapActivity with station JSON, either passed on by AirActivity's map button or built by
 * hand, and checks the markers and camera recorded on its map. NATIVE graphics mode draws real
 * bitmaps, so assertBubble can compare the pixels of each marker icon with a bubble drawn the same
 * way. Further tests cover the air-quality bands, the view of the whole country when no city
 * centre is given, a missing or offline map, and the ad fallback.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import testing.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AirMapActivityTest {
    @Rule public AppServer server = new AppServer();
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Waits until the map exists and holds the expected number of markers. With 0 expected, the
     * wait ends as soon as the map appears. If the map never appears, waitFor gives up after about
     * 4 s.
     */
    AirMapActivity openMap(Intent intent, int stations) throws InterruptedException {
        AirMapActivity activity = Robolectric.buildActivity(AirMapActivity.class, intent).setup().get();
        AirActivityTest.waitFor(() -> activity.map != null && activity.map.markers.size() == stations);
        return activity;
    }

    /** The marker is the bubble of this colour with this word, as the map shows it. */
    void assertBubble(MarkerOptions marker, String colour, String word) {
        IconGenerator expected = new IconGenerator(context);
        expected.setColor(Color.parseColor(colour));
        expected.setTextAppearance(R.style.iconGenText);
        assertTrue(word, expected.makeIcon(word).sameAs(marker.icon.bitmap));
    }

    @Test
    public void theAirScreensMapShowsEveryStationAsAColouredMarkerAroundTheCity() throws Exception {
        new ActivityTracker().update(context);
        server.copySample("air.json");
        AirActivity air = Robolectric.buildActivity(AirActivity.class, new Intent().putExtra("isFromActivity", true)).setup().get();
        // infoTextOne being set is taken as the sign that the air reply has arrived.
        AirActivityTest.waitFor(() -> air.infoTextOne != null);
        air.homeButtonLayout.performClick();

        // The map receives the whole reply, so it is expected to show the stations of every city,
        // three plus two, which makes five.
        AirMapActivity activity = openMap(shadowOf(air).getNextStartedActivity(), 5);

        List<MarkerOptions> markers = activity.map.markers;
        assertEquals("نام ایستگاه: پارک شهر", markers.get(0).title);
        assertEquals("شاخص آلودگی هوا:86", markers.get(0).snippet);
        assertEquals(35.685, markers.get(0).position.latitude, 1e-9);
        assertBubble(markers.get(0), "#e2b901", "سالم");
        assertBubble(markers.get(1), "#f19113", "تقریبا سالم");
        assertBubble(markers.get(4), "#d84132", "ناسالم");
        assertEquals(35.6892, activity.map.camera.target.latitude, 1e-9);
        assertEquals(51.389, activity.map.camera.target.longitude, 1e-9);
        // A city centre was passed on, so the camera is expected to sit on it at zoom 8.
        assertEquals(8, activity.map.camera.zoom, 0);
        assertEquals(View.INVISIBLE, activity.loadingOverlay.getVisibility());
    }

    /**
     * Builds a station whose id, name and aqi all come from the one number, at fixed coordinates.
     */
    static String station(int aqi) {
        return "{\"id\": \"" + aqi + "\", \"name\": \"s" + aqi + "\", \"aqi\": " + aqi + ", \"latitude\": \"30\", \"longitude\": \"50\"}";
    }

    @Test
    public void theBandsEndAtTheirUpperValueAndWithoutACentreTheWholeCountryIsShown() throws Exception {
        // Each band ends at its upper value. 0 has its own word but the same green as 50, 100 is
        // still in the second band, 250 is in the sixth and 251 is in the last. That gives 7
        // stations with readings.
        String json = "{\"cities\": [{\"name\": \"a\", \"stations\": [" + station(0) + "," + station(50) + "," + station(100) + ","
                + station(150) + "," + station(200) + "," + station(250) + "," + station(251)
                // A station without a reading gets no marker.
                + ", {\"id\": \"x\", \"name\": \"sx\", \"aqi\": \"-\", \"latitude\": \"30\", \"longitude\": \"50\"}]}]}";

        AirMapActivity activity = openMap(new Intent(context, AirMapActivity.class).putExtra("STATIONDATA", json), 7);

        List<MarkerOptions> markers = activity.map.markers;
        assertBubble(markers.get(0), "#019c50", "نامشخص");
        assertBubble(markers.get(1), "#019c50", "پاک");
        assertBubble(markers.get(2), "#e2b901", "سالم");
        assertBubble(markers.get(3), "#f19113", "تقریبا سالم");
        assertBubble(markers.get(4), "#d84132", "ناسالم");
        assertBubble(markers.get(5), "#6638ff", "بسیار ناسالم");
        assertBubble(markers.get(6), "#750000", "خطرناک");
        // The intent has no centre, so the camera is expected at the fixed centre of the country
        // with zoom 5.
        assertEquals(33.112991, activity.map.camera.target.latitude, 1e-9);
        assertEquals(53.419899, activity.map.camera.target.longitude, 1e-9);
        assertEquals(5, activity.map.camera.zoom, 0);
    }

    @Test
    public void withoutStationDataTheMapStaysEmptyAndOfflineNoMapIsAsked() throws Exception {
        // Without station data, the map is created but gets no markers and no camera move.
        AirMapActivity activity = openMap(new Intent(context, AirMapActivity.class), 0);
        assertTrue(activity.map.markers.isEmpty());
        assertNull(activity.map.camera);

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // When offline, no map is created, so this wait runs to its limit and the toast is shown
        // instead.
        activity = openMap(new Intent(context, AirMapActivity.class).putExtra("STATIONDATA", "{}"), 0);
        assertNull(activity.map);
        assertEquals("اتصال اینترنت یافت نشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedTapsellNativeAdFallsBackToTheWebAd() throws Exception {
        // This is the same fallback as on the air screen, using this screen's own flag and zone
        // key.
        context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("v2_tapsell_native_16", 1)
                .putInt("v2_tapsell_activation", 1).putString("air_map_zone_id", "map-zone").commit();
        AirMapActivity activity = openMap(new Intent(context, AirMapActivity.class), 0);
        ViewGroup ad = activity.findViewById(R.id.tapsellnativecontainer);
        assertTrue(ad.getChildAt(0).isShown());
        assertEquals(Color.parseColor("#212121"), activity.titleLabel.getCurrentTextColor());
        assertNull(shadowOf(activity.adWebView).getLastLoadedUrl());

        context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE).edit().putString("air_map_zone_id", "").commit();
        activity = openMap(new Intent(context, AirMapActivity.class), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(new AppSettings().getString(context, "hava_ad_url"), shadowOf(activity.adWebView).getLastLoadedUrl());
    }
}
