/*
 * Exercises TimeMachineActivity, which looks up one day's weather for a picked city and a picked
 * Persian date, against the AppServer rule's /timemachine samples. open builds the screen and lets
 * its posted work run, and start taps the start view. pickedCity stores a city and messages the
 * screen's static uiHandler, and awaitLoaded waits for the weather task that follows to finish.
 * The tests cover the full pick-and-load path, the Persian-to-Gregorian date conversion, failure
 * and timeout handling, the two ad containers and back navigation.
 */
package com.app.weatherclock;

import static com.app.weatherclock.RouteActivityTest.await;
import static com.app.weatherclock.RouteActivityTest.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.weather.ui.AppSettings;
import app.weather.ui.DateFormatter;
import app.weather.ui.PersianDateUtils;
import testing.AppServer;

@RunWith(RobolectricTestRunner.class)
public class TimeMachineActivityTest {
    /**
     * Sample path whose coordinates match the key passed to pickedCity and the latitude and
     * longitude asserted in the request.
     */
    static final String KARAJ = "timemachine/35.8327and50.9915.json";

    @Rule
    public AppServer server = new AppServer();

    /** The loading spinner turns for minutes: frames are drawn only when a test lets time pass. */
    @Before
    public void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    static TimeMachineActivity open() {
        TimeMachineActivity activity = Robolectric.buildActivity(TimeMachineActivity.class).setup().get();
        // Half a second of main-looper time runs the work the screen posts on creation, such as
        // the dialog checked right after open.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Start: the date picker opens on today's Persian date. */
    static void start(TimeMachineActivity activity) throws InterruptedException {
        activity.findViewById(R.id.child).performClick();
        // The visible container is the sign that the start tap has been handled.
        await(() -> activity.tapsellContainer.getVisibility() == View.VISIBLE);
    }

    /** The city picker's hand-off: it stores the picked city and tells the screen. */
    static void pickedCity(String key, String name) {
        AppSettings settings = new AppSettings();
        // The settings are written before the message, so the screen finds the new city when it
        // handles message 1.
        settings.setTimeMachineCity(RuntimeEnvironment.getApplication(), key);
        settings.setTimeMachineCityName(RuntimeEnvironment.getApplication(), name);
        TimeMachineActivity.uiHandler.sendEmptyMessage(1);
    }

    static void awaitLoaded(TimeMachineActivity activity) throws InterruptedException {
        // The task in place before the pick. Waiting for a different, finished task keeps an
        // earlier load from passing for the new one.
        Object before = activity.weatherTask;
        await(() -> activity.weatherTask != before && activity.weatherTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        // Lets the UI updates posted when the task finished run before the views are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aCityAndAPersianDateGiveThatDaysWeather() throws Exception {
        server.copySample("places.json");
        server.copySample(KARAJ);
        TimeMachineActivity activity = open();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Today in the Persian calendar as yyyy/MM/dd text. Its first four characters are the
        // year, e.g. 1403.
        String today = PersianDateUtils.toJalaliString(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));

        start(activity);
        assertEquals(String.valueOf(Integer.parseInt(today.substring(0, 4))), activity.titleText.getText().toString());
        activity.findViewById(R.id.humiditydetail).performClick();
        // The humiditydetail view moves the picked year back by one, e.g. from 1403 to 1402.
        assertEquals(String.valueOf(Integer.parseInt(today.substring(0, 4)) - 1), activity.titleText.getText().toString());

        activity.findViewById(R.id.shareboard).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(NatCityActivity.class.getName(), picker.getComponent().getClassName());
        // Select mode 1 is stored when the city list is opened from this screen.
        assertEquals(1, new AppSettings().getSelectMode(activity));
        NatCityActivity cities = Robolectric.buildActivity(NatCityActivity.class, picker).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        RouteActivityTest.pick(cities.findViewById(R.id.natcity_search_field), "کرج");
        // The pick in the city list starts the load awaited here.
        awaitLoaded(activity);

        // Captures the latitude, the longitude and the Gregorian date sent for noon at -0400 on
        // the picked day.
        Matcher query = Pattern.compile("latitude=(.*)&longitude=(.*)&finaldate=(.*)T12:00:00-0400&")
                .matcher(server.received("/timemachine").get(0).query);
        assertTrue(query.find());
        assertEquals("35.8327 50.9915", query.group(1) + " " + query.group(2));
        // The sent date, converted back, must be today's Persian date one year earlier: today
        // 1403/05/10 expects 1402/05/10.
        assertEquals((Integer.parseInt(today.substring(0, 4)) - 1) + today.substring(4), PersianDateUtils.toJalaliString(query.group(3).replace('-', '/')));
        assertEquals("کرج", activity.dayNameText.getText().toString());
        ViewGroup dateLine = (ViewGroup) activity.dayText.getParent();
        String fromTheRight = "";
        // Children are read from last to first and joined with spaces, so the date line must hold
        // its parts in reverse order to read as dateString from the right.
        for (int i = dateLine.getChildCount() - 1; i >= 0; i--) {
            fromTheRight += ((TextView) dateLine.getChildAt(i)).getText() + (i > 0 ? " " : "");
        }
        assertEquals(activity.dateString, fromTheRight);
        assertEquals("31C", activity.temperatureText.getText() + "" + activity.unitText.getText());
        assertEquals("10 کیلومتر در ساعت", activity.windText.getText().toString());
        assertEquals("30%", activity.humidityText.getText().toString());
        assertEquals("40 درصد", activity.cloudPercentText.getText().toString());
        assertEquals("بارانی", activity.conditionView.getText().toString());
        assertEquals(View.VISIBLE, activity.resultsLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.rotatingLayout.getVisibility());
        // The city list finishes itself once a city is picked.
        assertTrue(cities.isFinishing());
    }

    @Test
    public void persianDatesBecomeTheGregorianDatesTheyWereMadeFrom() {
        DateFormatter date = new DateFormatter();
        date.setDate(1403, 1, 1);
        // Persian new year 1403/1/1 is 2024-03-20. format joins year, month and day with the given
        // separator.
        assertEquals("2024-03-20", date.format("-"));
        date.setDate(1402, 10, 11);
        // Month 10, day 11 of 1402 falls on 2024/01/01.
        assertEquals("2024/01/01", date.format("/"));
        date.setDate(1399, 12, 30);
        // 1399 is a leap year, so 12/30 exists. It is the day before 1400/01/01 (2021-03-21), i.e.
        // 2021-03-20.
        assertEquals("2021-03-20", date.format("-"));
        date.setDate(1402, 7, 1);
        // A round trip through the Gregorian string gives the same Persian date back.
        assertEquals("1402/07/01", PersianDateUtils.toJalaliString(date.format("/")));
    }

    @Test
    public void failedLoadsStopTheSpinnerAndOfferTheStartAgain() throws Exception {
        TimeMachineActivity activity = open();
        server.copySample(KARAJ);
        start(activity);
        pickedCity("35.8327and50.9915", "کرج");
        awaitLoaded(activity);
        // A good load shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        // A bad reply after a good one is not taken for the good one.
        server.write(KARAJ, "<html>busy</html>");
        start(activity);
        pickedCity("35.8327and50.9915", "کرج");
        awaitLoaded(activity);
        // The failure toast, the stopped and hidden spinner and the visible loading layout
        // together offer the start again.
        assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());
        assertNull(activity.rotatingLayout.getAnimation());
        assertEquals(View.INVISIBLE, activity.rotatingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());

        // Bound with a backlog of 1 but never accepted, so a connection opens and no reply ever
        // comes. try-with-resources closes it after the timeout check.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            setting("timemachine_url", "http://127.0.0.1:" + silent.getLocalPort() + "/timemachine?");
            start(activity);
            pickedCity("35.8327and50.9915", "کرج");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // After 100 ms the spinner still turns while the request waits.
            assertEquals(View.VISIBLE, activity.rotatingLayout.getVisibility());
            // 40 s of looper time outlasts the screen's wait, and the toast asks the user to check
            // the connection.
            ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
            assertEquals("دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, activity.rotatingLayout.getVisibility());
            assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        }

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen reports that there is no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start(activity);
        pickedCity("35.8327and50.9915", "کرج");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("اتصال اینترنتی یافت نشد", ShadowToast.getTextOfLatestToast());
        // Only the good and the bad load reached the server; the silent socket and the offline
        // attempt are not counted.
        assertEquals(2, server.received("/timemachine").size());
    }

