/*
 * Tests EqMapActivity, which places one quake handed over in its intent on a Google map, shows its
 * details and an ad, and reacts to missing or outdated Play services. Map state is read from the
 * map instance that the fragment's getMapAsync delivers, through its markers and camera fields. A
 * Robolectric shadow of GoogleApiAvailability reports a status the test chooses, and that status
 * also governs the alert toggles on EqActivity, reached through EqActivityTest's helpers.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import testing.AppServer;

/** The earthquake map: one quake from the list on the map, its ads, and the path without Play services. */
@RunWith(RobolectricTestRunner.class)
public class EqMapActivityTest {
    @Rule public AppServer server = new AppServer();
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences settings = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);

    /** A device whose Play services need an update (status 2), or have none at all (status 9). */
    @Implements(GoogleApiAvailability.class)
    public static class OutdatedPlayServices {
        /**
         * Static, so a value set in one test stays for later ones in the same JVM.
         */
        static int status = 2;

        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return status;
        }

        @Implementation
        public boolean isUserResolvableError(int errorCode) {
            // Only status 2 counts as resolvable, so status 9 takes the path without a prompt.
            return errorCode == 2;
        }
    }

    static EqMapActivity open(Intent intent) {
        EqMapActivity activity = Robolectric.buildActivity(EqMapActivity.class, intent).setup().get();
        // One idle so work posted during setup runs before the test checks dialogs, toasts or the
        // map.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static GoogleMap map(EqMapActivity activity) {
        // One-element array lets the lambda hand back the map; it stays null if the callback never
        // ran.
        GoogleMap[] map = {null};
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.eq_map_fragment)).getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    static Intent quake() {
        // Every extra is a string, the coordinates, magnitude and depth included.
        return new Intent(RuntimeEnvironment.getApplication(), EqMapActivity.class).putExtra("lat", "29.61").putExtra("lng", "51.65")
                .putExtra("mag", "3.1").putExtra("locname", "near").putExtra("statename", "فارس").putExtra("dep", "8").putExtra("time", "t");
    }

    @Test
    public void aQuakeOfTheListIsShownWithItsMarkerAndTheCameraOnIt() throws Exception {
        new ActivityTracker().update(context);
        server.copySample("earthquakes.json");
        // Opens the list from the sample reply and taps row 0, which launches the map with that
        // quake's extras.
        EqActivity list = EqActivityTest.open();
        ListView rows = list.findViewById(R.id.listView);
        rows.getAdapter().getView(0, null, rows).performClick();

        EqMapActivity activity = open(shadowOf(list).getNextStartedActivity());

        GoogleMap map = map(activity);
        // Marker title, snippet and position and the camera target come from the sample quake, not
        // from quake(); the camera zoom is 7.
        assertEquals(1, map.markers.size());
        assertEquals("۱۲ کیلومتری دماوند", map.markers.get(0).title);
        assertEquals("بزرگی: 4.2", map.markers.get(0).snippet);
        assertEquals(35.74, map.markers.get(0).position.latitude, 1e-9);
        assertEquals(52.12, map.camera.target.longitude, 1e-9);
        assertEquals(7, map.camera.zoom, 0);
        // The details text is four lines: magnitude, place with province, depth, then date and
        // time.
        assertEquals("بزرگی: 4.2\n۱۲ کیلومتری دماوند، تهران\nعمق: 10 کیلومتر\nیکشنبه 20 خرداد 1403 ساعت: 03:14",
                ((TextView) activity.findViewById(R.id.eq_map_details)).getText().toString());
    }

    @Test
    public void aFailedTapsellNativeAdFallsBackToTheWebAd() throws Exception {
        // Native ad 16 is switched on with a zone id; the checks match EqActivityTest's, with
        // blinkTextTop giving the colour.
        settings.edit().putInt("v2_tapsell_native_16", 1).putInt("v2_tapsell_activation", 1).putString("eq_map_zone_id", "eq-map-zone").commit();
        EqMapActivity activity = open(quake());
        ViewGroup ad = activity.findViewById(R.id.eq_map_native);
        assertTrue(ad.getChildAt(0).isShown());
        assertEquals(Color.parseColor("#212121"), activity.blinkTextTop.getCurrentTextColor());
        assertNull(shadowOf(activity.adWebView).getLastLoadedUrl());

        settings.edit().putString("eq_map_zone_id", "").commit();
        activity = open(quake());
        assertEquals(new AppSettings().getString(context, "hava_ad_url"), shadowOf(activity.adWebView).getLastLoadedUrl());
    }

    @Test
    @Config(shadows = OutdatedPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
    public void withoutUsablePlayServicesTheMapAndTheAlertsAskForAnUpdateOrSayTheyCannotWork() throws Exception {
        // Set first because the static status may still hold 9 from an earlier run;
        // instrumentedPackages lets Robolectric apply the shadow to the Play services class.
        OutdatedPlayServices.status = 2;
        new ActivityTracker().update(context);
        // With status 2, confirming row 0's toggle shows a dialog naming Google Play Services,
        // leaves eq_state_1 off, and the first open subscribed no topics.
        EqActivity alerts = EqActivityTest.open();
        EqActivityTest.waitFor(() -> ((ListView) alerts.findViewById(R.id.list)).getAdapter() != null);
        EqActivityTest.row(alerts, R.id.list, 0).performClick();
        EqActivityTest.clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("Google Play Services"));
        assertFalse(new ActivityTracker().isItemActive(context, "eq_state_1"));
        assertEquals(0, new AppSettings().getTopicsSubscribed(context));

        // The map gets no marker; the update dialog's positive button opens the Play services
        // store page.
        EqMapActivity activity = open(quake());
        assertTrue(map(activity).markers.isEmpty());
        EqActivityTest.clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.gms",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Reopened, the negative button closes the map screen.
        activity = open(quake());
        EqActivityTest.clickLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // Status 9 is not resolvable: no dialog appears, the screen stays open and a toast is
        // shown; the alert toggle then answers with its own toast.
        OutdatedPlayServices.status = 9;
        // Resetting dialogs so getLatestDialog reflects only what this open shows.
        ShadowDialog.reset();
        activity = open(quake());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        assertEquals("کاربر گرامی، دستگاه شما قابلیت نمایش نقشه را ندارد", ShadowToast.getTextOfLatestToast());
        EqActivityTest.row(alerts, R.id.list, 0).performClick();
        EqActivityTest.clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("کاربر گرامی، دستگاه شما قابلیت دریافت هشدارها را ندارد!", ShadowToast.getTextOfLatestToast());
    }
}
