/*
 * Exercises the product market screen against the local server rule: the product list it fetches,
 * the purchase paths through the store helper, the SMS product's city picker, the ad choice and
 * leaving by back. Before each test the tracker is updated and a sample product listing is copied
 * for the server. Listing requests and purchase reports travel over real HTTP, so most tests wait
 * through await(), which keeps idling the main looper and sleeping until a condition holds. open()
 * waits until the screen's ad has been shown, which the tests take as the point where the list is
 * ready. Rows are found by their SKU tag and tapped through the list's item-click path.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import app.weather.ui.billing.BillingHelper;
import testing.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {
    @Rule
    public AppServer server = new AppServer();

    Application context = RuntimeEnvironment.getApplication();
    /**
     * The same preference file the screen writes, read directly to check purchase counters and
     * written to set ad switches.
     */
    SharedPreferences prefs = context.getSharedPreferences(AppSettings.PREFS_NAME, Context.MODE_PRIVATE);
    AppSettings settings = new AppSettings();

    @Before
    public void serveTheProducts() throws Exception {
        new ActivityTracker().update(context);
        // Default listing of three products; a test that needs a different listing overwrites it
        // with server.write.
        server.copySample("market.json");
    }


    /**
     * Polls at most 200 times with a 25 ms sleep after each main-looper pass, so it gives up after
     * about five seconds. The sleep lets work off the main thread advance, and the final pass plus
     * the assertion make a timeout fail the test instead of returning quietly.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    MarketActivity open() throws InterruptedException {
        // The build runs inside AppServer.loaded with adShown as its condition, and the await that
        // follows repeats the check on the returned instance.
        MarketActivity activity = AppServer.loaded(() -> Robolectric.buildActivity(MarketActivity.class).setup().get(), market -> market.adShown);
        await(() -> activity.adShown);
        return activity;
    }

    /**
     * Searches only the list's current child views, not the adapter, for a row whose tag equals
     * the SKU; a product that is absent or not laid out fails with the SKU as the message.
     */
    View row(MarketActivity activity, String sku) {
        ListView list = activity.prd_list;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (sku.equals(list.getChildAt(i).getTag())) return list.getChildAt(i);
        }
        throw new AssertionError(sku);
    }

    void tap(MarketActivity activity, String sku) {
        View row = row(activity, sku);
        // The child index is passed as the position, which equals the adapter position only while
        // the list is unscrolled; the looper pass lets any dialog or activity start posted by the
        // click appear.
        activity.prd_list.performItemClick(row, activity.prd_list.indexOfChild(row), 0);
        ShadowLooper.idleMainLooper();
    }

    String latestDialogText() {
        // Assumes the newest dialog has a standard message view, as AlertDialog messages do.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    boolean logged(String tag, String text) {
        // Substring match over every log line of the tag, so one earlier occurrence is enough.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void listsTheServersProductsAndUnlocksNothingUnpaid() throws Exception {
        // The email is set first, so the listing request is expected to carry it as useremail.
        settings.setEmail(context, "user@example.org");
        MarketActivity activity = open();
        assertEquals(3, activity.prd_list.getAdapter().getCount());
        assertEquals("حذف تبلیغات", ((TextView) row(activity, "sysad").findViewById(R.id.productTitleTextView)).getText().toString());
        assertTrue(server.received("/market").get(0).query.contains("useremail=user@example.org"));
        assertEquals(View.INVISIBLE, activity.refresh_lay.getVisibility());
        assertTrue(activity.pendingNames.isEmpty());
        // Both counters default to 0 when absent; a sum of 0 together with the purchase state
        // means the listing alone unlocked nothing.
        assertEquals(0, prefs.getInt("purchased_no_ads", 0) + prefs.getInt("purchased_share", 0) + settings.getPurchaseState(context));
    }

    @Test
    public void offlineNothingIsAskedOrListed() {
        // Offline start: the screen is built directly, since open() would wait for an ad that
        // never shows here.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(server.received("/market").isEmpty());
        assertEquals(null, activity.prd_list.getAdapter());
        assertFalse(activity.adShown);
    }

    @Test
    public void buyingNeedsAnAccountAndTheUnpaidFlowEndsInTheErrorMessage() throws Exception {
        MarketActivity activity = open();
        // With no email stored, tapping the product first asks for an account, and confirming
        // leads to RegisterActivity.
        tap(activity, "sysad");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Now signed in, but the SKU was never marked owned in the store helper, so the purchase
        // fails with the error dialog and a Market_Error analytics log, and the no-ads counter
        // stays 0.
        settings.setEmail(context, "user@example.org");
        tap(activity, "sysad");
        assertEquals("خطا: خرید با مشکل مواجه شد", latestDialogText());
        assertTrue(logged("FirebaseAnalytics", "Market_Error"));
        assertEquals(0, prefs.getInt("purchased_no_ads", 0));
    }

    @Test
    public void anSmsProductIsBoughtForThePickedCity() throws Exception {
        settings.setEmail(context, "user@example.org");
        // The places sample feeds the city search used by the picker.
        server.copySample("places.json");
        MarketActivity activity = open();
        tap(activity, "smsweekly");
        assertEquals(NatCityActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Marked owned before the city is picked, so the purchase that follows the pick succeeds.
        BillingHelper.markOwned("smsweekly");
        // Robolectric only records started activities, so the picker is built here as the app
        // would open it.
        NatCityActivity picker = Robolectric.buildActivity(NatCityActivity.class).setup().get();
        AutoCompleteTextView search = picker.findViewById(R.id.natcity_search_field);
        search.setText("کرج");
        // Waits until the typed name narrows the suggestions to one city before clicking position
        // 0.
        await(() -> picker.cities.size() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(picker.isFinishing());
        await(() -> !server.received("/purchase").isEmpty());
        String report = server.received("/purchase").get(0).query;
        // The report must carry the SKU, plus the city's coordinates joined by "and" as arg1.
        assertTrue(report, report.contains("sku=smsweekly") && report.contains("arg1=35.8327and50.9915"));
        // The SKU reaches the screen's pending names later than the report, hence the wait.
        await(() -> activity.pendingNames.contains("smsweekly"));
    }

    @Test
    public void aPaidItemIsUnlockedReportedSubscribedAndThenOwned() throws Exception {
        settings.setEmail(context, "user@example.org");
        settings.setPhone(context, "09120000000");
        MarketActivity activity = open();
        // Owned before the tap, so the store reports success at once: the no-ads counter becomes 1
        // and the footer disappears.
        BillingHelper.markOwned("sysad");
        tap(activity, "sysad");
        assertEquals(1, prefs.getInt("purchased_no_ads", 0));
        assertEquals(View.GONE, activity.footer.getVisibility());
        // The buyers-topic log arrives after the tap, hence the wait; the per-SKU topic is
        // expected as well.
        await(() -> logged("FirebaseMessaging", "buyers"));
        assertTrue(logged("FirebaseMessaging", "subscribeToTopic sysad"));
        String report = server.received("/purchase").get(0).query;
        assertTrue(report, report.contains("email=user@example.org") && report.contains("phone=09120000000") && report.contains("sku=sysad"));
        assertFalse(new ActivityTracker().isReady(context));

        // Once the SKU is listed as pending, tapping it again only shows the already-bought toast.
        await(() -> activity.pendingNames.contains("sysad"));
        tap(activity, "sysad");
        assertEquals("شما این کالا را قبلا خریداری نموده اید و هم اکنون در حال استفاده است", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheTapsellNativeAdOrElseTheAlternateWebAd() throws Exception {
        // Native-ad switches with a zone id: the template in the native container shows and the
        // web view stays empty. Clearing the zone id makes the next instance load the hava_ad_url
        // web ad instead.
        prefs.edit().putInt("v2_tapsell_native_3", 1).putInt("v2_tapsell_activation", 1).putString("market_zone_id", "market").commit();
        MarketActivity activity = open();
        View template = ((android.view.ViewGroup) activity.findViewById(R.id.ads_nativeads_market)).getChildAt(0);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(null, shadowOf(activity.webView).getLastLoadedUrl());

        prefs.edit().putString("market_zone_id", "").commit();
        activity = open();
        assertEquals(settings.getString(activity, "hava_ad_url"), shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void backLeavesAtOnceOrAfterTheInterstitialFails() {
        // Offline and built directly, as in offlineNothingIsAskedOrListed, so nothing waits for a
        // listing or an ad.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // With v2_fulladad3 set, back does not finish at once; finishing comes from a step queued
        // on the main looper.
        prefs.edit().putInt("v2_fulladad3", 1).commit();
        activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOwnedItemTheServerMarksExpiredIsConsumedAndLockedAgain() throws Exception {
        // A one-row listing whose row names sysshare, plus an expired list naming the same SKU.
        server.write("market.json", "{\"0\": [\"2\", \"sysshare\", \"a\", \"b\", \"c\", \"d\", \"e\"], \"expired\": [\"sysshare\"]}");
        // Owned in the store, so only the server's expired list can lock it again.
        BillingHelper.markOwned("sysshare");
        MarketActivity activity = AppServer.loaded(() -> Robolectric.buildActivity(MarketActivity.class).setup().get(),
                market -> logged("FirebaseAnalytics", "Market_Consume"));
        await(() -> logged("FirebaseAnalytics", "Market_Consume"));
        // The default of -1 shows that the counter was written as 0 rather than left unset.
        assertEquals(0, prefs.getInt("purchased_share", -1));
        // A second /market request must follow the consume, after which the screen's ad list holds
        // exactly one entry.
        await(() -> server.received("/market").size() == 2 && activity.adList.size() == 1);
    }
}