    @Test
    public void adsShowOneNetworkAndFallBackToTheAlternateWhenItHasNoAd() throws InterruptedException {
        // These settings turn on the native ad and give it a zone. They are set before open, so
        // the new screen sees them.
        setting("v2_tapsell_native_9", 1);
        setting("v2_tapsell_activation", 1);
        setting("timemachine_zone_id", "time-zone");
        TimeMachineActivity activity = open();
        ViewGroup nativeAd = activity.findViewById(R.id.nativeadvertising);
        await(() -> nativeAd.getChildAt(0).getVisibility() == View.VISIBLE);
        // The alternate container stays empty while the first network's ad shows.
        assertEquals(0, activity.dgContainer.getChildCount());

        // With an empty zone id the first network has no ad, and with alternatead9 set to 2 the
        // fallback container fills instead.
        setting("timemachine_zone_id", "");
        setting("alternatead9", 2);
        TimeMachineActivity fallback = open();
        await(() -> fallback.dgContainer.getChildCount() > 0);
        assertEquals(View.VISIBLE, fallback.dgContainer.getVisibility());
    }

    @Test
    public void backReturnsToTheCallerOrWaitsForTheFullScreenAd() {
        TimeMachineActivity activity = open();
        activity.onBackPressed();
        // Without a full-screen ad, back finishes at once with RESULT_OK for the caller.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        setting("v2_fulladad9", 1);
        activity = open();
        activity.onBackPressed();
        // With v2_fulladad9 on, back does not finish at once. The finish comes from work posted to
        // the main looper.
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }
}
