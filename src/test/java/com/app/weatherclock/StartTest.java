/*
 * Runs the app's launcher start against the AppServer rule, which serves copied weather samples
 * and records each request it gets. Each test seeds settings and saved cities through
 * startedBefore, then launches the splash screen with startApp. It then checks which activity was
 * started, what reached /weather, what was stored and which toast was shown. Samples exist only
 * for cities 101 and 201, so any other city id makes the refresh fail.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import testing.AppServer;

/** The app's start from the launcher: the splash screen's routes and its refresh of all cities. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public AppServer server = new AppServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityTracker tracker = new ActivityTracker();

    @Before
    public void forecasts() throws Exception {
        server.copySample("weather/101.json");
        server.copySample("weather/201.json");
    }

    @Test
    public void firstRunShowsTheHelpPages() throws Exception {
        assertEquals(HelpActivity.class.getName(), startApp().getComponent().getClassName());
        assertTrue(tracker.getCities(app, 1).size() > 0);
    }

    @Test
    public void laterStartWithFreshDataOpensTheMainScreen() throws Exception {
        // Timestamps are in seconds. A last update one minute ago counts as fresh, so no /weather
        // request is made.
        startedBefore(System.currentTimeMillis() / 1000 - 60, "101");

        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
        assertTrue(server.received("/weather").isEmpty());
    }

    @Test
    public void staleDataIsRefreshedForAllCitiesThenTheMainScreenOpens() throws Exception {
        // 1000 s after the epoch is long past, so the splash must refresh before it opens the main
        // screen.
        startedBefore(1000, "101", "201");

        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
        // All saved cities go out in one request, their ids joined by commas in the order
        // startedBefore added them.
        assertTrue(server.received("/weather").get(0).query.startsWith("cityid=101,201&"));
        // Saved forecasts started as "{}", so an "hourly" key shows that the reply was stored.
        assertTrue(tracker.readKey(app, "101").contains("\"hourly\""));
        assertTrue(tracker.readKey(app, "201").contains("\"hourly\""));
        assertNotEquals(1000, new AppSettings().getLastUpdateTime(app));
        assertEquals("به روز رسانی با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRefreshIsToldToTheUserAndTheMainScreenStillOpens() throws Exception {
        startedBefore(1000, "101", "999");

        assertEquals(MainActivity.class.getName(), startApp().getComponent().getClassName());
        assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());
        // A failed refresh leaves every city and the timestamp as they were, even city 101, whose
        // sample exists.
        assertEquals("{}", tracker.readKey(app, "101"));
        assertEquals(1000, new AppSettings().getLastUpdateTime(app));

        // With the server stopped, the request cannot connect at all. The same failure toast is
        // still shown, and startApp still finds a started activity.
        server.server.stop();
        ShadowToast.reset();
        startApp();
        assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());
    }

    /** The state after an earlier start: help seen, these cities saved with an old forecast. */
    private void startedBefore(long lastUpdate, String... cities) {
        tracker.update(app);
        AppSettings settings = new AppSettings();
        settings.setFlag(app, 1);
        settings.setPreviousVersion(app, 7);
        settings.setCityMode(app, 1);
        // cities[0] becomes the current city, so at least one city must be given.
        settings.setCurrentCity(app, cities[0]);
        settings.saveTimestamp(app, lastUpdate);
        for (String city : cities) {
            tracker.addCity(app, city, city);
            tracker.saveCityWeather(app, city, "{}");
        }
    }

    /** Opens the splash screen from the launcher and returns the activity it starts (24 s at most). */
    private Intent startApp() throws Exception {
        // A one-element array, so the lambda below can hand back the started intent.
        Intent[] started = {null};
        AppServer.loaded(() -> Robolectric.buildActivity(HelloActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup(),
                hello -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }
}
