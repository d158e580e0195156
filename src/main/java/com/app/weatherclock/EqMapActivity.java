/*
 * The screen has two independent parts that start in onCreate: the quake display and the ads.
 * onCreate reads the seven extras, writes them into eq_map_details, schedules EqMapRefreshRunnable
 * after the v2_addelay16 delay, and requests the map only when Play Services is usable, so
 * onMapReady runs only in that case. showAds shows every enabled network side by side, while
 * showAlternateAd picks a single one when a network fails. Both use the same helpers and UI
 * runnables.
 */
package com.app.weatherclock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.weather.ui.DismissPlayServicesListener;
import app.weather.ui.EqMapBannerLoader;
import app.weather.ui.EqMapBannerTask;
import app.weather.ui.EqMapRefreshRunnable;
import app.weather.ui.EqMapWebViewSetup;
import app.weather.ui.AppSettings;
import app.weather.ui.PlayServicesInstallListener;
import app.weather.ui.ShowAdadAdTask;

import ir.talriza.client.Adad;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * One earthquake on the map: EarthquakeClickListener starts it with the String extras lat, lng,
 * mag, locname, statename, dep and time. The quake's details are shown above the map and as its
 * marker. The ads use the flags and keys that end in 16.
 */
public class EqMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Created with the no-argument constructor on the main thread, so it uses the main looper and
     * its posted tasks run there.
     */
    public final Handler handler = new Handler();
    public AppSettings config = new AppSettings();
    /**
     * Kept as the raw String extras. Only latitude and longitude are parsed, in onMapReady.
     */
    public String latitude, longitude, magnitude, locationName, stateName, depth, time;
    public WebView adWebView;
    public View tapsellContainer;
    public RelativeLayout adadContainer;
    public ViewGroup raykaContainer;
    public TextView blinkTextTop, subtitleText;
    public ImageView pulseImageTop;
    public Animation pulseAnimation, blinkAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq_map);
        // getStringExtra returns null for a missing key or one stored with another type, and a
        // null then shows as the text null in the details below.
        latitude = getIntent().getStringExtra("lat");
        longitude = getIntent().getStringExtra("lng");
        magnitude = getIntent().getStringExtra("mag");
        locationName = getIntent().getStringExtra("locname");
        stateName = getIntent().getStringExtra("statename");
        depth = getIntent().getStringExtra("dep");
        time = getIntent().getStringExtra("time");
        adWebView = findViewById(R.id.eq_map_web_ad);
        tapsellContainer = findViewById(R.id.eq_map_web_container);
        adadContainer = findViewById(R.id.eq_map_adad);
        raykaContainer = findViewById(R.id.eq_map_rayka);
        ((TextView) findViewById(R.id.eq_map_details)).setText("بزرگی: " + magnitude + "\n" + locationName + "، " + stateName
                + "\nعمق: " + depth + " کیلومتر\n" + time);
        // The delay comes from the v2_addelay16 setting in milliseconds, so a value of 3000 runs
        // the task three seconds after creation.
        handler.postDelayed(new EqMapRefreshRunnable(this), config.getInt(this, "v2_addelay16"));
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(getApplicationContext());
        // There are three outcomes. SUCCESS loads the map asynchronously. A resolvable error shows
        // a dialog whose buttons go to PlayServicesInstallListener and
        // DismissPlayServicesListener. Anything else shows only a toast and leaves the map empty.
        if (status == ConnectionResult.SUCCESS) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.eq_map_fragment)).getMapAsync(this);
        } else if (availability.isUserResolvableError(status)) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setMessage("خطا: کاربر گرامی، به نظر می‌رسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به‌روز نیست یا نصب نشده است.");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, " نصب کن ", new PlayServicesInstallListener(this));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new DismissPlayServicesListener(this));
            dialog.show();
        } else {
            Toast.makeText(this, "کاربر گرامی، دستگاه شما قابلیت نمایش نقشه را ندارد", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // lat and lng must be decimal strings, because parseDouble throws on null or malformed
        // text; for example "35.7" parses but "35,7" does not.
        LatLng position = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        MarkerOptions marker = new MarkerOptions();
        marker.position(position);
        marker.title(locationName);
        marker.snippet("بزرگی: " + magnitude);
        map.addMarker(marker);
        // The camera jumps without animation to zoom 7, centred on the quake. The marker's info
        // window shows the place name and the magnitude.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 7));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared static Havashenas.foregroundCount to 0 each time this screen comes to
        // the front.
        Havashenas.foregroundCount = 0;
        enableAdadBanners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called from both onResume and onPause, so banner ads are enabled again both on entering
        // the screen and on leaving it.
        enableAdadBanners();
    }

    public void enableAdadBanners() {
        // Both v2_adad16 and v2_newactivity must be 1. Any exception from Adad is printed and
        // swallowed, so the lifecycle callback still completes.
        if (config.getInt(this, "v2_adad16") == 1 && config.getInt(this, "v2_newactivity") == 1) {
            try {
                Adad.enableBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each network whose flag is 1 is shown.
     */
    public void showAds() {
        // The checks are separate ifs, so several networks can show at once; for example,
        // v2_hava_ad_16 = 1 and v2_adad16 = 1 give both the web ad and the Adad banner. The web ad
        // also needs a connection, and Tapsell native also needs v2_tapsell_activation = 1.
        if (config.getInt(this, "v2_hava_ad_16") == 1 && config.isOnline(this)) {
            showWebAd();
        }
        if (config.getInt(this, "v2_tapsell_native_16") == 1 && config.getInt(this, "v2_tapsell_activation") == 1) {
            showTapsellNative();
        }
        if (config.getInt(this, "v2_adad16") == 1) {
            // Adad, Rayka and Magnet are built in runnables posted with runOnUiThread, while the
            // web and Tapsell paths are called directly.
            runOnUiThread(new ShowAdadAdTask(this));
        }
        if (config.getInt(this, "v2_rayka_16") == 1) {
            runOnUiThread(new EqMapBannerTask(this));
        }
        if (config.getInt(this, "v2_magnet_native_16") == 1) {
            runOnUiThread(new EqMapBannerLoader(this));
        }
    }

    /**
     * The network chosen by alternatead16 when an ad fails: 0 web, 1 Adad, 4 Rayka, 5 Tapsell
     * native, 6 Magnet; other values show nothing.
     */
    public void showAlternateAd() {
        // For example, alternatead16 = 4 runs EqMapBannerTask and nothing else. Unlike showAds,
        // this path checks neither the connection for the web ad nor v2_tapsell_activation for
        // Tapsell.
        int choice = config.getInt(this, "alternatead16");
        if (choice == 0) {
            showWebAd();
        } else if (choice == 1) {
            runOnUiThread(new ShowAdadAdTask(this));
        } else if (choice == 4) {
            runOnUiThread(new EqMapBannerTask(this));
        } else if (choice == 5) {
            showTapsellNative();
        } else if (choice == 6) {
            runOnUiThread(new EqMapBannerLoader(this));
        }
    }

    public void showWebAd() {
        // Posting to the view queues the setup on the main thread, and if the view is not yet
        // attached it is held until attach.
        adWebView.post(new EqMapWebViewSetup(this));
    }

    public void showTapsellNative() {
        LinearLayout adParent = findViewById(R.id.eq_map_native);
        // The same native_ad_layout is used for both content and app-install ads, inflated into
        // eq_map_native.
        TapsellNativeBannerViewManager viewManager = new TapsellNativeBannerManager.Builder()
                .setParentView(adParent)
                .setContentViewTemplate(R.layout.native_ad_layout)
                .setAppInstallationViewTemplate(R.layout.native_ad_layout)
                .inflateTemplate(this);
        String zoneId = config.getString(getApplicationContext(), "eq_map_zone_id");
        // The view manager, zone id and parent go to EqMapNativeAdCallback, which receives the
        // response to this request.
        TapsellNativeBannerManager.getAd(this, zoneId, new EqMapNativeAdCallback(this, viewManager, zoneId, adParent));
    }
}
