/*
 * Robolectric tests cover the screen that loads a server-hosted web page, routes the links tapped
 * in it, places ads and handles back. The AppServer rule answers requests during each test. Ad
 * behaviour is switched by writing integer flags and zone ids straight into the app's shared
 * preferences before the activity is built, because the activity reads them while starting. Each
 * open() idles the main looper past delayed startup work, so the loading layout and ad views are
 * settled before any assertion.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.weather.ui.AppSettings;
import testing.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {
    @Rule
    public AppServer server = new AppServer();

    /**
     * Writes use commit(), which is synchronous, so the values are in place before the next
     * activity is built; the file name comes from AppSettings, so tests and app share one store.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);

    LinkActivity open() {
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class).setup().get();
        // 2.5 seconds of looper time covers delayed startup work such as hiding the loading layout
        // and placing ads.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void opensThePageAndItsLinks() {
        // Built without open() so the loaded URL can be read before any delayed work runs.
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class).setup().get();
        String page = shadowOf(activity.mainWebView).getLastLoadedUrl();
        // The page address is the server setting followed by /link.
        assertEquals(new AppSettings().getString(activity, "server") + "/link", page);
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());

        WebViewClient client = shadowOf(activity.mainWebView).getWebViewClient();
        // A URL whose path holds a percent-encoded activity class name inside double braces opens
        // that activity in the app, and the client returns true to claim the load.
        assertTrue(client.shouldOverrideUrlLoading(activity.mainWebView, page.replace("link", "%7B%7Bcom.app.weatherclock.WeekActivity%7D%7D")));
        assertEquals(WeekActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Any other URL is handed out as a VIEW intent carrying the same address, and the web view
        // does not load it.
        assertTrue(client.shouldOverrideUrlLoading(activity.mainWebView, "https://example.org/news"));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.org/news", outside.getDataString());

        // The toolbar back button finishes the screen and starts the main screen.
        activity.backButton.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheTapsellNativeAdOrElseTheAlternateWebAd() {
        // Native flag 11 and the global activation flag, plus a non-empty zone id, select the
        // native template as the main window's first child and leave the web ad view unloaded.
        prefs.edit().putInt("v2_tapsell_native_11", 1).putInt("v2_tapsell_activation", 1).putString("link_zone_id", "link").commit();
        LinkActivity activity = open();
        View template = ((android.view.ViewGroup) activity.findViewById(R.id.main_window)).getChildAt(0);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(activity.findViewById(R.id.ns_text), activity.primaryText);
        assertNull(shadowOf(activity.adWebView).getLastLoadedUrl());

        // An empty zone id makes the native path give up, so the web view loads the alternate ad
        // URL from settings instead.
        prefs.edit().putString("link_zone_id", "").commit();
        activity = open();
        assertEquals(new AppSettings().getString(activity, "hava_ad_url"), shadowOf(activity.adWebView).getLastLoadedUrl());
    }

    @Test
    public void offersTheLoadedVideoBeforeLeavingAndLeavesWhenNoneLoaded() {
        // Ending-ad flags and a non-empty ending zone make the first back show an offer dialog
        // instead of finishing.
        prefs.edit().putInt("v2_endingad11", 1).putInt("v2_tapsell_activation", 1).putInt("v2_videoendingtapsell11", 1)
                .putInt("v2_videoending_dialog", 1).putString("ending_video_tapsell_11", "ending")
                // A provider listed first whose video is not ready
                .putInt("v2_videoending_rayka11", 1).commit();
        LinkActivity activity = open();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Accepting plays the ready video; the video-finished event under the analytics log tag
        // shows it ran, and the next back then finishes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("Tapsell Video Finished")));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // With an empty zone no video is ready, so back finishes at once with no dialog, even
        // though another provider is listed first.
        prefs.edit().putString("ending_video_tapsell_11", "").commit();
        activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
