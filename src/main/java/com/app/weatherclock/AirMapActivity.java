/*
 * Shows air quality stations as coloured markers on a Google map, with ads around it from several
 * networks, each turned on by an integer setting read through AppSettings. onCreate reads the
 * station data and an optional centre point from the launching Intent and schedules
 * AirMapRunnable. It asks for the map only when the device is online and Play Services report
 * success. Once the map is ready, LoadStationsTask shows the spinning overlay, parses the data off
 * the UI thread into the shared stations list, adds one marker per station it can parse and hides
 * the overlay. The ad methods can each be called on their own, and showAds and showAlternateAd
 * pick among them from settings.
 */
package com.app.weatherclock;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.clickyab.Banner;
import com.clickyab.ClickYabFullAd;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

import app.weather.ui.AirMapRunnable;
import app.weather.ui.PlayServicesInstallListener;
import app.weather.ui.DismissPlayServicesListener;
import app.weather.ui.EqListLoader;
import app.weather.ui.WebActivityHolder;
import app.weather.ui.TapsellAdBindTask;
import app.weather.ui.AirMapMagnetBannerLoader;
import app.weather.ui.ClickyabAdListener;
import app.weather.ui.AirMapBannerTask;
import app.weather.ui.AirMapAdTask;
import app.weather.ui.AppSettings;
import app.weather.ui.StationInfo;
import com.raykaad.RaykaAds;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import java.util.ArrayList;

