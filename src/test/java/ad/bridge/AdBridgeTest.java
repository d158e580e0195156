/*
 * Exercises the bridge between the app and the ad WebView under Robolectric. It covers local
 * settings from manifest meta-data and server commands, the tracking-key fallback chain, the
 * location relay, and commands and layout changes sent through the master view. Each test resets
 * the singletons and builds a new master view for a fresh activity.
 */
package ad.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.talriza.client.AdadPreferences;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {
    private Activity activity;
    private MasterAdView master;

    /**
     * A content provider that returns one row whose id column holds fallback-1. One test registers
     * it under an authority to supply the fallback id.
     */
    public static class IdProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "id", "limit"});
            cursor.addRow(new Object[] {1, "fallback-1", "1"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Nulling the singletons makes each test build its own, so settings or location from one
        // test cannot carry into the next.
        MasterAdView.instance = null;
        MasterAdView.assignmentEnabled = true;
        AdSettings.instance = null;
        AdvertisingIdProvider.instance = null;
        LocationTracker.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MasterAdView.initialize(activity);
        master = MasterAdView.instance;
    }

    /**
     * Puts the bridge in the state a loaded client leaves it in. The client is assigned and its
     * posted work runs, then clientReady is called and its posted work runs too.
     */
    private WebBridge readyBridge() {
        master.assignClient();
        shadowOf(Looper.getMainLooper()).idle();
        WebBridge bridge = (WebBridge) master.mJavascriptInterface;
        bridge.clientReady();
        shadowOf(Looper.getMainLooper()).idle();
        return bridge;
    }

    @Test
    public void settingsComeFromLocalConfigAndServerCommands() throws Exception {
        // unloaded settings log without recursing through the logger
        assertTrue(AdSettings.getInstance().isAdsDisabled());
        // The meta-data is set on the shadow package info, so loadLocalSettings reads it as it
        // would from the installed app.
        Bundle meta = new Bundle();
        meta.putString("AdadTestMode", "false");
        meta.putString("AdadToken", "tok");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = meta;
        AdSettings settings = AdSettings.getInstance();
        settings.loadLocalSettings();
        assertFalse(settings.isTestMode());
        assertFalse(settings.isAdsDisabled());
        assertEquals("tok", settings.getToken());
        assertTrue(settings.isBannersEnabled());

        WebBridge bridge = readyBridge();
        // After these three commands, test mode is on, the settings JSON holds just the two string
        // entries, and ads end up disabled. idle() runs the work the commands post.
        bridge.command("{\"60x\":true}");
        bridge.command("{\"57x\":1,\"114rr\":\"pkg\",\"115rr\":\"tok2\"}");
        bridge.command("{\"56x\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isTestMode());
        assertEquals("{\"114rr\":\"pkg\",\"115rr\":\"tok2\"}", settings.toJsonString());
        assertTrue(settings.isAdsDisabled());
    }

    @Test
    public void trackingKeyFallsBackFromAdIdToProviderToAndroidId() {
        AdvertisingIdProvider provider = AdvertisingIdProvider.getInstance();
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals("C" + androidId, provider.getTrackingKey("content://adad.none/id"));
        Robolectric.setupContentProvider(IdProvider.class, "adad.ids");
        assertEquals("fallback-1", new AdvertisingIdProvider().getFallbackId("content://adad.ids/id"));
        // Each source has its own prefix: C for the Android ID, B for the provider id and A for
        // the advertising id. A set advertising id wins over the provider.
        assertEquals("Bfallback-1", provider.getTrackingKey("content://adad.ids/id"));
        AdvertisingIdProvider.setAdvertisingId(provider, "gaid");
        assertEquals("Agaid", provider.getTrackingKey("content://adad.ids/id"));
    }

    @Test
    public void locationIsStoredAndRelayedToTheMasterClient() {
        readyBridge();
        Location location = new Location("test");
        location.setLongitude(51.4);
        location.setLatitude(35.7);
        LocationTracker.getInstance().onLocationChanged(location);
        shadowOf(Looper.getMainLooper()).idle();
        // Coordinates are stored and sent as longitude_latitude with six decimals, so 51.4 and
        // 35.7 become 51.400000_35.700000.
        assertEquals("51.400000_35.700000", AdadPreferences.getString("last_location", null));
        assertEquals("Master.updateLocation('51.400000_35.700000');", shadowOf(master).getLastEvaluatedJavascript());
        // With the in-memory location cleared and no provider at the URI, getLocationWithFallback
        // returns the stored preference.
        LocationTracker.lastLocation = null;
        assertEquals("51.400000_35.700000", new LocationTracker().getLocationWithFallback("content://adad.none/l"));
    }

    @Test
    public void clientCommandsAndDimensionsRunOnTheMasterView() throws Exception {
        FrameLayout parent = new FrameLayout(activity);
        // The master sits in a parent so that layout params exist to be set and read.
        parent.addView(master, new FrameLayout.LayoutParams(1, 1));
        activity.setContentView(parent);
        // before the client is assigned, commands wait
        MasterAdView.setBannerStatus(true);
        shadowOf(Looper.getMainLooper()).idle();
        // No script has been evaluated yet, so the status change waits until the client is
        // assigned.
        assertEquals(null, shadowOf(master).getLastEvaluatedJavascript());

        WebBridge bridge = readyBridge();
        MasterAdView.setBannerStatus(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Master.updateBannerStatus()", shadowOf(master).getLastEvaluatedJavascript());
        assertFalse(AdSettings.getInstance().isBannersEnabled());

        bridge.setDimensions(true, 320, 50);
        bridge.setVisibility("er23");
        shadowOf(Looper.getMainLooper()).idle();
        float density = activity.getResources().getDisplayMetrics().density;
        // Dimensions arrive in dp and are scaled by the display density; for example, 320 dp at
        // density 2 gives 640 px.
        assertEquals((int) (320 * density), master.getLayoutParams().width);
        assertEquals((int) (50 * density), master.getLayoutParams().height);
        // One visibility code hides the master view and the other shows it again.
        assertEquals(View.GONE, master.getVisibility());
        bridge.setVisibility("er22");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, master.getVisibility());
    }
}
