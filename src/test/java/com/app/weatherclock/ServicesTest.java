/*
 * Checks the notification service, its keep-alive alarm and the background refresh under
 * Robolectric against the local AppServer. setup stores two cities with weather fetched from that
 * server and makes 101 current. The tests then open the main screen and read the services it
 * started, drive NotifService through its handler and lifecycle, fire the alarm and its job, and
 * run the refresh timer task directly. servicesStartedByTheMainScreen stops the main screen's
 * clock timer so its ticks do not move the looper clock in later tests.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import app.weather.ui.ServiceTimerTask;
import server.StandInServer;
import testing.AppServer;

/** The notification, its keep-alive alarm and the background refresh, as the main screen starts them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Rule
    public AppServer server = new AppServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityTracker tracker = new ActivityTracker();
    private final AppSettings settings = new AppSettings();

    @Before
    public void cities() throws Exception {
        // Both sample forecasts are copied so the requests in the loop below and the later
        // refreshes get replies.
        server.copySample("weather/101.json");
        server.copySample("weather/201.json");
        tracker.update(app);
        for (String city : new String[]{"101", "201"}) {
            tracker.saveCityName(app, city);
            // The server answers with a JSON array, and only its first element is stored as the
            // city's weather.
            try (InputStream in = new URL("http://127.0.0.1:" + server.server.port() + "/weather?cityid=" + city).openStream()) {
                tracker.saveCityWeather(app, city, new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get(0).toString());
            }
        }
        settings.setCurrentCity(app, "101");
        // City mode is set to 1 for every test.
        settings.setCityMode(app, 1);
    }

    @Test
    public void theMainScreenStartsBothServicesAfterItRenders() throws Exception {
        // Start order is part of the check: apiService comes before NotifService.
        assertEquals(List.of(apiService.class.getName(), NotifService.class.getName()), servicesStartedByTheMainScreen());

        settings.setNotificationEnabled(app, 0);
        // With notifications disabled, only the background service starts.
        assertEquals(List.of(apiService.class.getName()), servicesStartedByTheMainScreen());
    }

    @Test
    public void theNotificationShowsTheDateAndWeatherRefreshesOnMessageAndGoesWhenStopped() throws Exception {
        // The service is created, then started once with flags 0 and start id 1.
        ServiceController<NotifService> service = Robolectric.buildService(NotifService.class).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        // The notification is looked up by the id the service posts it under.
        Notification shown = shadowOf(manager).getNotification(1109656);
        String title = shown.extras.getString(Notification.EXTRA_TITLE);
        // The title is a word, a day in Persian digits, a word and a four-digit Persian year.
        assertTrue(title, title.matches("\\S+ [۰-۹]+ \\S+ [۰-۹]{4}"));
        // Parsing as an int drops a leading zero. For example, the day "۰۵" becomes "05", then 5,
        // so the icon looked up is "ic_digit_5".
        String day = String.valueOf(Integer.parseInt(toLatinDigits(title.split(" ")[1])));
        assertEquals(app.getResources().getIdentifier("ic_digit_" + day, "drawable", app.getPackageName()), shown.getSmallIcon().getResId());
        // The text ends with a temperature and the Celsius unit phrase.
        assertTrue(shown.extras.getString(Notification.EXTRA_TEXT).matches("\\S.* و [۰-۹]+ درجه سانتیگراد"));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HelloActivity.class.getName(), tap.getComponent().getClassName());

        settings.putInt(app, "temperature_unit", 2);
        // Message 1 makes the service rebuild its text with the new unit, 2, which the next check
        // expects in Fahrenheit.
        NotifService.notifHandler.sendEmptyMessage(1);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(manager).getNotification(1109656).extras.getString(Notification.EXTRA_TEXT).endsWith("درجه فارنهایت"));

        service.destroy();
        // Destroying the service removes its notification.
        assertNull(shadowOf(manager).getNotification(1109656));
    }

    @Test
    public void aServiceStartedBeforeItsCityHasWeatherStillEntersTheForegroundWithTheDate() {
        // City 301 has no stored weather, yet the foreground notification still carries the date
        // title.
        settings.setCurrentCity(app, "301");
        NotifService service = Robolectric.buildService(NotifService.class).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertTrue(shown.extras.getString(Notification.EXTRA_TITLE).matches("\\S+ [۰-۹]+ \\S+ [۰-۹]{4}"));
    }

    @Test
    public void theAlarmRestartsTheNotificationWhenItIsOnAndReArmsItself() throws Exception {
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        AlarmReceiver.setAlarm(true, app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Sending the alarm's PendingIntent enqueues the job with id 1000 for
        // AlarmJobIntentService.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(AlarmJobIntentService.class.getName(),
                app.getSystemService(JobScheduler.class).getPendingJob(1000).getService().getClassName());

        // The job's work is run directly. It starts NotifService and schedules a later alarm.
        Robolectric.buildService(AlarmJobIntentService.class).create().get().onHandleWork(new Intent());
        assertEquals(NotifService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime > alarm.triggerAtTime);

        settings.setNotificationEnabled(app, 0);
        // With notifications off, the work starts nothing but still re-arms the alarm.
        Robolectric.buildService(AlarmJobIntentService.class).create().get().onHandleWork(new Intent());
        assertNull(shadowOf(app).getNextStartedService());
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void aRunningNotificationIsRefreshedByTheMainScreenAndLeftRunningByTheAlarm() throws Exception {
        Robolectric.buildService(NotifService.class).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NotifService.class);
        // Listing NotifService as running makes the app treat it as already started.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(running));
        settings.putInt(app, "temperature_unit", 2);

        // The main screen then starts only the background service and refreshes the running
        // notification with the new unit.
        assertEquals(List.of(apiService.class.getName()), servicesStartedByTheMainScreen());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1109656)
                .extras.getString(Notification.EXTRA_TEXT).endsWith("درجه فارنهایت"));
        Robolectric.buildService(AlarmJobIntentService.class).create().get().onHandleWork(new Intent());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theBackgroundServiceRefreshesAllCitiesOnItsTimer() throws Exception {
        // The "{}" placeholders let the loop detect when the refresh has overwritten the stored
        // weather.
        tracker.saveCityWeather(app, "101", "{}");
        tracker.saveCityWeather(app, "201", "{}");
        apiService service = Robolectric.buildService(apiService.class).create().startCommand(0, 1).get();
        assertNotNull(service.timer);

        // The timer task runs once, posting through a handler on the main looper.
        new ServiceTimerTask(service, new Handler(Looper.getMainLooper())).run();
        // The loop polls at most 500 times, 20 ms each, until city 201's stored value changes.
        for (int i = 0; i < 500 && tracker.readKey(app, "201").equals("{}"); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        List<StandInServer.Received> asked = server.received("/weather");
        // Both cities are fetched in one request as comma-joined ids in the order 101, 201.
        assertTrue(asked.get(asked.size() - 1).query.startsWith("cityid=101,201&"));
        assertTrue(tracker.readKey(app, "101").contains("\"hourly\""));
        assertTrue(tracker.readKey(app, "201").contains("\"hourly\""));
    }

    /** Opens the main screen, waits until it has rendered, then 5 s, and stops its clock; the services it started, in order. */
    private List<String> servicesStartedByTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop waits, at most 500 times, until the main screen sets ready, advancing the
        // looper by 100 ms each time.
        for (int i = 0; i < 500 && !main.ready; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Another five seconds let the services the screen posts after rendering start.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        main.clockTimer.cancel(); // its ticks would go on moving the looper clock of the tests after this one
        List<String> started = new ArrayList<>();
        // Each call takes the next started service from the queue, so the loop empties it in start
        // order.
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            started.add(service.getComponent().getClassName());
        }
        return started;
    }

    private static String toLatinDigits(String persian) {
        StringBuilder latin = new StringBuilder();
        for (char c : persian.toCharArray()) {
            // Each Persian digit is shifted by its distance from the Persian zero, so "۷" becomes
            // "7". Other characters would shift too, so the method is only called on the day
            // token.
            latin.append((char) (c - '۰' + '0'));
        }
        return latin.toString();
    }
}
