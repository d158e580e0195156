/*
 * Drives the settings screen row by row. Each click writes a value through AppSettings, and the
 * tests check the stored value, what a reopened screen shows, and which services or screens it
 * starts, stops or messages. MainActivity.mainHandler is static and shared, so it is set only by
 * the test that needs it and cleared after every test. Rows that open a dialog are answered by
 * clicking a button of the latest AlertDialog and then idling the main looper.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.weather.ui.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AppSettings settings = new AppSettings();

    @After
    public void forgetMainScreen() {
        // Clearing the static handler keeps one test's handler from receiving messages sent in the
        // next test.
        MainActivity.mainHandler = null;
    }

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void unitChoicesAreStoredShownAgainAndTheMainScreenIsToldToRedraw() {
        // A handler on the main looper stands in for the main screen. The unit clicks post message
        // 5 to it, which hasMessages sees before the looper runs it.
        MainActivity.mainHandler = new Handler(Looper.getMainLooper());
        SettingsActivity activity = open();
        activity.findViewById(R.id.fahrenheitRow).performClick();
        activity.findViewById(R.id.milesRow).performClick();
        assertTrue(MainActivity.mainHandler.hasMessages(5));
        // 2 is stored for Fahrenheit and for miles, and 1 for Celsius and kilometres.
        assertEquals(2, settings.getTemperatureUnit(context));
        assertEquals(2, settings.getSpeedUnit(context));

        // The reopened screen reads the stored units back and shows them.
        SettingsActivity reopened = open();
        assertEquals(View.VISIBLE, reopened.fahrenheitPanel.getVisibility());
        assertEquals(View.VISIBLE, reopened.milesCheck.getVisibility());
        assertEquals("فارنهایت", reopened.unitLabel.getText().toString());
        reopened.findViewById(R.id.celsiusRow).performClick();
        reopened.findViewById(R.id.kilometerRow).performClick();
        assertEquals(1, settings.getTemperatureUnit(context));
        assertEquals(1, settings.getSpeedUnit(context));
        assertEquals("کیلومتر در ساعت", reopened.speedUnitLabel.getText().toString());
    }

    @Test
    public void notificationSwitchStartsTheServiceAndStopsItWhileItRuns() {
        SettingsActivity activity = open();
        // Turning the notification off while its service is not running stops nothing.
        activity.findViewById(R.id.notifOffRow).performClick();
        assertEquals(0, settings.getNotificationSetting(context));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());

        activity.findViewById(R.id.notifOnRow).performClick();
        assertEquals(1, settings.getNotificationSetting(context));
        assertEquals(NotifService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, NotifService.class);
        // Once NotifService is listed as running, turning it off stops that service.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        activity.findViewById(R.id.notifOffRow).performClick();
        assertEquals(NotifService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals("خاموش", activity.notifStatusText.getText().toString());
    }

    @Test
    public void helpRowOpensTheHelpPagesInHelpMode() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.helpRow).performClick();
        assertEquals(1, settings.getHelpMode(context));
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountRowSignsInWhenSignedOutAndSignsOutOnlyAfterConfirmation() {
        SettingsActivity activity = open();
        // While signed out, the row starts RegisterActivity. The test then stores the email and
        // hands back the result the register screen gives on success.
        activity.findViewById(R.id.loginRow).performClick();
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        settings.setEmail(context, "user@example.com");
        shadowOf(activity).receiveResult(register, Activity.RESULT_OK, new Intent().putExtra("register", "ok"));
        assertEquals("user@example.com", activity.statusText.getText().toString());

        activity.findViewById(R.id.loginRow).performClick();
        // The negative button keeps the account, and the positive one clears the email to an empty
        // string and resets both labels.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("user@example.com", settings.getEmail(context));
        activity.findViewById(R.id.loginRow).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", settings.getEmail(context));
        assertEquals("وارد نشده", activity.statusText.getText().toString());
        assertEquals("ورود به حساب", activity.loginText.getText().toString());
    }

    @Test
    public void locationRowOffersTheSystemLocationSettings() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.locationRow).performClick();
        // The positive button of the location dialog opens the system location settings.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void adadBannerIsPlacedAndItsBoxHiddenWhenNoAdComes() {
        settings.putInt(context, "v2_adad_activation", 1);
        settings.putInt(context, "v2_adad8", 1);
        SettingsActivity activity = open();
        ShadowLooper.idleMainLooper();
        // With both flags on, a Banner becomes the container's first child, and the container is
        // hidden because no ad ever arrives here.
        assertTrue(activity.adContainer.getChildAt(0) instanceof ir.talriza.client.Banner);
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }

    @Test
    public void backLeavesAtOnceOrOnceTheAdadInterstitialHasHadItsTurn() {
        SettingsActivity plain = open();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(plain).getResultCode());

        // With the full-screen adad flag on, back does not finish the screen at once. It finishes
        // only after the main looper runs.
        settings.putInt(context, "v2_adad_activation", 1);
        settings.putInt(context, "v2_fulladad8", 1);
        SettingsActivity withAd = open();
        withAd.onBackPressed();
        assertFalse(withAd.isFinishing());
        ShadowLooper.idleMainLooper();
        assertTrue(withAd.isFinishing());
    }
}
