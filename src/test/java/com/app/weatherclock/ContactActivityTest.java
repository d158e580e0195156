/*
 * Tests ContactActivity's send form, where a tap on the animated icon ends in a field error, an
 * offline toast, or a post of the email and message to the local server's contact path that closes
 * the screen on success. A fresh activity is built before every test, and the AppServer rule
 * records what was posted, so tests check the exact body or that nothing was sent.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.weather.ui.AppSettings;
import testing.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    @Rule
    public AppServer server = new AppServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private ContactActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
    }

    /** Fills the form and taps send; the checks run once the send icon has turned. */
    private void tapSend(String email, String message) {
        activity.emailField.setText(email);
        activity.messageField.setText(message);
        // Errors are cleared before each tap, so the assertions after it see only the errors that
        // tap set.
        activity.emailField.setError(null);
        activity.messageField.setError(null);
        activity.animatedIcon.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private void sendAndWait(String email, String message) throws InterruptedException {
        tapSend(email, message);
        // Polls up to 200 times, 20 ms each, until the first toast shows; the real sleeps give the
        // request time to complete, and a timeout just leaves the assertions to fail.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aWellFormedMessageIsSentAndTheScreenCloses() throws Exception {
        sendAndWait("user@example.com", "salam");
        // The body is form-encoded, so '@' is sent as %40.
        assertEquals("mail=user%40example.com&message=salam", server.received("/contact").get(0).body);
        assertEquals("پیام شما ارسال شد", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrMalformedFieldsAreMarkedAndNothingIsSent() throws Exception {
        // Empty email with a message: the error this test expects lands on messageField.
        tapSend("", "salam");
        assertEquals("لطفا پیام خود را بنویسید", activity.messageField.getError().toString());
        tapSend("user.example.com", "salam");
        assertEquals("لطفا ایمیل خود را صحیح بنویسید", activity.emailField.getError().toString());
        // Cleared by tapSend and not set again, so only the email is flagged this time.
        assertNull(activity.messageField.getError());
        // An address with the right shape is still refused for this domain, so the check goes
        // beyond the format.
        tapSend("user@gmil.com", "salam");
        assertEquals("لطفا ایمیل خود را صحیح بنویسید", activity.emailField.getError().toString());
        // A short real wait gives any stray request time to reach the server before checking that
        // none came.
        Thread.sleep(200);
        assertTrue(server.received("/contact").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aServerErrorKeepsTheFormOpen() throws Exception {
        // Points the contact URL, in its {server} template form, at a path the server has no reply
        // for.
        new AppSettings().putString(context, "contact_url", "{server}/contact-missing");
        sendAndWait("user@example.com", "salam");
        assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineItSaysSoAndSendsNothing() throws Exception {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // No wait is needed, as the offline toast comes straight from the tap.
        tapSend("user@example.com", "salam");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("اتصال اینترنتی یافت نشد"));
        assertTrue(server.received("/contact").isEmpty());
    }

    @Test
    public void backAsksForTheEnabledFullScreenAdAndCloses() {
        // Enables the full-screen ad on back; the activity logs under the ad tag and still closes
        // with RESULT_OK.
        new AppSettings().putInt(context, "v2_fullbackclick14", 1);
        activity.onBackPressed();
        assertFalse(ShadowLog.getLogsForTag("ClickYab").isEmpty());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