public class AirMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Created while the activity is constructed on the main thread, so runnables posted through it
     * run on the UI thread.
     */
    public final Handler handler = new Handler();
    public ImageView spinnerIcon;
    public GoogleMap map;
    public RelativeLayout loadingOverlay;
    public RelativeLayout magnetContainer;
    /**
     * Replaced as a whole by LoadStationsTask on a background thread and read again in its
     * onPostExecute; it becomes null if parsing returns null, which leads to the error toast
     * instead of markers.
     */
    public ArrayList<StationInfo> stations;
    /**
     * Raw station data from the STATIONDATA extra; when it is null, onMapReady starts no loading
     * task and the map stays empty.
     */
    public String stationData;
    /**
     * Optional map centre from the C_LAT and C_LNG extras, kept as strings and parsed only when
     * markers are placed; the camera uses them only when both are non-null.
     */
    public String latitude;
    public String longitude;
    public LinearLayout nativeAdParent;
    public AppSettings config;
    public RelativeLayout clickYabContainer;
    public RelativeLayout adadContainer;
    public RelativeLayout dgContainer;
    public RelativeLayout raykaContainer;
    public RelativeLayout fullAdContainer;
    public WebView adWebView;
    public RelativeLayout extraAdContainer;
    /**
     * stopAnimations cancels these only when the animation and its target label or icon are both
     * non-null.
     */
    public Animation fadeAnimation;
    public Animation spinAnimation;
    public TextView titleLabel;
    public TextView statusLabel;
    public TextView infoLabel;
    public ImageView titleIcon;
    public ImageView infoIcon;

    public AirMapActivity() {
        this.config = new AppSettings();
        this.stations = new ArrayList<StationInfo>();
    }


    /**
     * Used when Play Services report a problem the user can fix; the install and dismiss buttons
     * hand control to listeners built with this activity. The message and button views are looked
     * up only after show(), and if any of the three is missing the dialog keeps its default
     * styling.
     */
    public void showGooglePlayError() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("خطا: کاربر گرامی، به نظر می\u200cرسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به\u200cروز نیست یا نصب نشده است. برای استفاده بهتر از هواشناس لطفا آخرین نسخه را از بازار یا گوگل پلی دانلود نموده و سپس در بخش حسابهای اندروید، وارد حساب گوگل خود شوید.");
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " نصب کن ", new PlayServicesInstallListener(this));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی\u200cخیال ", new DismissPlayServicesListener(this));
        dialog.show();
        final Typeface typeface = Typeface.createFromAsset(this.getAssets(), "yekan.ttf");
        final TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        final TextView textView2 = (TextView) dialog.findViewById(android.R.id.button1);
        final TextView textView3 = (TextView) dialog.findViewById(android.R.id.button2);
        if (textView != null && textView2 != null && textView3 != null) {
            textView.setTypeface(typeface);
            textView2.setTypeface(typeface);
            textView3.setTypeface(typeface);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            textView.setTextColor(Color.parseColor("#565656"));
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        }
    }

    /**
     * View.post runs WebActivityHolder on the UI thread, waiting until the WebView is attached if
     * it is not yet; any exception is only logged.
     */
    public void showWebAd() {
        try {
            this.adWebView.post(new WebActivityHolder(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables banner ads only when both v2_adad16 and v2_newactivity equal exactly 1; it runs
     * on both pause and resume.
     */
    public void enableAdadBanner() {
        if (this.config.getInt(this, "v2_adad16") == 1 && this.config.getInt(this, "v2_newactivity") == 1) {
            try {
                Adad.enableBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startSpinAnimation() {
        // Pivot type 1 is relative to the view itself, so 0.5 and 0.5 spin the icon about its
        // centre. 20000 degrees over 300000 ms is about 55.6 turns in five minutes, roughly 67
        // degrees per second on average.
        final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 20000.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Only the interpolator set last, the decelerating one, is in effect.
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setDuration(300000L);
        // fillAfter keeps the final rotation after the animation ends; hideLoadingOverlay clears
        // it.
        rotateAnimation.setFillAfter(true);
        this.spinnerIcon.startAnimation(rotateAnimation);
    }

    /**
     * Checks every network flag on its own and in a fixed order, so several ads can appear at
     * once; a flag counts as on only when its setting equals exactly 1. The web ad also needs a
     * connection, and the native ad needs its own flag plus a global activation flag. Full-screen
     * and native calls sit in try blocks, so a failing SDK call is logged and the later networks
     * still run.
     */
    public void showAds() {
        if (this.config.getInt(this, "v2_hava_ad_16") == 1 && this.config.isOnline(this)) {
            this.showWebAd();
        }
        if (this.config.getInt(this, "v2_tapsell_native_16") == 1 && this.config.getInt(this, "v2_tapsell_activation") == 1) {
            this.showTapsellNative();
        }
        if (this.config.getInt(this, "v2_click16") == 1) {
            this.showClickYabBanner();
        }
        if (this.config.getInt(this, "v2_fullclick16") == 1) {
            try {
                new ClickYabFullAd(this, "YOUR_CLICKYAB_APP_ID").show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.config.getInt(this, "v2_adad16") == 1) {
            this.showAdadPopup();
        }
        if (this.config.getInt(this, "v2_dg16") == 1) {
            this.showDgBanner();
        }
        if (this.config.getInt(this, "v2_rayka_16") == 1) {
            this.showRaykaBanner();
        }
        if (this.config.getInt(this, "v2_fulldg16") == 1) {
            try {
                Dgad.showRandomPopup(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.config.getInt(this, "v2_full_rayka_16") == 1) {
            try {
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.config.getInt(this, "v2_magnet_native_16") == 1) {
            try {
                this.showMagnetNative();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_map);
        this.loadingOverlay = (RelativeLayout) this.findViewById(R.id.loadingoverlay);
        this.spinnerIcon = (ImageView) this.findViewById(R.id.progressicon);
        this.magnetContainer = (RelativeLayout) this.findViewById(R.id.magnetads);
        this.nativeAdParent = (LinearLayout) this.findViewById(R.id.nativeadparent);
        this.clickYabContainer = (RelativeLayout) this.findViewById(R.id.clickyabcontainer);
        this.adadContainer = (RelativeLayout) this.findViewById(R.id.adcontainerd);
        this.dgContainer = (RelativeLayout) this.findViewById(R.id.dgcontainer);
        this.raykaContainer = (RelativeLayout) this.findViewById(R.id.raykacontainer);
        this.fullAdContainer = (RelativeLayout) this.findViewById(R.id.fulladscontainer);
        this.adWebView = (WebView) this.findViewById(R.id.adwebview);
        this.extraAdContainer = (RelativeLayout) this.findViewById(R.id.adcontainerz);
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor exists only from API 21, hence the version guard.
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusbaractivity));
        }
        this.stationData = this.getIntent().getStringExtra("STATIONDATA");
        this.latitude = this.getIntent().getStringExtra("C_LAT");
        this.longitude = this.getIntent().getStringExtra("C_LNG");
        this.config.setScreenState(this, 1);
        // The delay is the integer stored under v2_addelay16, in milliseconds; a value of 0 runs
        // the runnable as soon as the main thread is free.
        this.handler.postDelayed(new AirMapRunnable(this), this.config.getInt(this, "v2_addelay16"));
        if (this.config.isOnline(this)) {
            final GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
            final int googlePlayServicesAvailable = instance.isGooglePlayServicesAvailable(this.getApplicationContext());
            // 0 is ConnectionResult.SUCCESS; only then is the map fragment asked for the map, with
            // this activity as the callback that receives onMapReady.
            if (googlePlayServicesAvailable == 0) {
                ((SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.mapfragment)).getMapAsync(this);
            } else if (instance.isUserResolvableError(googlePlayServicesAvailable)) {
                // Problems the user can fix get the install dialog, and others get only a toast;
                // both cases are logged as events.
                this.showGooglePlayError();
                Havashenas.getInstance().sendEvent("AirMap_Activity", "Map Error-Resolveable", "");
            } else {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this, "کاربر گرامی، دستگاه شما قابلیت نمایش نقشه را ندارد", 1).show();
                Havashenas.getInstance().sendEvent("AirMap_Activity", "Map Error-Not Resolveable", "");
            }
        } else {
            // Offline, the map is never requested, so onMapReady and marker loading never run.
            Toast.makeText(this, "اتصال اینترنت یافت نشد", 1).show();
        }
    }

    @Override
    public View onCreateView(final String s, final Context context, final AttributeSet set) {
        return super.onCreateView(s, context, set);
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        // Stored before the task starts because onPostExecute adds markers and moves the camera
        // through this field.
        this.map = map;
        Havashenas.getInstance().sendEvent("AirMap_Activity", "Showing Map", "");
        if (this.stationData != null) {
            // From API 11, execute() runs tasks one at a time on a shared serial executor; the
            // thread pool lets parsing run alongside other tasks.
            if (Build.VERSION.SDK_INT >= 11) {
                new LoadStationsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                new LoadStationsTask().execute(new Void[0]);
            }
        }
    }

    @Override
    public void onPause() {
        // Stops the title and info animations when leaving the screen; the loading spinner is not
        // touched here.
        super.onPause();
        this.stopAnimations();
        this.enableAdadBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared foreground counter to 0 every time this screen comes back.
        Havashenas.foregroundCount = 0;
        this.enableAdadBanner();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showAdadPopup() {
        try {
            // runOnUiThread runs the task at once when called on the UI thread and otherwise posts
            // it there; exceptions from scheduling are logged.
            this.runOnUiThread(new AirMapBannerTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Picks the fallback ad network configured under "alternatead16"
    public void showAlternateAd() {
        // Values 0 to 6 pick the web, popup, DG, ClickYab, Rayka, native and Magnet ads in that
        // order, and any other value shows nothing. Unlike showAds, this does not check the chosen
        // network's own on/off flag.
        final int adType = this.config.getInt(this, "alternatead16");
        if (adType == 0) {
            this.showWebAd();
        } else if (adType == 1) {
            this.showAdadPopup();
        } else if (adType == 2) {
            this.showDgBanner();
        } else if (adType == 3) {
            this.showClickYabBanner();
        } else if (adType == 4) {
            this.showRaykaBanner();
        } else if (adType == 5) {
            this.showTapsellNative();
        } else if (adType == 6) {
            this.showMagnetNative();
        }
    }

    /**
     * nativeAdParent only supplies layout parameters, since attachToRoot is false; the view is
     * then added to the ClickYab container. The banner is found by id across the whole activity,
     * so R.id.banner must come from the inflated layout. Any failure, such as a null container or
     * a missing banner, is caught and logged.
     */
    public void showClickYabBanner() {
        try {
            final View inflate = this.getLayoutInflater().inflate(R.layout.adview_clickyab, this.nativeAdParent, false);
            this.clickYabContainer.addView(inflate);
            this.clickYabContainer.setVisibility(View.VISIBLE);
            ((Banner) this.findViewById(R.id.banner)).setClickYabAdListener(new ClickyabAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same inflate-then-attach pattern, but a null container is skipped without reaching the
     * catch.
     */
    public void showDgBanner() {
        try {
            if (this.dgContainer != null) {
                final View inflate = this.getLayoutInflater().inflate(R.layout.adview_dgad, this.nativeAdParent, false);
                this.dgContainer.addView(inflate);
                this.dgContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no exception handling of its own; showAds wraps the call, showAlternateAd does not.
     */
    public void showMagnetNative() {
        this.runOnUiThread(new AirMapMagnetBannerLoader(this));
    }

    /**
     * Only checks that the container exists; the view work happens in AirMapAdTask on the UI
     * thread.
     */
    public void showRaykaBanner() {
        try {
            if (this.raykaContainer != null) {
                this.runOnUiThread(new AirMapAdTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTapsellNative() {
        final LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.tapsellnativecontainer);
        // One default template is used for both content ads and app-install ads, inflated into the
        // tapsellnativecontainer layout.
        final TapsellNativeBannerViewManager nativeBannerViewManager = new TapsellNativeBannerManager.Builder().setParentView(linearLayout).setContentViewTemplate(R.layout.adview_tapsell_default_template).setAppInstallationViewTemplate(R.layout.adview_tapsell_default_template).inflateTemplate(this);
        final String zoneId = this.config.getString(this.getApplicationContext(), "air_map_zone_id");
        // The zone id is read from the air_map_zone_id setting; the callback gets the view
        // manager, zone and container along with the response.
        TapsellNativeBannerManager.getAd(this, zoneId, new AirMapNativeAdCallback(this, nativeBannerViewManager, zoneId, linearLayout));
    }

    public void showLoadingOverlay() {
        this.loadingOverlay.setVisibility(View.VISIBLE);
        // bringToFront raises the overlay to the top of its parent's drawing order, so it covers
        // what is already shown.
        this.loadingOverlay.bringToFront();
        this.startSpinAnimation();
    }

    /**
     * Each animation is cancelled only together with a non-null target view, so before those views
     * exist a call does nothing for that pair.
     */
    public void stopAnimations() {
        if (this.spinAnimation != null && this.titleIcon != null) {
            this.spinAnimation.cancel();
            this.titleIcon.clearAnimation();
        }
        if (this.fadeAnimation != null && this.titleLabel != null) {
            this.fadeAnimation.cancel();
            this.titleLabel.clearAnimation();
        }
        if (this.spinAnimation != null && this.infoIcon != null) {
            this.spinAnimation.cancel();
            this.infoIcon.clearAnimation();
        }
        if (this.fadeAnimation != null && this.infoLabel != null) {
            this.fadeAnimation.cancel();
            this.infoLabel.clearAnimation();
        }
    }

    public void hideLoadingOverlay() {
        // INVISIBLE keeps the overlay's layout space; clearing the animation stops the five-minute
        // rotation from startSpinAnimation.
        this.loadingOverlay.setVisibility(View.INVISIBLE);
        this.spinnerIcon.clearAnimation();
    }

    /**
     * Parsing runs off the UI thread, and the map is used only in onPostExecute, which runs on the
     * UI thread as the map API requires.
     */
    class LoadStationsTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        public Boolean doInBackground(Void... params) {
            // The parsed list replaces the whole stations field, so a second run drops earlier
            // results. onPostExecute ignores the returned Boolean and reads the field instead.
            if (stationData != null) {
                EqListLoader loader = new EqListLoader();
                stations = loader.parseStations(AirMapActivity.this, stationData);
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoadingOverlay();
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            // null means parsing produced no list. An empty list adds no markers, moves no camera
            // and shows no toast.
            if (stations != null) {
                // One icon generator per band, each with its own bubble colour and the shared text
                // style.
                IconGenerator greenFactory = new IconGenerator(AirMapActivity.this);
                greenFactory.setColor(Color.parseColor("#019c50"));
                greenFactory.setTextAppearance(R.style.iconGenText);
                IconGenerator yellowFactory = new IconGenerator(AirMapActivity.this);
                yellowFactory.setColor(Color.parseColor("#e2b901"));
                yellowFactory.setTextAppearance(R.style.iconGenText);
                IconGenerator orangeFactory = new IconGenerator(AirMapActivity.this);
                orangeFactory.setColor(Color.parseColor("#f19113"));
                orangeFactory.setTextAppearance(R.style.iconGenText);
                IconGenerator redFactory = new IconGenerator(AirMapActivity.this);
                redFactory.setColor(Color.parseColor("#d84132"));
                redFactory.setTextAppearance(R.style.iconGenText);
                IconGenerator purpleFactory = new IconGenerator(AirMapActivity.this);
                purpleFactory.setColor(Color.parseColor("#6638ff"));
                purpleFactory.setTextAppearance(R.style.iconGenText);
                IconGenerator dkRedFactory = new IconGenerator(AirMapActivity.this);
                dkRedFactory.setColor(Color.parseColor("#750000"));
                dkRedFactory.setTextAppearance(R.style.iconGenText);
                for (int i = 0; i < stations.size(); i++) {
                    MarkerOptions currentMarker = new MarkerOptions();
                    currentMarker.title("نام ایستگاه: " + stations.get(i).name);
                    // Coordinates and aqi must be numeric strings. A station with a non-numeric or
                    // null value is skipped and gets no marker.
                    int aqiValue;
                    try {
                        currentMarker.position(new LatLng(Double.parseDouble(stations.get(i).latitude), Double.parseDouble(stations.get(i).longitude)));
                        currentMarker.snippet("شاخص آلودگی هوا:" + stations.get(i).aqi);
                        aqiValue = Integer.parseInt(stations.get(i).aqi);
                    } catch (NumberFormatException | NullPointerException e) {
                        continue;
                    }

                    // Marker colour and label follow the air quality index bands
                    if (aqiValue > 0 && aqiValue <= 50) {
                        currentMarker.icon(BitmapDescriptorFactory.fromBitmap(greenFactory.makeIcon("پاک")));
                        currentMarker.anchor(greenFactory.getAnchorU(), greenFactory.getAnchorV());
                    } else if (aqiValue > 50 && aqiValue <= 100) {
                        currentMarker.icon(BitmapDescriptorFactory.fromBitmap(yellowFactory.makeIcon("سالم")));
                        currentMarker.anchor(yellowFactory.getAnchorU(), yellowFactory.getAnchorV());
                    } else if (aqiValue > 100 && aqiValue <= 150) {
                        currentMarker.icon(BitmapDescriptorFactory.fromBitmap(orangeFactory.makeIcon("تقریبا سالم")));
                        currentMarker.anchor(orangeFactory.getAnchorU(), orangeFactory.getAnchorV());
                    } else if (aqiValue > 150 && aqiValue <= 200) {
                        currentMarker.icon(BitmapDescriptorFactory.fromBitmap(redFactory.makeIcon("ناسالم")));
                        currentMarker.anchor(redFactory.getAnchorU(), redFactory.getAnchorV());
                    } else if (aqiValue > 200 && aqiValue <= 250) {
                        currentMarker.icon(BitmapDescriptorFactory.fromBitmap(purpleFactory.makeIcon("بسیار ناسالم")));
                        currentMarker.anchor(purpleFactory.getAnchorU(), purpleFactory.getAnchorV());
                    } else if (aqiValue > 250) {
                        currentMarker.icon(BitmapDescriptorFactory.fromBitmap(dkRedFactory.makeIcon("خطرناک")));
                        currentMarker.anchor(dkRedFactory.getAnchorU(), dkRedFactory.getAnchorV());
                    } else {
                        currentMarker.icon(BitmapDescriptorFactory.fromBitmap(greenFactory.makeIcon("نامشخص")));
                        currentMarker.anchor(greenFactory.getAnchorU(), greenFactory.getAnchorV());
                    }
                    map.addMarker(currentMarker);
                    // The camera moves after each marker: to the Intent's centre at zoom 8 when
                    // both strings are given, otherwise to a fixed point at zoom 5.
                    if (latitude != null && longitude != null) {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), 8));

                    } else {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(33.112991, 53.419899), 5));
                    }
                }
            } else {
                Toast.makeText(AirMapActivity.this, "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG).show();
            }
            // Runs on both branches, so the overlay is removed even when parsing failed.
            hideLoadingOverlay();
        }
    }


}
