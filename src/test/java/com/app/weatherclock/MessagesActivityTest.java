/*
 * Tests the message inbox screen by inserting two rows straight into the app's messages table
 * before each test, then opening the list under Robolectric. Row titles take one colour while
 * unread and another once opened. Opening a message starts the content screen, which the test
 * builds from the recorded intent to check the summary and body. The other tests cover the contact
 * and channel buttons and the native-versus-web ad choice set by preference keys, with open()
 * draining the main looper so the list is filled before any check.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import testing.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {
    @Rule
    public AppServer server = new AppServer();

    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);

    /** The push-message receiver is not in the tree: the messages go where it would put them. */
    @Before
    public void receiveTwoMessages() {
        // Called before the database is opened, since the inserts below expect the messages table
        // to exist already.
        new ActivityTracker().update(context);
        SQLiteDatabase db = context.openOrCreateDatabase(ActivityTracker.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Ids 1 and 2 keep the rows distinct; the list is expected to show them in this order.
        db.execSQL("INSERT INTO messages (id, summary, body) VALUES (?, ?, ?)", new Object[]{1, "هشدار برف", "بارش برف در تهران"});
        db.execSQL("INSERT INTO messages (id, summary, body) VALUES (?, ?, ?)", new Object[]{2, "نسخه تازه", "نسخه تازه آمد"});
        // Closed before any screen opens the same database file.
        db.close();
    }

    MessagesActivity open() {
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    TextView row(MessagesActivity activity, int position) {
        // Builds a fresh row view from the adapter rather than reading a laid-out child, so text
        // and colour reflect the adapter's current data.
        return activity.messageList.getAdapter().getView(position, null, activity.messageList).findViewById(R.id.txtCityName2);
    }

    @Test
    public void aMessageOpensWithItsSummaryAndBodyAndIsThenListedRead() {
        MessagesActivity activity = open();
        assertEquals(2, activity.messageList.getAdapter().getCount());
        assertEquals("هشدار برف", row(activity, 0).getText().toString());
        // #1bb1c6 is the unread title colour.
        assertEquals(Color.parseColor("#1bb1c6"), row(activity, 0).getCurrentTextColor());

        // Clicks the laid-out first row; the one-second idle covers any delayed start of the
        // content screen.
        activity.messageList.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotifContentActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start, so the content screen is built from that intent to
        // check what it shows.
        NotifContentActivity content = Robolectric.buildActivity(NotifContentActivity.class, intent).setup().get();
        assertEquals("هشدار برف", content.summaryView.getText().toString());
        assertEquals("بارش برف در تهران", content.bodyView.getText().toString());

        // Reopened, the opened message shows #86d4e0 while the untouched second row keeps the
        // unread colour.
        activity = open();
        assertEquals(Color.parseColor("#86d4e0"), row(activity, 0).getCurrentTextColor());
        assertEquals(Color.parseColor("#1bb1c6"), row(activity, 1).getCurrentTextColor());
    }

    @Test
    public void theButtonsOpenTheContactFormAndTheChannel() {
        // The channel URL comes from this preference, and the second button must open it
        // unchanged.
        prefs.edit().putString("telegram_url", "https://t.me/weather").commit();
        MessagesActivity activity = open();
        activity.firstButton.performClick();
        // The contact form starts after a delay, so the looper clock is advanced one second; the
        // channel intent below needs no wait.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ContactActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.secondButton.performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals("https://t.me/weather", channel.getDataString());
    }

    @Test
    public void showsTheTapsellNativeAdOrElseTheAlternateWebAd() {
        // Both native switches plus a zone id choose the native template and leave the web view
        // unloaded; an empty zone id makes the next instance load hava_ad_url.
        prefs.edit().putInt("v2_tapsell_native_4", 1).putInt("v2_tapsell_activation", 1).putString("message_zone_id", "messages").commit();
        MessagesActivity activity = open();
        View template = ((ViewGroup) activity.findViewById(R.id.nc_tapsell_native_container)).getChildAt(0);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());

        prefs.edit().putString("message_zone_id", "").commit();
        activity = open();
        assertEquals(new AppSettings().getString(activity, "hava_ad_url"), shadowOf(activity.webView).getLastLoadedUrl());
    }
}
