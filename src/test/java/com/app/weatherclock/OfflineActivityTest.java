/*
 * Tests the offline forecast screen's seven day buttons, the sign-in and payment gates in front of
 * them, the SMS permission request, the day labels, and the purchase path that ends in a text
 * message naming the picked city. Each test starts with the tracker updated, a start count of 1,
 * SEND_SMS granted and the shared SMS manager's last message cleared. open() waits for background
 * tasks and the main looper so the day names are filled; tapDay() clicks a day, reads the dialog
 * it raises and confirms it. The bought path runs across the market, offline, province and city
 * screens, each built by hand because Robolectric only records started activities.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import app.weather.ui.billing.BillingHelper;
import testing.AppServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineActivityTest {
    @Rule
    public AppServer server = new AppServer();

    Application context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
    AppSettings settings = new AppSettings();

    @Before
    public void firstStart() {
        new ActivityTracker().update(context);
        settings.setStartCount(context, 1);
        // Granted by default so day taps reach the dialogs; the permission test denies it again.
        shadowOf(context).grantPermissions(Manifest.permission.SEND_SMS);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams(); // the default manager outlives a test
    }


    /** Opens the screen once its date task has filled the day names. */
    OfflineActivity open() {
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        // Waits on the rule's background tasks before the looper pass, since the day names are
        // filled by one of them.
        AppServer.awaitTasks();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    String tapDay(OfflineActivity activity, int day) {
        // day is an index from 0 to 6 into the seven day layouts; any other value throws.
        activity.findViewById(new int[]{R.id.layout_day_0, R.id.layout_day_1, R.id.layout_day_2, R.id.layout_day_3,
                R.id.layout_day_4, R.id.layout_day_5, R.id.layout_day_6}[day]).performClick();
        // Two seconds of looper time let the delayed dialog appear.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Confirming with the positive button starts the next screen, which the caller then reads.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    @Test
    public void eachDaySendsToSignInThenToTheMarketWhileUnpaid() {
        OfflineActivity activity = open();
        for (int day = 0; day < 7; day++) {
            // Signed out, every day's dialog asks the user to sign in and leads to
            // RegisterActivity.
            assertTrue(tapDay(activity, day).contains("وارد حساب خود"));
            assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        settings.setEmail(context, "user@example.org");
        settings.setPhone(context, "09120000000");
        // With email and phone set but nothing bought, every day's dialog names the offline
        // package and leads to MarketActivity instead.
        for (int day = 0; day < 7; day++) {
            assertTrue(tapDay(activity, day).contains("بسته هواشناس آفلاین"));
            assertEquals(MarketActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Neither gate buys anything or sends an SMS.
        assertEquals(0, settings.getPurchaseState(context));
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void withoutTheSmsPermissionADayAsksForIt() {
        shadowOf(context).denyPermissions(Manifest.permission.SEND_SMS);
        OfflineActivity activity = open();
        activity.dayOneLayout.performClick();
        // Clicking a day without the permission requests SEND_SMS first.
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theDaysAreTodayAndTheNextSixWeekdays() {
        OfflineActivity activity = open();
        // Indexed by ISO weekday value minus one, so Monday is at 0 and Sunday at 6.
        String[] names = {"دوشنبه", "سه‌شنبه", "چهارشنبه", "پنج‌شنبه", "جمعه", "شنبه", "یکشنبه"};
        TextView[] days = {activity.dayOneView, activity.dayTwoView, activity.dayThreeView, activity.dayFourView,
                activity.dayFiveView, activity.daySixView, activity.daySevenView};
        // The first label is the today text instead of a weekday name; the rest follow the
        // calendar from tomorrow.
        assertEquals("امروز", days[0].getText().toString());
        for (int i = 1; i < 7; i++) {
            DayOfWeek weekday = LocalDate.now().plusDays(i).getDayOfWeek();
            assertEquals(names[weekday.getValue() - 1], days[i].getText().toString());
        }
        // dayNumberOne is derived from tomorrow's ISO weekday as (value + 1) % 7 + 2. For Monday,
        // (1 + 1) % 7 + 2 = 4; for Saturday, 7 % 7 + 2 = 2; for Sunday, 8 % 7 + 2 = 3. The result
        // therefore always lies between 2 and 8.
        assertEquals(String.valueOf((LocalDate.now().plusDays(1).getDayOfWeek().getValue() + 1) % 7 + 2), activity.dayNumberOne);
    }

    /** Once the SMS product is bought (owned in the store) the day opens the city picker in offline mode. */
    @Test
    public void aBoughtDaySendsThePickedCityBySms() throws Exception {
        settings.setEmail(context, "user@example.org");
        server.copySample("market.json");
        // Owned in the store before the market screen opens.
        BillingHelper.markOwned("syssmsoff");
        // The market's store inventory unlocks the owned item.
        AppServer.loaded(() -> Robolectric.buildActivity(MarketActivity.class).setup(), market -> settings.getPurchaseState(context) == 1);
        OfflineActivity activity = open();
        // With the purchase state at 1, day one skips both gates and, after the delay, starts the
        // province picker.
        activity.dayOneLayout.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ProvinceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The province pick is stored directly instead of driving ProvinceActivity, and the city
        // list for province 1 is built next.
        settings.setProvinceId(context, 1);
        CityActivity cities = Robolectric.buildActivity(CityActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Picks the second city, after which the stored unique id must read 102 and the city
        // screen must finish.
        cities.cityList.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals("102", settings.getUniqueId(context));
        assertTrue(cities.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("پیامک"));
        // The SMS is sent from the dialog's negative button, not the positive one.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("+12025550100", sms.getDestinationAddress());
        assertEquals("sms01102", sms.getText()); // today's code 01, then the picked city
    }

    @Test
    public void showsTheTapsellNativeAdOrElseTheAlternateWebAd() {
        prefs.edit().putInt("v2_tapsell_native_6", 1).putInt("v2_tapsell_activation", 1).putString("offline_zone_id", "offline").commit();
        OfflineActivity activity = open();
        android.view.View template = ((android.view.ViewGroup) activity.findViewById(R.id.banner_tap_click)).getChildAt(0);
        assertEquals(android.view.View.VISIBLE, template.getVisibility());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());

        prefs.edit().putString("offline_zone_id", "").commit();
        activity = open();
        assertEquals(settings.getString(activity, "hava_ad_url"), shadowOf(activity.webView).getLastLoadedUrl());
    }
}
