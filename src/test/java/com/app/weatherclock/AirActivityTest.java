/*
 * Drives AirActivity against the local AppServer rule, which serves a sample air.json and records
 * each request path. Tests change flags by writing them straight into the preferences file that
 * AppSettings reads, and then open a fresh activity. open() builds the activity and waits for
 * either a station list or a toast. waitFor() and clickLatestDialog() idle the main looper so that
 * replies from background work and dialog clicks reach the views. Some tests also turn the shadow
 * network off to check the offline behaviour.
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
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.probe.util.ProbePrefs;
import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import testing.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AirActivityTest {
    @Rule public AppServer server = new AppServer();
    Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same file that AppSettings reads, so every commit() here is visible to the next
     * activity that is opened.
     */
    SharedPreferences settings = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);

    @Before
    public void firstStart() throws Exception {
        // Runs before each test. It first calls ActivityTracker.update and then places the sample
        // reply on the server.
        new ActivityTracker().update(context);
        server.copySample("air.json");
    }

    /**
     * Checks the condition up to 400 times, with 10 ms of real sleep each time, so background
     * threads can move on while the main looper runs. That gives up after roughly 4 s without
     * failing. The last idle runs any work posted after the condition came true, and the callers'
     * assertions then report any failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Opened as the drawer opens it; waits for the stations of the selected city. */
    AirActivity open(Intent intent) throws InterruptedException {
        // Either an adapter or a toast ends the wait, so the error cases return the activity too.
        return AppServer.loaded(() -> Robolectric.buildActivity(AirActivity.class, intent).setup().get(),
                activity -> activity.airListView.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
    }

    AirActivity open() throws InterruptedException {
        // The extra marks the screen as opened from the drawer. The tests of the ending panel and
        // the support video leave it out.
        return open(new Intent(context, AirActivity.class).putExtra("isFromActivity", true));
    }

    static String rowName(AirActivity activity, int row) {
        return ((app.weather.ui.AirItem) activity.airListView.getAdapter().getItem(row)).name;
    }

    @Test
    public void opensWithTheStationsAndReadingsOfTheFirstCity() throws Exception {
        AirActivity activity = open();

        assertEquals(1, server.received("/air").size());
        assertEquals("تهران", activity.citySpinner.getSelectedItem());
        assertEquals(3, activity.airListView.getAdapter().getCount());
        assertEquals("پارک شهر", rowName(activity, 0));
        assertEquals("31", activity.temperatureText.getText().toString());
        assertEquals(View.VISIBLE, activity.temperatureText.getVisibility());
        assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());
        // The city spinner and the map button are checked only after one more second of looper
        // time, because they are expected to appear after that delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.citySpinner.getVisibility());
        assertEquals(View.VISIBLE, activity.homeButtonLayout.getVisibility());
    }

    @Test
    public void choosingACityShowsItsStationsAndIsSaved() throws Exception {
        AirActivity activity = open();

        activity.citySpinner.setSelection(1);
        // Choosing index 1 starts another load, so the test waits for that city's two rows.
        waitFor(() -> activity.airListView.getAdapter() != null && activity.airListView.getAdapter().getCount() == 2);

        assertEquals("میدان امام", rowName(activity, 0));
        assertEquals("29", activity.temperatureText.getText().toString());
        assertEquals("اصفهان", new AppSettings().getCity(context));
    }

    @Test
    public void theStateNameExtraComesBeforeTheSavedCityAndAnUnknownOneSelectsTheFirst() throws Exception {
        new AppSettings().saveSelectedItem(context, "اصفهان");
        // With no extra, the saved city is selected.
        assertEquals("اصفهان", open().citySpinner.getSelectedItem());

        Intent withState = new Intent(context, AirActivity.class).putExtra("isFromActivity", true);
        assertEquals("تهران", open(new Intent(withState).putExtra("statename", "تهران")).citySpinner.getSelectedItem());
        // The extra is preferred over the saved city. An unknown name selects the first city, not
        // the saved one, which is still the second city.
        assertEquals("تهران", open(new Intent(withState).putExtra("statename", "کرج")).citySpinner.getSelectedItem());
    }

    @Test
    public void aBadReplyStaleSensorsAndNoConnectionEachShowTheirToast() throws Exception {
        // A JSON array where an object is expected gives the general error toast.
        server.write("air.json", "[]");
        AirActivity activity = open();
        assertEquals("مشکلی پیش آمده است، دوباره سعی کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());

        ShadowToast.reset();
        server.write("air.json", "{\"error\": \"stale\"}");
        activity = open();
        assertEquals("اطلاعات سنسورهای آلودگی هوا به‌روز نیستند. دقایقی دیگر دوباره سعی کنید.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());
        assertNull(activity.airListView.getAdapter());

        ShadowToast.reset();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity = open();
        assertEquals("اتصال اینترنتی یافت نشد", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());
        // Only two requests were made across the three opens: without a network the third open
        // never contacts the server.
        assertEquals(2, server.received("/air").size());
    }

    @Test
    public void aServerThatDoesNotAnswerIn40SecondsIsGivenUp() throws Exception {
        // The socket is bound to a free port but never accepts, so a connection can be made but no
        // reply ever comes.
        try (ServerSocket silent = new ServerSocket(0)) {
            settings.edit().putString("air_link_url", "http://127.0.0.1:" + silent.getLocalPort() + "/air").commit();
            // Idling runs the loading spinner's frames, so the clock passes the 40 s here.
            AirActivity activity = Robolectric.buildActivity(AirActivity.class).setup().get();
            ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);

            assertEquals("دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());
            // The timeout cancels the running load task, not just the spinner.
            assertTrue(activity.loadTask.isCancelled());
        }
    }

    @Test
    public void aStationsAlertIsTurnedOnAndOffButNotOffline() throws Exception {
        AirActivity activity = open();
        // The row is built straight from the adapter, and its bell starts in the off state.
        View row = activity.airListView.getAdapter().getView(1, null, activity.airListView);
        ImageView bell = row.findViewById(R.id.alert_icon);
        assertEquals(R.drawable.settings_air_bell_off_1, shadowOf(bell.getDrawable()).getCreatedFromResId());
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is kept so that it can be restored later. While offline, confirming
        // the alert leaves the bell off and no subscription is logged.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        row.performClick();
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.drawable.settings_air_bell_off_1, shadowOf(bell.getDrawable()).getCreatedFromResId());
        assertFalse(logged("FirebaseMessaging", "airalert"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        row.performClick();
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.drawable.ic_alert_enabled, shadowOf(bell.getDrawable()).getCreatedFromResId());
        assertTrue(logged("FirebaseMessaging", "subscribeToTopic airalertair_1002"));
        // A newly built row also shows the bell as on, so the state is kept beyond the view that
        // was clicked.
        View shownAgain = activity.airListView.getAdapter().getView(1, null, activity.airListView);
        assertEquals(R.drawable.ic_alert_enabled, shadowOf(((ImageView) shownAgain.findViewById(R.id.alert_icon)).getDrawable()).getCreatedFromResId());

        // Confirming the same row again turns the alert off and unsubscribes from the same topic.
        row.performClick();
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.drawable.settings_air_bell_off_1, shadowOf(bell.getDrawable()).getCreatedFromResId());
        assertTrue(logged("FirebaseMessaging", "unsubscribeFromTopic airalertair_1002"));
        shownAgain = activity.airListView.getAdapter().getView(1, null, activity.airListView);
        assertEquals(R.drawable.settings_air_bell_off_1, shadowOf(((ImageView) shownAgain.findViewById(R.id.alert_icon)).getDrawable()).getCreatedFromResId());
    }

    /**
     * The latest dialog must be an androidx AlertDialog. The idle afterwards runs the work that
     * the click posted.
     */
    static void clickLatestDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Matches by substring over every entry logged under the tag during the test. This means a
     * message logged at any earlier point in the test also counts.
     */
    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theMapButtonOpensTheStationMapOnTheCitysCentre() throws Exception {
        AirActivity activity = open();

        activity.homeButtonLayout.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AirMapActivity.class.getName(), started.getComponent().getClassName());
        // The map is given the raw server reply and the city centre as strings.
        assertEquals(activity.responseJson, started.getStringExtra("STATIONDATA"));
        assertEquals("35.6892", started.getStringExtra("C_LAT"));
        assertEquals("51.389", started.getStringExtra("C_LNG"));
    }

    @Test
    public void locationPromptsFollowTheirFlags() throws Exception {
        settings.edit().putInt("v2_air_activity_gps", 1).commit();
        AirActivity activity = open();
        // With the gps flag set to 1, the activity requests fine location.
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        settings.edit().putInt("v2_air_activity_gps", 0).putInt("v2_air_activity_gps_android_service", 1).commit();
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With the service flag on and both providers off, the activity is expected to show a
        // dialog that cannot be cancelled and has no negative button. Its positive button opens
        // the location settings.
        activity = open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theEndingPanelLeadsBackToTheSplash() throws Exception {
        // Without the drawer extra, the ending panel is shown, and clicking it opens the splash
        // screen and finishes this one.
        AirActivity activity = open(new Intent(context, AirActivity.class));
        assertEquals(View.VISIBLE, activity.endingAdLayout.getVisibility());

        activity.endingAdLayout.performClick();

        assertEquals(HelloActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOffersTheSupportVideoWhenOneIsReady() throws Exception {
        // All five settings are needed before the support video is offered.
        settings.edit().putInt("v2_air_endingad", 1).putInt("v2_videoendingtapsell12", 1).putInt("v2_tapsell_activation", 1)
                .putInt("v2_videoending_dialog", 1).putString("ending_video_tapsell_12", "video-zone").commit();
        AirActivity activity = open(new Intent(context, AirActivity.class));
        ShadowLooper.idleMainLooper();

        activity.onBackPressed();
        // The first back press shows the offer instead of finishing. Accepting the offer logs that
        // the video started. A second back press that is declined finishes the activity.
        assertFalse(activity.isFinishing());
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(logged("FirebaseAnalytics", "action=Tapsell Video Started"));

        activity.onBackPressed();
        clickLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plainBackReturnsOk() throws Exception {
        AirActivity activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // When opened from the drawer, back finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theSpeedProbeStartsOnlyWithBothFlags() throws Exception {
        // The static instance is cleared so that only this test's opens can set it. It stays null
        // until the second flag is also set.
        ProbePrefs.instance = null;
        settings.edit().putInt("v3_speed_enabled", 1).commit();
        open();
        assertNull(ProbePrefs.instance);

        settings.edit().putInt("v3_speed_enabled2", 1).commit();
        open();
        assertNotNull(ProbePrefs.instance);
    }

    @Test
    public void aFailedTapsellNativeAdFallsBackToTheWebAd() throws Exception {
        // The native ad needs its flag, the activation flag and a zone id. When it shows, the
        // title turns dark and the web view loads nothing.
        settings.edit().putInt("v2_tapsell_native_12", 1).putInt("v2_tapsell_activation", 1).putString("air_zone_id", "air-zone").commit();
        AirActivity activity = open();
        ShadowLooper.idleMainLooper();
        ViewGroup ad = activity.findViewById(R.id.tapsell_native_wrapper_layout);
        assertTrue(ad.getChildAt(0).isShown());
        assertEquals(Color.parseColor("#212121"), activity.titleText.getCurrentTextColor());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());

        settings.edit().putString("air_zone_id", "").commit();
        // With an empty zone id, the native ad fails and the web view loads the hava_ad_url from
        // AppSettings.
        activity = open();
        ShadowLooper.idleMainLooper();
        assertEquals(new AppSettings().getString(context, "hava_ad_url"), shadowOf(activity.webView).getLastLoadedUrl());
    }
}
