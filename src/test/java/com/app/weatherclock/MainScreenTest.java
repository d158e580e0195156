/*
 * Robolectric tests of the clock-face main screen and the seven-day screen for a returning user
 * with two saved cities. setUp stores the cities and the version code, places the sample forecasts
 * on the AppServer rule, and waits for a real fetch to store them, so every test starts from
 * stored weather. open() builds the main screen, idles past its delayed start and polls its ready
 * flag, while @After cancels each opened screen's clock timer so ticks do not outlive the test.
 * Flags are written through AppSettings before a screen is built, since screens read them while
 * starting, and numbered messages sent to the static main handler play the part of other screens.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import app.weather.ui.PersianDateUtils;
import app.weather.ui.WeatherFetcher;
import testing.AppServer;

/** The clock-face main screen and the seven-day screen, started as the splash starts them for a returning user. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Zone for computing the expected hour and date, since the screens show the current city's
     * local time.
     */
    static final String TEHRAN = "Asia/Tehran";

    /**
     * Serves the sample weather files and records each request, which the update test counts.
     */
    @Rule public AppServer server = new AppServer();
    Context context = RuntimeEnvironment.getApplication();
    AppSettings settings = new AppSettings();
    /**
     * Keeps saved city ids and each city's raw forecast JSON under its id, read back with readKey.
     */
    ActivityTracker tracker = new ActivityTracker();

    /**
     * Polls at most 200 times, 25 ms apart (about five seconds), draining the main looper each
     * round because background results arrive there; a final idle runs whatever the last round
     * posted. A timeout does not fail here, so the assertion that follows reports it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A returning user: Tehran (101) and Shiraz (301) saved, Tehran current, both fetched from the server. */
    @Before
    public void setUp() throws Exception {
        tracker.update(context);
        tracker.saveCityName(context, "101");
        tracker.saveCityName(context, "301");
        settings.setCurrentCity(context, "101");
        settings.setVersionCode(context, 1);
        // Both sample files must be in place before the fetch, which asks for ids 101 and 301 in
        // one call.
        server.copySample("weather/101.json");
        server.copySample("weather/301.json");
        new WeatherFetcher().refreshWeather(context, "101,301");
        // The fetch runs in the background, so the setup blocks until the second city's forecast
        // is stored.
        waitFor(() -> tracker.readKey(context, "301") != null);
        // Clears toasts raised during setup, so tests that read the latest toast see only their
        // own.
        ShadowToast.reset();
    }

    List<MainActivity> opened = new ArrayList<>();

    @After
    public void stopClocks() {
        // Cancels the repeating clock timer; left running, it would keep turning the hands after
        // the test ends.
        opened.forEach(main -> main.clockTimer.cancel());
    }

    MainActivity open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        opened.add(main);
        // 2.1 seconds of looper time covers the screen's delayed start before ready is polled.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        waitFor(() -> main.ready);
        return main;
    }

    static Calendar tehranNow() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone(TEHRAN));
        now.setTime(new Date());
        return now;
    }

    static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    View field(Object owner, String name) throws Exception {
        // Looks up a public field by name, so numbered views such as hourTemp1 to hourTemp12 can
        // be reached in a loop.
        return (View) owner.getClass().getField(name).get(owner);
    }

    Intent started() {
        // Reads started activities from the application rather than one activity, so starts made
        // by any screen show up; each call consumes one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void tapRow(ListView list, int position) {
        // Builds a row view from the adapter and passes the position as both position and id,
        // which fires the list's item click listener as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Presses a button of the latest dialog, which must be showing. */
    static AlertDialog press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A dialog's standard buttons also dismiss it, which is why callers can assert the
        // returned dialog no longer shows.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    void set(String key, int value) {
        // Writes an integer flag through AppSettings, the store screens read while starting.
        settings.putInt(context, key, value);
    }

    @Test
    public void firstRenderShowsTheCityForecastAndTheClockTicksInItsZone() throws Exception {
        MainActivity main = open();
        // Today's date as yyyy/MM/dd, the form the date utilities take for the weekday and month
        // names.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(tehranNow().getTime());

        assertEquals("تهران", text(main.cityNameText));
        // The city name must sit between the menu button and the shortcut icon, so it overlaps
        // neither.
        assertTrue(main.cityNameText.getLeft() >= main.menuButton.getRight() && main.cityNameText.getRight() <= main.shortcutIcon.getLeft());
        assertEquals("24", text(main.temperatureText));
        assertEquals("C", text(main.temperatureUnitText));
        assertEquals("30%", text(main.humidityText));
        assertEquals(PersianDateUtils.weekdayName(today), text(main.weekdayText));
        assertEquals(PersianDateUtils.monthName(today), text(main.monthText));
        assertEquals(View.INVISIBLE, main.loadingLayout.getVisibility());
        // Sixteen drawer rows with two saved cities; deleting one later drops the count to 15.
        assertEquals(16, main.drawerList.getAdapter().getCount());
        // The slot of the current hour shows the first forecast hour: 74.3 °F.
        int hour = tehranNow().get(Calendar.HOUR) == 0 ? 12 : tehranNow().get(Calendar.HOUR);
        assertEquals("24", text(field(main, "hourTemp" + hour)));
        // All twelve slots are filled, not only the current one.
        for (int slot = 1; slot <= 12; slot++) {
            assertFalse(text(field(main, "hourTemp" + slot)).isEmpty());
        }

        // Each tick turns the hands anew to the city's time.
        Animation before = main.secondHand.getAnimation();
        // Each tick sets a new animation object on the second hand, so a reference comparison
        // detects it.
        waitFor(() -> main.secondHand.getAnimation() != before);
        assertNotNull(before);
        assertTrue(main.secondHand.getAnimation() != before);
        Calendar now = tehranNow();
        // The hour hand turns 30 degrees per hour plus half a degree per minute with integer
        // division: at 3:40 that is 90 + 20 = 110, with a tolerance of 1 in case the minute turns
        // over.
        assertEquals(now.get(Calendar.HOUR) * 30 + now.get(Calendar.MINUTE) / 2, main.hourAngle, 1);
    }

    @Test
    public void anHourTapOpensItsDetailsAndATapClosesThem() throws Exception {
        MainActivity main = open();
        int hour = tehranNow().get(Calendar.HOUR) == 0 ? 12 : tehranNow().get(Calendar.HOUR);

        // Opening an hour's details clears ready, and closing them sets it again.
        field(main, "hourButton" + hour).performClick();
        assertEquals(View.VISIBLE, main.detailsLayout.getVisibility());
        assertEquals("احتمال بارش: 5 درصد", text(main.rainChanceText));
        assertEquals("میزان رطوبت هوا: 30 درصد", text(main.humidityDetailText));
        // The condition text's parent must end left of the header icon so the two do not overlap.
        assertTrue(((View) main.conditionDetailText.getParent()).getRight() <= main.headerIcon.getLeft());
        assertFalse(main.ready);
        main.detailsLayout.performClick();
        assertEquals(View.INVISIBLE, main.detailsLayout.getVisibility());
        assertTrue(main.ready);

        field(main, "hourButton" + hour).performClick();
        // The header icon is a second way to close the details.
        main.headerIcon.performClick();
        assertEquals(View.INVISIBLE, main.detailsLayout.getVisibility());
    }

    @Test
    public void theCurrentLabelsSayWhatTheyShow() throws Exception {
        MainActivity main = open();
        main.temperatureLayout.performClick();
        assertEquals("دمای هوای فعلی", ShadowToast.getTextOfLatestToast());
        main.windLayout.performClick();
        assertEquals("سرعت باد فعلی", ShadowToast.getTextOfLatestToast());
        main.humidityLayout.performClick();
        assertEquals("رطوبت هوای فعلی", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDrawerOpensEachScreenAndSwitchesToASavedCity() throws Exception {
        MainActivity main = open();
        main.menuButton.performClick();
        // Forty 20 ms steps give the drawer 800 ms, with computeScroll advancing the slide at each
        // step.
        for (int frame = 0; frame < 40; frame++) { // nothing draws here, so the slide is stepped as a draw would
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            main.drawerLayout.computeScroll();
        }
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.RIGHT));

        Class<?>[] screens = {PlacesActivity.class, AirActivity.class, EqActivity.class, RouteActivity.class, MapActivity.class,
                OfflineActivity.class, TimeMachineActivity.class, MarketActivity.class, MessagesActivity.class, SettingsActivity.class};
        // Rows 2 to 11 each open one screen in the listed order, so screens[row - 2] is the
        // expected class; row 1 is the update-all row tested below.
        for (int row = 2; row <= 11; row++) {
            tapRow(main.drawerList, row);
            assertEquals(screens[row - 2].getName(), started().getComponent().getClassName());
        }
        tapRow(main.drawerList, 12);
        // Row 12 opens the app's store page through a custom-scheme URL.
        assertEquals("bazaar://details?id=com.app.weatherclock", started().getDataString());
        tapRow(main.drawerList, 13);
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
        main.shortcutIcon.performClick();
        // The shortcut icon starts a screen with isFromActivity set to true.
        assertTrue(started().getBooleanExtra("isFromActivity", false));

        // Row 15 is the second saved city, 301; choosing it stores it as current and reloads the
        // screen after a delay, hence the 1.2-second idle.
        tapRow(main.drawerList, 15);
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        waitFor(() -> main.ready);
        assertEquals("301", settings.getCityId(context));
        assertEquals("شیراز", text(main.cityNameText));
    }

    @Test
    public void updateAllCitiesFetchesEveryCityOrSaysWhyNot() throws Exception {
        MainActivity main = open();
        // Counts weather requests so far, so the update can be shown to send exactly one more.
        int before = server.received("/weather").size();
        // The update icon spins for minutes while the refresh runs, so its frames are held (AppServer.loaded).
        AppServer.loaded(() -> { tapRow(main.drawerList, 1); return main; }, screen -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("به روز رسانی با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.received("/weather").size());
        waitFor(() -> main.ready);

        // Stopping the server makes the next update fail, so the wait ends on the first toast that
        // is not the success message.
        server.server.stop();
        AppServer.loaded(() -> { tapRow(main.drawerList, 1); return main; },
                screen -> !"به روز رسانی با موفقیت انجام شد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());

        // With no active network, the update row and row 12 each report no connection straight
        // away, before any looper time passes.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapRow(main.drawerList, 1);
        assertEquals("اتصال اینترنتی یافت نشد", ShadowToast.getTextOfLatestToast());
        tapRow(main.drawerList, 12);
        assertEquals("اتصال اینترنت یافت نشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handlerMessagesFollowAUnitChangeADeletedCityAndAChosenCity() throws Exception {
        // A wind of 12.8 mph shows rounded: 13 mph, and in km/h 12.8 × 1.609 = 20.6, so 21.
        tracker.saveCityWeather(context, "101", tracker.readKey(context, "101").replaceFirst("\"windSpeed\": ?5\\.5", "\"windSpeed\":12.8"));
        MainActivity main = open();
        assertEquals("21", text(main.windSpeedText));
        assertEquals("KM/H", text(main.speedUnitText));
        // Unit 2 and speed unit 2 select Fahrenheit and mph, and message 5 makes the open screen
        // redraw with them, turning 24 °C into 74 °F.
        settings.saveUnit(context, 2);
        settings.setSpeedUnit(context, 2);
        MainActivity.mainHandler.sendEmptyMessage(5);
        ShadowLooper.idleMainLooper();
        assertEquals("F", text(main.temperatureUnitText));
        assertEquals("74", text(main.temperatureText));
        assertEquals("MPH", text(main.speedUnitText));
        assertEquals("13", text(main.windSpeedText));

        tracker.deleteCity(context, "301");
        // Message 1 rebuilds the drawer from the stored city list, now one row shorter.
        MainActivity.mainHandler.sendEmptyMessage(1);
        ShadowLooper.idleMainLooper();
        assertEquals(15, main.drawerList.getAdapter().getCount());

        tracker.saveCityName(context, "301");
        // Message 6 switches to the saved selection and reloads after the same delay as a drawer
        // tap.
        settings.saveSelection(context, "301");
        MainActivity.mainHandler.sendEmptyMessage(6);
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        waitFor(() -> main.ready);
        assertEquals("شیراز", text(main.cityNameText));
    }

    @Test
    public void nextSevenDaysOpensTheWeekWhoseBackBringsTheFullScreenAd() throws Exception {
        set("v2_fullbackdg1", 1);
        MainActivity main = open();
        main.nextDaysLayout.performClick();
        // The week screen is started for a result, and its back must set RESULT_OK for the main
        // screen to react.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WeekActivity.class.getName(), intent.getComponent().getClassName());

        WeekActivity week = Robolectric.buildActivity(WeekActivity.class, intent).setup().get();
        week.onBackPressed();
        assertTrue(week.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(week).getResultCode());

        ShadowLog.clear();
        // Delivering that result triggers the full-screen ad attempt, and with no ad loaded it
        // only logs, which the first line under that log tag shows.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("showFullAd: no ad", ShadowLog.getLogsForTag("Dgad").get(0).msg);
    }

    @Test
    public void onScreenAdsShowTheEnabledNetworkAndFallBackWhenItHasNone() throws Exception {
        set("v2_tapsell_activation", 1);
        set("v2_tapsell_native_1", 1);
        // Activation, native flag 1 and a zone id select the native template, whose title view
        // shows, and leave the banner container empty.
        settings.putString(context, "main_zone_id", "main-zone");
        MainActivity main = open();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txv_app_title).getVisibility());
        assertEquals(0, main.dgadBannerLayout.getChildCount());

        // No zone: no ad, and the alternate (2 = the Dgad banner) shows instead.
        settings.putString(context, "main_zone_id", "");
        set("alternatead1", 2);
        MainActivity second = open();
        assertEquals(View.VISIBLE, second.dgadBannerLayout.getVisibility());
        assertEquals(1, second.dgadBannerLayout.getChildCount());
    }

    @Test
    public void backOffersTheSupportAdOnceThenLeaves() throws Exception {
        set("v2_endingad", 1);
        set("v2_videoending_dialog", 1);
        set("v2_magnet_activation", 1);
        set("v2_videoending_magnet_1", 1);
        // A non-empty zone gives this video provider an ad, so the first back shows the offer
        // rather than finishing.
        settings.putString(context, "magnet_ending_video_zoneid_1", "ending");
        MainActivity main = open();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        press(AlertDialog.BUTTON_POSITIVE);
        // The provider's placeholder ad logs that it opened and closed; after that, back finishes.
        assertEquals("show: placeholder ad opened and closed", ShadowLog.getLogsForTag("Magnet").get(0).msg);
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // An ad that is not ready leaves at the first press.
        settings.putString(context, "magnet_ending_video_zoneid_1", "");
        MainActivity second = open();
        second.onBackPressed();
        assertTrue(second.isFinishing());

        // Unless a later provider's ad is ready: its offer stays on the screen.
        set("v2_tapsell_plus_activation", 1);
        set("v2_video_tapsell_plus_1", 1);
        MainActivity third = open();
        // Sets the ready flag directly instead of waiting for a load.
        third.tapsellPlusAdReady = true;
        third.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(third.isFinishing());
    }

    @Test
    public void locationPromptsAskForPermissionAndOpenLocationSettings() throws Exception {
        set("v2_main_activity_gps_android_service", 1);
        set("v2_location_service_cancel_dialog", 1);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both providers off means location is disabled, so the service flag makes the screen
        // prompt at start, and its positive button opens the system location settings.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = open();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());

        set("v2_main_activity_gps", 1);
        // With GPS on and the permission flag set, the screen requests fine location instead; only
        // the first requested permission is checked.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity second = open();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(second).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void startupNoticesTellOfAnUpdateAndOutdatedDataAndPlayServicesAreCheckedOnce() throws Exception {
        set("outdated", 1);
        // fetchState is static, so the finally block restores 0 for later tests; 1 makes the
        // screen announce that an update is running.
        AppSettings.fetchState = 1;
        try {
            MainActivity main = open();
            assertEquals("نرم افزار در حال به روز رسانی می باشد", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, main.updatingText.getVisibility());
            // The outdated flag brings up a dialog, and pressing its button dismisses it; the
            // play-services check is then stored as 1.
            assertFalse(press(AlertDialog.BUTTON_POSITIVE).isShowing());
            assertEquals(1, settings.getPlayServicesChecked(context));
        } finally {
            AppSettings.fetchState = 0;
        }
    }

    /**
     * Built with no intent, so the week screen uses the current city, 101 unless a test changed
     * it.
     */
    WeekActivity week() throws InterruptedException {
        // The load task fills the days, then hides the loading layout (which a new screen starts without).
        return AppServer.loaded(() -> Robolectric.buildActivity(WeekActivity.class).setup().get(),
                week -> week.loadingLayout.getVisibility() == View.INVISIBLE && !text(week.cityNameView).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWeekShowsSevenDaysAndADayTapOpensItsDetails() throws Exception {
        WeekActivity week = week();
        assertEquals("تهران", text(week.cityNameView));
        assertEquals("امروز", text(week.dayNameView0));
        assertEquals("34", text(week.dayMaxTemp0View));
        assertEquals("22", text(week.dayMinTemp0View));
        assertEquals("C", text(week.unitLabel6View));
        assertFalse(text(week.dayMaxTemp6View).isEmpty());
        // Tomorrow is one day, 86,400,000 ms, after now, formatted the same way as today.
        String tomorrow = new SimpleDateFormat("yyyy/MM/dd").format(new Date(tehranNow().getTimeInMillis() + 86400000L));
        assertEquals(PersianDateUtils.weekdayName(tomorrow), text(week.dayNameView1));
        // Line counts need real text layout, which is why this test runs in native graphics mode.
        for (int day = 0; day < 7; day++) { // the longest name, Wednesday's, is among them
            assertEquals(1, ((android.widget.TextView) field(week, "dayNameView" + day)).getLineCount());
        }

        week.dayColumn0.performClick();
        // Tapping a day opens its details, and the settings button serves as their close control.
        assertEquals(View.VISIBLE, week.settingsButton.getVisibility());
        assertEquals("احتمال بارش: 10 درصد", text(week.headerLabel1));
        assertEquals("9 کیلومتر در ساعت", week.windSpeedText); // 5.5 mph = 8.85 km/h
        week.settingsButton.performClick();
        assertEquals(View.INVISIBLE, week.settingsButton.getVisibility());
        week.dayColumn1.performClick();
        // Tapping another day then refresh also leaves the details closed, while firstLaunch stays
        // true.
        week.refreshButton.performClick();
        assertEquals(View.INVISIBLE, week.settingsButton.getVisibility());
        assertTrue(week.firstLaunch);
    }

    @Test
    public void theWeekSharesItsDaysAsText() throws Exception {
        WeekActivity week = week();
        week.menuButton.performClick();
        // The menu button starts a chooser, and the share intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message, so a mismatch prints the whole share text.
        assertTrue(text, text.startsWith("گزارش وضعیت آب و هوای شهر تهران در هفته آینده:"));
        // Today's entry pairs the condition with 28 degrees, a figure apart from today's maximum
        // 34 and minimum 22.
        assertTrue(text, text.contains("امروز: صاف و 28 درجه سانتیگراد"));
    }

    @Test
    public void weekAdsShowTheEnabledNetworkAndFallBackWhenItHasNone() throws Exception {
        set("v2_tapsell_activation", 1);
        set("v2_tapsell_native_10", 1);
        // Native flag 10 is the week screen's slot, as flag 1 is the main screen's.
        settings.putString(context, "week_zone_id", "week-zone");
        WeekActivity week = week();
        assertEquals(View.VISIBLE, week.findViewById(R.id.txv_app_title).getVisibility());

        settings.putString(context, "week_zone_id", "");
        set("alternatead10", 2);
        WeekActivity second = week();
        // alternatead10 = 2 with an empty zone puts one banner in the inline container.
        assertEquals(1, second.inlineAdContainer.getChildCount());
    }

    @Test
    public void theWeekReportsTheLocationStateWhenAsked() throws Exception {
        set("v2_week_location_report", 1);
        // Coarse permission is granted but both providers are off, so the analytics report carries
        // Loc=0 and Perm=1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Clears earlier logs, so only this week screen's report is searched.
        ShadowLog.clear();
        week();
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("[3]-Loc=0 , Perm=1")));
    }

    @Test
    public void aCityWithoutStoredForecastOpensBothScreensWithoutValues() throws Exception {
        // City 102 is saved and made current, but setUp fetched only 101 and 301, so it has no
        // stored forecast.
        tracker.saveCityName(context, "102");
        settings.setCurrentCity(context, "102");
        MainActivity main = open();
        assertEquals("شمیرانات", text(main.cityNameText));
        assertEquals("", text(main.temperatureText));
        // With no hourly data, a tap on an hour leaves the details closed.
        main.hourButton1.performClick();
        assertEquals(View.INVISIBLE, main.detailsLayout.getVisibility());

        WeekActivity week = week();
        assertEquals("شمیرانات", text(week.cityNameView));
        assertEquals("", text(week.dayMaxTemp0View));
        // The day label still shows while the temperatures stay empty.
        assertEquals("امروز", text(week.dayNameView0));
    }
}
