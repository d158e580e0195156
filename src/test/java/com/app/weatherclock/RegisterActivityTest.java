/*
 * Drives the registration screen against a local test server. Each test starts with the form
 * already filled. The register button opens an AlertDialog, and the button tapped there decides
 * whether anything is posted to /register. Agreeing is judged by the activity finishing with
 * RESULT_OK, the posted body, the values kept by AppSettings and the latest toast. Declining and
 * being offline are judged by nothing being sent or saved and the screen staying open.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.weather.ui.AppSettings;
import testing.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The rule records every request the screen makes, and received(path) reads them back for the
     * assertions.
     */
    @Rule
    public AppServer server = new AppServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private RegisterActivity activity;

    @Before
    public void openWithTheFormFilled() {
        // The spinner's five-minute animation would otherwise move the clock past the 20 s timeout.
        ShadowChoreographer.setPaused(true);
        // setup() takes the activity through create, start and resume, so its input views exist
        // before the fields are typed into.
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.emailInput.setText("user@example.com");
        activity.phoneInput.setText("09120000000");
    }

    /**
     * The dialog is found as the latest one shown, so the register click must come first. Idling
     * the main looper afterwards runs whatever the dialog button posted.
     */
    private void answerAgreement(int which) {
        activity.registerButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void agreeAndWait() throws InterruptedException {
        answerAgreement(DialogInterface.BUTTON_POSITIVE);
        // Each round advances 50 ms of looper time and sleeps 20 ms of real time so the request
        // thread can answer. At most 200 rounds run, about 10 s of looper time and 4 s of real
        // time, and the loop stops as soon as the activity is finishing.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void agreeingPostsTheAccountStoresItAndReturnsOk() throws Exception {
        agreeAndWait();
        assertTrue(activity.isFinishing());
        assertEquals(1, server.received("/register").size());
        String body = server.received("/register").get(0).body;
        // The body is form-encoded, so the @ of the address is sent as %40. Only the prefix is
        // compared, which leaves any later fields free to vary.
        assertTrue(body, body.startsWith("mail=user%40example.com&phone=09120000000&versioncode=1&"));
        assertEquals("user@example.com", new AppSettings().getEmail(context));
        assertEquals("09120000000", new AppSettings().getPhone(context));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ok", shadowOf(activity).getResultIntent().getStringExtra("register"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("تبریک!"));
    }

    @Test
    public void decliningSendsNothing() {
        answerAgreement(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertTrue(server.received("/register").isEmpty());
        assertEquals("", new AppSettings().getEmail(context));
    }

    @Test
    public void offlineNothingIsPostedOrSavedAndTheScreenStays() throws Exception {
        // Clearing the active network info makes the device look offline to the screen.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        answerAgreement(DialogInterface.BUTTON_POSITIVE);
        // The screen stays open when offline, so this loop waits for the first toast instead of
        // for finishing.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertFalse(activity.isFinishing());
        assertTrue(server.received("/register").isEmpty());
        assertEquals("", new AppSettings().getEmail(context));
        // The loading overlay must be hidden again after the failed attempt.
        assertEquals(View.INVISIBLE, activity.loadingOverlay.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ثبت نام انجام نشد"));
    }
}
