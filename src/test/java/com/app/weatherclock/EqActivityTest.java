/*
 * Tests EqActivity, which fetches a quake list from the local server into one ListView and shows
 * province alert toggles in a second list whose confirmed taps subscribe or unsubscribe messaging
 * topics. The open helpers build the activity with or without the isFromActivity extra and wait
 * until the quake list has an adapter or a toast appears, so each test starts after the fetch
 * settled. The settings field is the raw SharedPreferences behind AppSettings, so values committed
 * through it configure the screen before it is built. Dialogs are answered through the latest
 * shown dialog, and subscriptions are checked through the log lines under the FirebaseMessaging
 * tag.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import testing.AppServer;

/** The earthquake screen: the quake list, the province alerts, its ads, back and location prompts. */
@RunWith(RobolectricTestRunner.class)
public class EqActivityTest {
    @Rule public AppServer server = new AppServer();
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Same store AppSettings reads; edits use commit so they are written before the next activity
     * reads them.
     */
    SharedPreferences settings = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
    ActivityTracker tracker = new ActivityTracker();

    @Before
    public void firstStart() {
        tracker.update(context);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 10 ms real sleep, about 4 s, idling the main looper each round; it
        // does not fail on timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Opened as the drawer opens it; waits for the quake list or a toast. */
    static EqActivity open(Intent intent) throws InterruptedException {
        // The readiness check passes once the quake list has an adapter or any toast is shown; &&
        // binds tighter than ||, so a missing list view only matters while no toast is up.
        return AppServer.loaded(() -> Robolectric.buildActivity(EqActivity.class, intent).setup().get(), activity -> {
            ListView list = activity.findViewById(R.id.listView);
            return list != null && list.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null;
        });
    }

    /**
     * Most tests use this form; the back test builds with an empty intent to get the direct path.
     */
    static EqActivity open() throws InterruptedException {
        return open(new Intent().putExtra("isFromActivity", true));
    }

    /**
     * Builds a fresh row view for the position from that list's adapter; it throws a
     * NullPointerException if the list has no adapter yet.
     */
    static View row(EqActivity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a button of the newest dialog and idles once so work its handler posts runs.
     */
    static void clickLatestDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds one quake object whose id and place text come from the magnitude, so 3.0 gives id
     * q3.0 and place near 3.0; province, time, depth and coordinates are the same for every quake.
     */
    static String quake(double magnitude, String date) {
        return "{\"id\": \"q" + magnitude + "\", \"magnitude\": " + magnitude + ", \"location\": \"near " + magnitude
                + "\", \"state\": \"فارس\", \"date\": \"" + date + "\", \"time\": \"03:14\", \"latitude\": \"29.61\","
                + " \"longitude\": \"51.65\", \"depth\": \"8\"}";
    }

    @Test
    public void theQuakeListShowsMagnitudeBandsPlaceProvinceAndPersianDateOrToday() throws Exception {
        // Today is taken in the Asia/Tehran zone, so the first quake counts as today wherever the
        // test machine runs.
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Tehran"));
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        // Six quakes in reply order: today's 3.0, a week-old 3.1, then 4.0, 5.0, 5.1 and 0 on one
        // fixed past date.
        server.write("earthquakes.json", "[" + quake(3.0, today.format(format)) + "," + quake(3.1, today.minusDays(7).format(format))
                + "," + quake(4.0, "2024/06/09") + "," + quake(5.0, "2024/06/09") + "," + quake(5.1, "2024/06/09") + ","
                + quake(0, "2024/06/09") + "]");

        EqActivity activity = open();

        assertEquals(1, activity.viewPager.getCurrentItem());
        // Expected colour per row: bands change between 3.0 and 3.1, between 4.0 and 5.0, and
        // between 5.0 and 5.1, while magnitude 0 has a colour of its own.
        String[] colours = {"#4cc43e", "#f47729", "#f47729", "#ed3471", "#9934ed", "#1bb1c6"};
        for (int i = 0; i < colours.length; i++) {
            TextView level = row(activity, R.id.listView, i).findViewById(R.id.level);
            // The level text is the failure message, naming the row with the wrong colour.
            assertEquals(level.getText().toString(), Color.parseColor(colours[i]), level.getCurrentTextColor());
        }
        View first = row(activity, R.id.listView, 0);
        assertEquals("3.0", text(first, R.id.level));
        assertEquals("near 3.0", text(first, R.id.country));
        // The province text carries its own leading separator.
        assertEquals("، فارس", text(first, R.id.region));
        // The two texts share a parent; joining child 1 then child 0 must give place followed by
        // province, which fixes their order in the layout.
        ViewGroup placeLine = (ViewGroup) first.findViewById(R.id.country).getParent();
        assertEquals("near 3.0، فارس", text(placeLine, placeLine.getChildAt(1).getId()) + text(placeLine, placeLine.getChildAt(0).getId()));
        assertTrue(TextUtils.isEmpty(activity.toolbar.getTitle()));
        // Today's quake gets the today prefix before its time; the week-old one does not.
        assertTrue(text(first, R.id.details).startsWith("امروز "));
        assertFalse(text(row(activity, R.id.listView, 1), R.id.details).startsWith("امروز"));
        // A fixed past date is rendered as a full written date followed by the time field.
        assertEquals("یکشنبه 20 خرداد 1403 ساعت: 03:14", text(row(activity, R.id.listView, 2), R.id.details));
    }

    @Test
    public void offlineAnErrorAnInvalidOrAnEmptyListEachSayThereIsAProblem() throws Exception {
        // The current network info is kept so it can be restored for the later replies in the same
        // test.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        assertEquals("اتصال اینترنتی یافت نشد", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("/earthquakes").isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // null leaves the server without a quake file; the others are an object instead of an
        // array, text that is not JSON, and an empty array.
        for (String reply : new String[]{null, "{\"quakes\": []}", "not json", "[]"}) {
            // Resetting toasts keeps the previous round's toast from ending open()'s wait early.
            ShadowToast.reset();
            if (reply != null) {
                server.write("earthquakes.json", reply);
            }
            EqActivity activity = open();
            // The reply is the failure message, so a failing round is named.
            assertEquals(reply, "مشکلی پیش آمده است، دوباره سعی کنید", ShadowToast.getTextOfLatestToast());
            assertNull(((ListView) activity.findViewById(R.id.listView)).getAdapter());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());
        }
    }

    @Test
    public void aServerThatDoesNotAnswerIn40SecondsIsGivenUp() throws Exception {
        // Port 0 binds a free port; nothing ever reads or answers on this socket, so the request
        // hangs.
        try (ServerSocket silent = new ServerSocket(0)) {
            settings.edit().putString("eq_list_url", "http://127.0.0.1:" + silent.getLocalPort() + "/earthquakes").commit();
            EqActivity activity = Robolectric.buildActivity(EqActivity.class).setup().get();
            // Only looper time moves here, 40 s of it, so the give-up must be scheduled on the
            // main looper rather than wait on the socket.
            ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);

            assertEquals("دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());
        }
    }

    /**
     * Resource id the toggle's drawable was created from, used to tell the icons apart.
     */
    static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.item_toggle)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aProvincesAlertIsTurnedOnAndOffStoredAndSubscribedButNotOffline() throws Exception {
        // Marks topics as already subscribed, so opening the screen does not subscribe every topic
        // first.
        new AppSettings().setTopicsSubscribed(context, 1);
        server.copySample("earthquakes.json");
        EqActivity activity = open();
        waitFor(() -> ((ListView) activity.findViewById(R.id.list)).getAdapter() != null);
        // Province row 2 maps to key eq_state_3, one more than its position.
        View row = row(activity, R.id.list, 2);
        assertEquals("فارس", text(row, R.id.item_text));
        assertEquals(R.drawable.ic_toggle_off, icon(row));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Offline, confirming the toggle changes nothing and logs no subscription.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        row.performClick();
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertFalse(tracker.isItemActive(context, "eq_state_3"));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        row.performClick();
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        // Turning on marks the key active; the clicked row's icon becomes the alert icon, while a
        // newly built row shows the on toggle.
        assertTrue(tracker.isItemActive(context, "eq_state_3"));
        assertEquals(R.drawable.ic_alert, icon(row));
        assertEquals(R.drawable.ic_toggle_on, icon(row(activity, R.id.list, 2)));

        // Turning off again puts the off-notification icon on the clicked row.
        row.performClick();
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertFalse(tracker.isItemActive(context, "eq_state_3"));
        assertEquals(R.drawable.ic_notifications_off, icon(row));
        // Only two messaging calls were logged, so the offline attempt made none.
        assertEquals(2, ShadowLog.getLogsForTag("FirebaseMessaging").size());
        assertEquals("subscribeToTopic eq_state_3", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
        assertEquals("unsubscribeFromTopic eq_state_3", ShadowLog.getLogsForTag("FirebaseMessaging").get(1).msg);
    }

    @Test
    public void theFirstOpenSubscribesEveryTopicOnce() throws Exception {
        server.copySample("earthquakes.json");
        open();
        // The first open with the flag unset subscribes every topic and then sets the flag to 1.
        waitFor(() -> new AppSettings().getTopicsSubscribed(context) == 1);
        // 39 calls, the first for eq_danger_all, with states 1 and 38 marked active.
        assertEquals(39, ShadowLog.getLogsForTag("FirebaseMessaging").size());
        assertEquals("subscribeToTopic eq_danger_all", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
        assertTrue(tracker.isItemActive(context, "eq_state_1"));
        assertTrue(tracker.isItemActive(context, "eq_state_38"));

        // A second open sees the flag and adds no calls, and row 0 shows as on.
        EqActivity again = open();
        waitFor(() -> ((ListView) again.findViewById(R.id.list)).getAdapter() != null);
        assertEquals(39, ShadowLog.getLogsForTag("FirebaseMessaging").size());
        assertEquals(R.drawable.ic_toggle_on, icon(row(again, R.id.list, 0)));
    }

    @Test
    public void aFailedTapsellNativeAdFallsBackToTheWebAd() throws Exception {
        server.copySample("earthquakes.json");
        // Native ad 17 is switched on with a zone id.
        settings.edit().putInt("v2_tapsell_native_17", 1).putInt("v2_tapsell_activation", 1).putString("eq_zone_id", "eq-zone").commit();
        EqActivity activity = open();
        ViewGroup ad = activity.findViewById(R.id.TapsellAdView);
        // The native holder is shown, the footer takes the dark colour, and the web view loads
        // nothing.
        assertTrue(ad.getChildAt(0).isShown());
        assertEquals(Color.parseColor("#212121"), activity.footerText.getCurrentTextColor());
        assertNull(shadowOf(activity.adWebView).getLastLoadedUrl());

        // With the zone id cleared, the web view loads the hava_ad_url setting instead.
        settings.edit().putString("eq_zone_id", "").commit();
        activity = open();
        assertEquals(new AppSettings().getString(context, "hava_ad_url"), shadowOf(activity.adWebView).getLastLoadedUrl());
    }

    @Test
    public void backReturnsToTheCallerOrOffersTheSupportVideoWhenOpenedDirectly() throws Exception {
        server.copySample("earthquakes.json");
        // Opened with isFromActivity, back just closes with RESULT_OK.
        EqActivity fromDrawer = open();
        fromDrawer.onBackPressed();
        assertTrue(fromDrawer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fromDrawer).getResultCode());

        // Keys that turn on the ending video and its dialog for the direct path.
        settings.edit().putInt("v2_eq_endingad", 1).putInt("v2_videoendingtapsell17", 1).putInt("v2_tapsell_activation", 1)
                .putInt("v2_videoending_dialog", 1).putString("ending_video_tapsell_17", "video-zone").commit();
        // An intent without the extra gives the direct path, which shows exitPanel.
        EqActivity direct = open(new Intent());
        assertEquals(View.VISIBLE, direct.exitPanel.getVisibility());
        // Back now opens the support dialog and keeps the screen open.
        direct.onBackPressed();
        assertFalse(direct.isFinishing());
        assertEquals("حمایت از هواشناس", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        // The positive button plays the video, whose finish is logged to analytics.
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("Tapsell Video Finished")));
        // A second back brings the dialog again, and its negative button closes the screen.
        direct.onBackPressed();
        clickLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(direct.isFinishing());

        // Without a video zone, back closes at once, and a tap on exitPanel starts HelloActivity.
        settings.edit().putString("ending_video_tapsell_17", "").commit();
        EqActivity noVideo = open(new Intent());
        noVideo.onBackPressed();
        assertTrue(noVideo.isFinishing());
        noVideo.exitPanel.performClick();
        assertEquals(HelloActivity.class.getName(), shadowOf(noVideo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLocationPromptsAskForThePermissionAndForTheLocationService() throws Exception {
        server.copySample("earthquakes.json");
        // With this key on, opening the screen requests fine location.
        settings.edit().putInt("v2_air_activity_gps", 1).commit();
        EqActivity activity = open();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // This key checks the location service instead; with the GPS and network providers off, a
        // dialog that cannot be cancelled appears, and its positive button opens the location
        // source settings.
        settings.edit().putInt("v2_air_activity_gps", 0).putInt("v2_air_activity_gps_android_service", 1).commit();
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        activity = open();
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
