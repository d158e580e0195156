/*
 * Shows air-pollution readings for a chosen city and surrounds them with ad placements, most of
 * them switched on when an integer setting read through AppSettings equals 1. onCreate binds the
 * views and starts FetchAirTask, which downloads JSON into the shared responseJson field.
 * populateCityList fills the city spinner from that JSON, and ParseAirTask, started by
 * loadSensorData, turns it into AirItem rows for the list and the temperature header. A loading
 * overlay with a long spin animation covers the screen while either task works, and an
 * AirTimeoutTimer runs alongside the download. When the screen was not opened with isFromActivity,
 * onCreate preloads Tapsell video and interstitial ads that onBackPressed may offer before the
 * screen closes.
 */
package com.app.weatherclock;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.clickyab.ClickYabFullAd;

import app.weather.ui.AirBannerRunnable;
import app.weather.ui.AirAdBinder;
import app.weather.ui.AirBannerLoadListener;
import app.weather.ui.AirBannerTask;
import app.weather.ui.AirDialogDismissListener;
import app.weather.ui.AirDialogListener;
import app.weather.ui.AirDismissListener;
import app.weather.ui.AirItem;
import app.weather.ui.AirLoadCallback;
import app.weather.ui.AirMapClickListener;
import app.weather.ui.AirNativeAdBinder;
import app.weather.ui.AirQualityAdapter;
import app.weather.ui.AirRefreshTask;
import app.weather.ui.AirTapsellListener;
import app.weather.ui.AirTimeoutTimer;
import app.weather.ui.AirToHelloClickListener;
import app.weather.ui.AirWebSetup;
import app.weather.ui.AirItemSelectedListener;
import app.weather.ui.EqListLoader;
import app.weather.ui.FontTextAdapter;
import app.weather.ui.HttpRequest;
import app.weather.ui.LocationSettingsClickListener;
import app.weather.ui.MagnetAdTask;
import app.weather.ui.AppSettings;
import app.weather.ui.AirDialogClickListener;
import app.weather.ui.PlayServicesInstallListener;
import app.weather.ui.AirRaykaBannerRunnable;
import app.weather.ui.AirShowRunnable;
import app.weather.ui.AirInterstitialDialogClickListener;
import app.weather.ui.TapsellShowClickListener;
import app.weather.ui.TemperatureConverter;

import com.raykaad.RaykaAds;

import app.probe.ProbeStarter;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ad.controller.NativeBannerHolder;
import ad.controller.AdSdk;
import ad.controller.BannerSize;
import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellRewardListener;
import ir.tapsell.sdk.TapsellShowOptions;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AirActivity extends AppCompatActivity
{
    public TemperatureConverter havaHelper = new TemperatureConverter();

    public AppSettings settings = new AppSettings();
    public TextView titleLabel,headerTextOne, headerTextTwo,headerTextThree;
    public WebView webView;

    /**
     * Ad containers looked up in onCreate; some may be missing from the layout, which showRaykaAd
     * and showDgAd check before using theirs.
     */
    public RelativeLayout topAdLayout;
    public LinearLayout adContainer;
    public RelativeLayout bannerLayout;
    public RelativeLayout nativeAdLayout;
    public RelativeLayout magnetAdLayout;
    public RelativeLayout raykaAdLayout;
    public RelativeLayout clickAdLayout;

    public LinearLayout bottomContainer;
    public ListView airListView;
    public Spinner citySpinner;
    public RelativeLayout headerLayout;
    public RelativeLayout loadingLayout;
    public ImageView loadingIcon;
    public ImageView titleIcon;
    public ImageView subtitleIcon;
    public TextView  backButtonText;
    public TextView  titleText;
    public TextView  subtitleText;
    public TextView  subtitleTextTwo;
    public TextView  temperatureText;
    public RelativeLayout homeButtonLayout;
    /**
     * Set to the running FetchAirTask in its onPreExecute so that onPostExecute can cancel the
     * task through this field once a result is handled.
     */
    public AsyncTask<Void, Integer, Boolean> loadTask = null;
    public CountDownTimer countDownTimer;
    public RelativeLayout footerLayout;
    public RelativeLayout endingAdLayout;
    public Animation imageAnimation;
    public Animation rotateAnimation;
    public AnimationSet animationSet = new AnimationSet(false);
    public Animation textAnimation;

    /**
     * Read from the isFromActivity intent extra in onCreate and false when the extra is absent.
     * While false, the ending ad layout is shown, the ending ads are requested, and onBackPressed
     * may offer them. When true, onBackPressed skips the ads and finishes with RESULT_OK.
     */
    public Boolean isFromActivity = false;
    /**
     * Only the Tapsell request callback in onCreate sets this, together with tapsellVideoAd.
     * onBackPressed reads it in both the Tapsell branch and the Tapsell Plus branch.
     */
    public boolean tapsellVideoReady = false;
    public TapsellAd tapsellVideoAd = null;
    /**
     * Marks that onBackPressed attached buttons to the ending dialog. Once true, it also stops the
     * plain finish() after the Tapsell Plus check and lets the dialog be shown. Nothing in
     * onBackPressed sets it back to false.
     */
    public boolean endingDialogShown = false;
    public LinearLayout citiesLayout;

    /**
     * ParseAirTask.doInBackground replaces the whole list. It may become null if the loader
     * returns null, and onPostExecute treats that the same as an empty list.
     */
    public ArrayList<AirItem> airItems = new ArrayList<AirItem>();

    /**
     * Raw and then decoded server JSON, shared by FetchAirTask, populateCityList, loadSensorData
     * and ParseAirTask. FetchAirTask only overwrites it with a body that parses as a JSON object,
     * so a failed download keeps any earlier value.
     */
    public String responseJson;
    /**
     * hasStateName and stateName come from the statename extra. When that extra is set,
     * populateCityList tries that city before the saved one.
     */
    public Boolean hasStateName = false;
    public String stateName;

    /**
     * ParseAirTask sets these from the first row, and only when that row has a temperature;
     * otherwise they keep their earlier values.
     */
    public String  infoTextOne;
    public String infoTextTwo;

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so the delayed AirRefreshTask and AirShowRunnable both run on the main looper.
     */
    public final Handler handler = new Handler();


    /**
     * Hands AirRaykaBannerRunnable to runOnUiThread only when raykaAdLayout exists in the inflated
     * layout. runOnUiThread runs it at once when already on the main thread and queues it
     * otherwise. Exceptions are printed and swallowed.
     */
    public  void  showRaykaAd() {

        try {
           if (raykaAdLayout != null) {
               runOnUiThread(new AirRaykaBannerRunnable(AirActivity.this));
           }
        } catch (Exception  e) {

            e.printStackTrace();
        }
    }


    /**
     * Does nothing unless v2_tapsell_activation is 1, even when showAlternateAd calls it. Builds a
     * native banner view manager over tapsell_native_wrapper_layout, using the same template for
     * content ads and app-install ads. It then requests an ad for the zone stored under
     * air_zone_id, and AirNativeAdCallback gets the manager, the zone and the wrapper to fill the
     * view.
     */
    public void loadTapsellNativeAd() {

        if (settings.getInt(this, "v2_tapsell_activation") == 1)
        {

            LinearLayout wrapper_layout = findViewById(R.id.tapsell_native_wrapper_layout);
            TapsellNativeBannerViewManager viewManager = new TapsellNativeBannerManager.Builder()
                    .setParentView(wrapper_layout)
                    .setContentViewTemplate(R.layout.havashenas_native_view)
                    .setAppInstallationViewTemplate(R.layout.havashenas_native_view)
                    .inflateTemplate(this);

            String tapsell_zone_id = settings.getString(getApplicationContext(), "air_zone_id");

            TapsellNativeBannerManager.getAd(this, tapsell_zone_id, new AirNativeAdCallback(this, viewManager, tapsell_zone_id, wrapper_layout));
        }
    }

    /**
     * Brings the overlay to the front so it covers the list and the ads, then starts the loading
     * icon spinning. hideLoading undoes both steps.
     */
    public void showLoading() {

        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.bringToFront();

        startSpinnerAnimation();
    }

    /**
     * Each animation is cancelled and cleared from its view only when both are non-null, so a pair
     * where either side was never set is skipped. onPause calls this so the header and button
     * animations stop while the screen is hidden.
     */
    public void stopAnimations() {

        if (imageAnimation != null && titleIcon != null) {
            imageAnimation.cancel();
            titleIcon.clearAnimation();
        }

        if (textAnimation != null && titleText != null) {
            textAnimation.cancel();
            titleText.clearAnimation();
        }

        if (imageAnimation != null && subtitleIcon != null) {
            imageAnimation.cancel();
            subtitleIcon.clearAnimation();
        }

        if (textAnimation != null && subtitleTextTwo != null) {
            textAnimation.cancel();
            subtitleTextTwo.clearAnimation();
        }

        if (rotateAnimation != null && homeButtonLayout != null) {
            rotateAnimation.cancel();
            homeButtonLayout.clearAnimation();
        }
    }

    /**
     * INVISIBLE hides the overlay but keeps its layout space. Clearing the icon animation stops
     * the spin started by startSpinnerAnimation.
     */
    public void hideLoading() {

        loadingLayout.setVisibility(View.INVISIBLE);
        loadingIcon.clearAnimation();
    }

    /**
     * Accepts only text that parses as a JSON object. For example, "{}" returns true, while a JSON
     * array such as "[]" or plain text throws JSONException and returns false. The parsed object
     * is discarded.
     */
    public  boolean isValidJson(String jsonString) {

        try {
            JSONObject obtenido = new JSONObject(jsonString);
            return  true;

        } catch (JSONException e) {
            return  false;
        }
    }

    /**
     * Starts a new FetchAirTask when AppSettings reports a connection; otherwise it shows a long
     * toast and leaves the screen unchanged. On Honeycomb and later, the thread-pool executor lets
     * the task run alongside other AsyncTasks instead of queuing behind them on the default serial
     * executor.
     */
    public void loadAirData() {

        if (settings.isOnline(AirActivity.this))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new FetchAirTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else new FetchAirTask().execute();
        }

        else {
            Toast.makeText(this,
                    "اتصال اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Creates the dialog first, then sets the message, icon and buttons on the dialog itself.
     * PlayServicesInstallListener handles the positive button and AirDialogClickListener handles
     * the negative one.
     */
    public void showPlayServicesDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        AlertDialog dialog = builder.create();

        dialog.setMessage("خطا: کاربر گرامی، به نظر می‌رسد سرویس گوگل پلی یا همان Google Play Services در گوشی شما به‌روز نیست یا نصب نشده است. برای استفاده بهتر از هواشناس لطفا آخرین نسخه را از بازار یا گوگل پلی دانلود نموده و سپس در بخش حسابهای اندروید، وارد حساب گوگل خود شوید.");

        dialog.setIcon(android.R.drawable.ic_menu_info_details);

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " نصب کن ", new PlayServicesInstallListener(this));

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new AirDialogClickListener(this));

        // The message and button views are only built when the dialog is shown, so the font and
        // size changes below must come after show(); looking them up earlier would return null.
        dialog.show();

        Typeface yekanTypeface = Typeface.createFromAsset(this.getAssets(),
                "yekan.ttf");

        TextView messageText = dialog.findViewById(android.R.id.message);

        final TextView button1 = (TextView) dialog
                .findViewById(android.R.id.button1);

        final TextView button2 = (TextView) dialog
                .findViewById(android.R.id.button2);

        // Styling is applied only when all three views are found; if any one is missing, none of
        // them is restyled. Sizes are in dip.
        if (messageText != null && button1 != null && button2 != null) {

            messageText.setTypeface(yekanTypeface);

            button1.setTypeface(yekanTypeface);

            button2.setTypeface(yekanTypeface);

            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            messageText.setTextColor(Color.parseColor("#565656"));

            button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);


        }

    }

    /**
     * Posts AirWebSetup to the web view's queue, so it runs on the UI thread, and waits until the
     * view is attached if it is not yet. An exception thrown while posting is printed.
     */
    public void showHavaAd() {

        try {

            webView.post(new AirWebSetup(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls Adad.enableBannerAds only when both v2_adad12 and v2_newactivity are 1. Both onResume
     * and onPause call this method.
     */
    public void enableAdadBanners() {

        if (settings.getInt(this, "v2_adad12") == 1  && settings.getInt(this, "v2_newactivity") == 1) {

            try {

                Adad.enableBannerAds();
            }

            catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets the static foregroundCount on the Havashenas class every time this screen comes
        // to the front.
        Havashenas.foregroundCount = 0;

        enableAdadBanners();

        // With v2_air_activity_gps set to 1, location permission is requested on every resume
        // until it is granted.
        if (settings.getInt(this, "v2_air_activity_gps") == 1) {

            requestLocationPermissionFirst();
        }

        // The provider check runs only under this flag. If neither GPS nor network location is
        // enabled, a dialog is shown instead of the permission request; otherwise the permission
        // is requested.
        if (settings.getInt(this, "v2_air_activity_gps_android_service") == 1) {

            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            boolean gps_enabled = false;

            boolean network_enabled = false;

            // A provider query that throws leaves its flag false, so an error counts as that
            // provider being off.
            try {
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }

            try {
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
            }

            if (gps_enabled == false && network_enabled == false) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                AlertDialog dialog = builder.create();

                dialog.setMessage("به نظر می‌رسد که سرویس Location دستگاه شما روشن نمی‌باشد. برای دریافت دقیق اطلاعات متناسب با مکان فعلی شما، باید آن را فعال نمایید.");

                // Back presses and outside taps cannot dismiss this dialog. The way out is the
                // positive button, plus a negative button when v2_location_service_cancel_dialog
                // is 1.
                dialog.setCancelable(false);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, " فعال‌سازی ", new LocationSettingsClickListener(this));

                if (settings.getInt(this, "v2_location_service_cancel_dialog") == 1)
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new AirDialogListener(this));

                dialog.show();
                Typeface yekanTypeface = Typeface.createFromAsset(this.getAssets(),
                        "yekan.ttf");

                Typeface titleTypeface = Typeface.createFromAsset(this.getAssets(),
                        "yekan.ttf");

                TextView messageText = dialog.findViewById(android.R.id.message);
                final TextView button1 = dialog.findViewById(android.R.id.button1);
                final TextView button2 = dialog.findViewById(android.R.id.button2);

                // Only the font is changed here, and only when the message view and both buttons
                // are found.
                if (messageText != null && button1 != null && button2 != null) {

                    messageText.setTypeface(yekanTypeface);
                    button1.setTypeface(yekanTypeface);
                    button2.setTypeface(yekanTypeface);

                }

                // The analytics event is sent each time the dialog is shown, so every resume with
                // location off sends it again.
                Havashenas.getInstance().sendEvent("Location_Service", "GPS Not Enabled Alert", "");
            }

            else {

                requestLocationPermissionFirst();
            }

        }
    }

    @Override
    public void onBackPressed() {

        // The ending flow runs only when the screen was not opened with isFromActivity and
        // v2_air_endingad is 1. In every other case, back sets RESULT_OK with an empty intent and
        // finishes.
        if (!isFromActivity && settings.getInt(this, "v2_air_endingad") == 1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog dialog = builder.create();
            dialog.setMessage("آیا مایلید از هواشناس حمایت کنید؟");
            dialog.setTitle("حمایت از هواشناس");
            dialog.setIcon(android.R.drawable.ic_menu_info_details);

            // Tapsell branch, with both flags on. If an ad is loaded, it either attaches dialog
            // buttons (when v2_videoending_dialog is 1) or plays the video at once. With no ad
            // loaded, finish() is called here, but the checks below still run.
            if (settings.getInt(this, "v2_videoendingtapsell12") == 1 && settings.getInt(this, "v2_tapsell_activation") == 1) {

                if (tapsellVideoAd != null && tapsellVideoReady) {
                    if (settings.getInt(this, "v2_videoending_dialog") == 1) {
                        endingDialogShown = true;
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " بله می‌خوام ", new TapsellShowClickListener(this));
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " نه! ", new AirDialogDismissListener(this));
                    } else {
                        // Direct playback disables back during the ad, uses immersive mode and
                        // lets the SDK show its own dialog. The listener only records the open and
                        // close events.
                        TapsellShowOptions showOptions = new TapsellShowOptions();
                        showOptions.setBackDisabled(true);
                        showOptions.setImmersiveMode(true);
                        showOptions.setRotationMode(1);
                        showOptions.setShowDialog(true);
                        tapsellVideoAd.show(AirActivity.this, showOptions, new TapsellAdShowListener() {
                            @Override
                            public void onOpened(TapsellAd ad) {

                                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Started", "");
                            }

                            @Override
                            public void onClosed(TapsellAd ad) {

                                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Closed", "");
                            }
                        });

                    }
                } else {
                    finish();
                }


            }
            // Tapsell Plus branch. Readiness is read from tapsellVideoReady, which only the
            // Tapsell video request sets. When both branches apply and the dialog flag is 1, these
            // buttons replace the Tapsell ones. Without a ready ad the screen finishes, because
            // isFromActivity is always false inside this block.
            if (settings.getInt(this, "v2_interstitial_tapsell_plus_12") == 1 && settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
                if (tapsellVideoReady) {

                    if (settings.getInt(this, "v2_videoending_dialog") == 1) {
                        endingDialogShown = true;
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " بله می‌خوام ", new AirInterstitialDialogClickListener(this));
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " نه! ", new AirDismissListener(this));
                    } else {
                        // Plays the interstitial for the ending_Interstitial_tapsell_plus_12 zone
                        // that onCreate requested; AirTapsellListener receives its events.
                        AdSdk.showVideoAd(AirActivity.this, settings.getString(getApplicationContext(), "ending_Interstitial_tapsell_plus_12"), new AirTapsellListener(AirActivity.this));
                    }

                } else if (!isFromActivity) {
                    finish();
                }

            } else if (!endingDialogShown) {
                // With the Tapsell Plus flags off, the screen finishes unless the Tapsell video
                // branch above attached the dialog buttons.
                finish();
            }

            // The dialog appears only when buttons were attached and the dialog flag is 1.
            // Example: Tapsell flags on, ad ready, dialog flag 1, Tapsell Plus flags off. The
            // buttons are set and endingDialogShown becomes true, so the plain finish() is skipped
            // and the dialog is shown here.
            if (settings.getInt(this, "v2_videoending_dialog") == 1 && endingDialogShown) {

                dialog.show();

                // As in the other dialogs, the views are looked up after show(). Text sizes are in
                // dip: 16 for the message and 14 for the buttons.
                Typeface yekanTypeface = Typeface.createFromAsset(this.getAssets(),
                        "yekan.ttf");

                TextView messageText = dialog.findViewById(android.R.id.message);
                final TextView button1 = dialog.findViewById(android.R.id.button1);
                final TextView button2 = dialog.findViewById(android.R.id.button2);

                if (messageText != null && button1 != null && button2 != null) {

                    messageText.setTypeface(yekanTypeface);
                    button1.setTypeface(yekanTypeface);
                    button2.setTypeface(yekanTypeface);

                    messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    messageText.setTextColor(Color.parseColor("#565656"));
                    button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
            }





        }

        else {

            setResult(Activity.RESULT_OK, new Intent());
            finish();

        }

    }

    /**
     * Reads the optional extras first, then binds the views, starts the download and sets the
     * listeners. For screens not opened with isFromActivity, it also preloads the ending ads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.air_layout);

            // setStatusBarColor exists only from Lollipop on, which is why the version check is
            // needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.amv_md_blue_500));
            }

        try {

            // Missing extras leave the defaults in place. statename is used only when it is
            // non-null, and a missing isFromActivity reads as false.
            Bundle bundle_from_intent = getIntent().getExtras();
            if (bundle_from_intent != null) {
                String stateNameFromIntent = bundle_from_intent.getString("statename");
                if (stateNameFromIntent != null) {
                    hasStateName = true;
                    stateName = stateNameFromIntent;
                }

                isFromActivity = bundle_from_intent.getBoolean("isFromActivity", false);

            }
        }  catch (Exception e) {
            e.printStackTrace();
        }

        // These ids must exist in air_layout; the setTypeface and listener calls below would throw
        // NullPointerException on a missing view.
        webView = findViewById(R.id.webview_hava);
        clickAdLayout = findViewById(R.id.clickAdLayout);
        footerLayout = findViewById(R.id.footerLayout);
        topAdLayout = findViewById(R.id.topAdLayout);
        adContainer = findViewById(R.id.ad_container);
        bannerLayout = findViewById(R.id.bannerlayout);
        nativeAdLayout = findViewById(R.id.native_ad_layout);
        magnetAdLayout = findViewById(R.id.magnetAdLayout);
        raykaAdLayout = findViewById(R.id.raykaAdLayout);
        bottomContainer = findViewById(R.id.bottom_container);
        headerLayout = findViewById(R.id.header_layout);
        backButtonText = findViewById(R.id.backButtonText);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingIcon = findViewById(R.id.loading_icon);
        titleLabel = findViewById(R.id.titleLabel);
        endingAdLayout = findViewById(R.id.endingAdLayout);
        temperatureText = findViewById(R.id.temperature_text);
        headerTextOne = findViewById(R.id.header_text_one);
        headerTextTwo = findViewById(R.id.header_text_two);
        headerTextThree = findViewById(R.id.header_text_three);
        citiesLayout = findViewById(R.id.cities_layout);
        homeButtonLayout = findViewById(R.id.home_button_layout);
        airListView = findViewById(R.id.listview_air);
        citySpinner = findViewById(R.id.city_spinner);

        Typeface yekanTypeface = Typeface.createFromAsset(this.getAssets(),
                "yekan.ttf");

        // titleTypeface loads a different font and is applied only to titleLabel.
        Typeface titleTypeface = Typeface.createFromAsset(this.getAssets(),
                "iransansblack.ttf");

        backButtonText.setTypeface(yekanTypeface);
        headerTextOne.setTypeface(yekanTypeface);
        headerTextTwo.setTypeface(yekanTypeface);
        headerTextThree.setTypeface(yekanTypeface);
        temperatureText.setTypeface(yekanTypeface);
        titleLabel.setTypeface(titleTypeface);

        backButtonText.setText("بازگشت");
        titleLabel.setText("آلودگی هوا");

     // FetchAirTask.onPostExecute can only run after onCreate returns, so the spinner listener set
     // below is already in place when populateCityList sets the adapter and selection.
     loadAirData() ;


        // AirRefreshTask runs once, after the delay stored in v2_addelay12, in milliseconds as
        // postDelayed expects. A delay of 0 posts it for the next turn of the main loop.
        handler.postDelayed(new AirRefreshTask(this), settings.getInt(this, "v2_addelay12"));


        citySpinner.setOnItemSelectedListener(new AirItemSelectedListener(this));


        homeButtonLayout.setOnClickListener(new AirMapClickListener(this));


        // Screens not opened with isFromActivity show the ending ad layout instead of the home
        // button and preload the ads that onBackPressed may show.
        if (!isFromActivity) {
            endingAdLayout.setVisibility(View.VISIBLE);
            homeButtonLayout.setVisibility(View.GONE);

            if (settings.getInt(this, "v2_tapsell_plus_activation") == 1 && settings.getInt(this, "v2_interstitial_tapsell_plus_12") == 1) {
                AdSdk.requestInterstitial(AirActivity.this, settings.getString(getApplicationContext(), "ending_Interstitial_tapsell_plus_12"), new AirLoadCallback(AirActivity.this));
            }

            // The video is requested when Tapsell is active with v2_videoendingtapsell12 set, or
            // whenever v2_videobacktapsell12 is 1, even if Tapsell is inactive.
            if ((settings.getInt(this, "v2_tapsell_activation") == 1 &&  settings.getInt(this,"v2_videoendingtapsell12") == 1) || settings.getInt(this, "v2_videobacktapsell12") == 1) {
                final TapsellAdRequestOptions requestOptions = new TapsellAdRequestOptions(1);

                Tapsell.requestAd(AirActivity.this, settings.getString(getApplicationContext(), "ending_video_tapsell_12"), requestOptions, new TapsellAdRequestListener() {
                    @Override
                    public void onAdAvailable(final TapsellAd tapsellAd) {

                        // Stores the ad and marks it ready for onBackPressed. The reward listener
                        // registered here only logs that playback finished.
                        tapsellVideoReady = true;
                        tapsellVideoAd = tapsellAd;

                        Tapsell.setRewardListener(new TapsellRewardListener() {
                            @Override
                            public void onAdShowFinished(TapsellAd tapsellAd, boolean completed) {

                                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Finished", "");
                            }
                        });
                    }

                    // The failure callbacks change nothing, so tapsellVideoReady stays false and
                    // onBackPressed takes its finish path.
                    @Override
                    public void onNoNetwork() {


                    }

                    @Override
                    public void onNoAdAvailable() {


                    }

                    @Override
                    public void onExpiring(TapsellAd ad) {

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }


        }

        endingAdLayout.setOnClickListener(new AirToHelloClickListener(this));

        // ProbeStarter is initialized only when both v3 speed flags are 1, and it is given the
        // application context. Exceptions are printed.
        if (settings.getInt(this, "v3_speed_enabled2") == 1 && settings.getInt(this, "v3_speed_enabled") == 1) {
            try {

                ProbeStarter.initialize(getApplicationContext());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stops the header and button animations, then makes the same flag-gated enableAdadBanners
     * call as onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        stopAnimations();
        enableAdadBanners();
    }


    /**
     * Each network has its own flag and they are not exclusive, so one call can start several
     * banners and full-screen ads. The web ad also needs a connection, and the Tapsell and Tapsell
     * Plus placements also need their activation flags. The full-screen calls and the Magnet call
     * are wrapped, so their exceptions are printed and the remaining checks still run.
     */
    public void showAds() {

        if (settings.getInt(this, "v2_hava_ad_12") == 1 && settings.isOnline(this)) {

           showHavaAd();
        }


        if (settings.getInt(this, "v2_tapsell_native_12") == 1 && settings.getInt(this, "v2_tapsell_activation") == 1) {

            loadTapsellNativeAd();
        }

        if (settings.getInt(this, "v2_tapsell_plus_native_12") == 1 && settings.getInt(this, "v2_tapsell_plus_activation") == 1) {

            showTapsellPlusNative();
        }

        if (settings.getInt(this, "v2_tapsell_plus_mobile_12") == 1 && settings.getInt(this, "v2_tapsell_plus_activation") == 1) {

            showTapsellPlusBanner();
        }

        if (settings.getInt(this, "v2_click12") == 1) {
            showClickAd();
        }

        if (settings.getInt(this, "v2_fullclick12") == 1) {
            try {

                new ClickYabFullAd(this, "YOUR_CLICKYAB_APP_ID").show();

            } catch (Exception e) {

                e.printStackTrace();
            }

        }


        if (settings.getInt(this, "v2_adad12") == 1) {
            showAdadAd();
        }

        if (settings.getInt(this, "v2_dg12") == 1) {
            showDgAd();
        }

        if (settings.getInt(this, "v2_rayka_12") == 1) {

            showRaykaAd();

        }

        if (settings.getInt(this, "v2_fulldg12") == 1) {

            try {

                Dgad.showRandomPopup(this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (settings.getInt(this, "v2_full_rayka_12") == 1) {

            try {
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            }  catch (Exception e) {
                e.printStackTrace();
            }

        }


        if (settings.getInt(this, "v2_magnet_native_12") == 1) {

            try {
                showMagnetAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs MagnetAdTask on the UI thread. This method has no try/catch of its own, so showAds
     * wraps it while showAlternateAd does not.
     */
    public void showMagnetAd() {


        runOnUiThread(new MagnetAdTask(AirActivity.this));


    }


    /**
     * Uses the same tapsell_native_wrapper_layout as loadTapsellNativeAd and makes it visible
     * before any ad arrives. The holder from createNativeBanner, the zone from air_plus_zone_id
     * and the layout are passed to AirNativeAdBinder, which is the listener for the show call.
     */
    public void showTapsellPlusNative() {

        if (settings.getInt(this, "v2_tapsell_plus_activation") == 1) {

            LinearLayout adLayout = findViewById(R.id.tapsell_native_wrapper_layout);
            adLayout.setVisibility(View.VISIBLE);

            NativeBannerHolder nativeBannerHolder = AdSdk.createNativeBanner(AirActivity.this, adLayout, R.layout.havashenas_native_view);

            String tapsellplus_native_zone_id = settings.getString(getApplicationContext(), "air_plus_zone_id");

            AdSdk.showAdWithListener(AirActivity.this, tapsellplus_native_zone_id, new AirNativeAdBinder(AirActivity.this, nativeBannerHolder, tapsellplus_native_zone_id, adLayout));
        }
    }


    public void showTapsellPlusBanner() {

        try {

            if (settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
                // This local bannerLayout hides the field of the same name, which is left
                // unchanged. The banner size is fixed at 320x50 and the zone comes from
                // air_plus_standard_zone_id.
                ViewGroup bannerLayout = findViewById(R.id.tapsell_plus_banner_layout);
                bannerLayout.setVisibility(View.VISIBLE);


                String tapsellplus_mobile_zoneid = settings.getString(getApplicationContext(), "air_plus_standard_zone_id");

                AdSdk.showBanner(AirActivity.this, bannerLayout, tapsellplus_mobile_zoneid, BannerSize.BANNER_320x50, new AirBannerLoadListener(AirActivity.this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for fine location only when it is not already granted, using request code 1. After a
     * grant, EasyPermissions calls this method again; the check then finds the permission granted
     * and nothing more happens.
     */
    @AfterPermissionGranted(1)
    public void requestLocationPermissionFirst() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};

        if (!EasyPermissions.hasPermissions(this, perms)) {

            EasyPermissions.requestPermissions(this,
                    "برای نمایش صحیح اطلاعات متناسب با مکان فعلی شما، دسترسی به مجوز Location الزامی است. لطفا با درخواست موافقت نمایید.", 1, perms);
        }
    }

    /**
     * Starts ParseAirTask only after a download has filled responseJson; before that, the call
     * does nothing.
     */
    public void loadSensorData() {

        if (responseJson != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new ParseAirTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else new ParseAirTask().execute();
        }
    }

    /**
     * Builds the spinner from the city names EqListLoader extracts from responseJson. A null list
     * leaves the spinner untouched and skips AirShowRunnable.
     */
    public void populateCityList() {


        if (responseJson != null) {

            ArrayList<String> cities = new ArrayList<String>();
            EqListLoader Loader = new EqListLoader();
            cities = Loader.loadCities(this, responseJson);


            if (cities != null) {

                FontTextAdapter dataAdapter = new FontTextAdapter(this,
                        R.layout.spinner_text_view, R.id.spinnerText, cities);

                citySpinner.setAdapter(dataAdapter);

                // A statename extra takes priority over the saved city; if that name is not in the
                // list, index 0 is chosen, not the saved city. Example: for cities [A, B, C],
                // stateName C selects index 2, while stateName D selects 0 even if the saved city
                // is B.
                if (hasStateName) {
                    if (cities.indexOf(stateName) != -1) {
                        citySpinner.setSelection(cities.indexOf(stateName));
                    } else citySpinner.setSelection(0);

                } else if (cities.indexOf(settings.getCity(this)) != -1) {


                    citySpinner.setSelection(cities.indexOf(settings.getCity(this)));
                } else citySpinner.setSelection(0);

                // AirShowRunnable runs one second after the adapter and selection are set.
                handler.postDelayed(new AirShowRunnable(this), 1000);
            }
        }
    }

    /**
     * Spins the loading icon about its centre from 0 to 20000 degrees over 300000 ms, which is
     * about 55.6 turns in five minutes. Each setInterpolator call replaces the one before, so only
     * the final DecelerateInterpolator applies and the spin slows toward the end. fillAfter keeps
     * the last angle until hideLoading clears the animation.
     */
    public void startSpinnerAnimation() {

        final RotateAnimation rotateAnim = new RotateAnimation(0.0f, 20000.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);

        rotateAnim.setInterpolator(new DecelerateInterpolator());
        rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnim.setInterpolator(new DecelerateInterpolator());
        rotateAnim.setDuration(300000);
        rotateAnim.setFillAfter(true);


        loadingIcon.startAnimation(rotateAnim);
    }


    // Shows the ad network selected by the "alternatead12" setting when the primary ad fails.
    public  void showAlternateAd() {

        // Example: a stored value of 3 shows the click banner through showClickAd, and any value
        // outside 0 to 8 shows nothing. For values 5, 7 and 8, the called methods still check
        // their own activation flags.
        int alternateAdID = settings.getInt(this, "alternatead12");

        if (alternateAdID == 0) {
            showHavaAd();

        } else if (alternateAdID == 1) {
            showAdadAd();

        } else if (alternateAdID == 2) {
            showDgAd();

        } else if (alternateAdID == 3) {
            showClickAd();

        } else if (alternateAdID == 4) {
            showRaykaAd();

        } else if (alternateAdID == 5) {
            loadTapsellNativeAd();

        } else if (alternateAdID == 6) {
            showMagnetAd();

        } else if (alternateAdID == 7) {
            showTapsellPlusNative();

        } else if (alternateAdID == 8) {
            showTapsellPlusBanner();

        }

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Adds a 500 ms fade-in to the shared animationSet each time the screen starts. The set is not
     * cleared here, so every later start adds one more child.
     */
    @Override
    public void onStart() {
        super.onStart();

       Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);;
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(500);

        animationSet.addAnimation(alphaAnimation);
    }

    /**
     * Runs AirBannerRunnable on the UI thread; exceptions are printed.
     */
    public void showAdadAd() {


        try {

            runOnUiThread(new AirBannerRunnable(AirActivity.this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates dgad_layout with adContainer supplying only layout parameters (attachToRoot is
     * false), then adds the view to magnetAdLayout. Each call adds one more view, and nothing
     * happens when magnetAdLayout is missing.
     */
    public void showDgAd() {

        try {

            if (magnetAdLayout != null) {

                LayoutInflater inflater = getLayoutInflater();
                View adView = inflater.inflate(R.layout.dgad_layout, adContainer, false);
                magnetAdLayout.addView(adView);
                magnetAdLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs AirBannerTask on the UI thread; exceptions are printed.
     */
    public void showClickAd() {


        try {

            runOnUiThread(new AirBannerTask(AirActivity.this));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Downloads the air quality JSON and fills the city list, with a 40 second timeout timer.
    public class FetchAirTask extends AsyncTask<Void, Integer, Boolean> {

        // AirTimeoutTimer reaches the screen through this field.
        public final AirActivity activity = AirActivity.this;

        /**
         * Runs off the UI thread. It checks the connection again, sends a GET to the URL stored
         * under air_link_url, and keeps the body only if it parses as a JSON object. Request
         * errors are printed and then fall through to that check. The Boolean result is always
         * null, so onPostExecute decides success from responseJson alone.
         */
        @Override
        public Boolean doInBackground(Void... params) {

            if (settings.isOnline(AirActivity.this)) {

                HttpRequest request = new HttpRequest(settings.getString(AirActivity.this, "air_link_url"));

                try {
                    request.execute(HttpRequest.HttpMethod.GET);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (request.getResponseBody() != null && isValidJson(request.getResponseBody())) {
                    String jsonResponse = request.getResponseBody();

                    responseJson = jsonResponse.toString();
                }
            }

            return null;
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            // Records this task in the activity so onPostExecute can cancel it through loadTask.
            loadTask = this;
            showLoading();
            // The timeout runs 40000 ms and ticks every 1000 ms, so 40 ticks. Each outcome handled
            // in onPostExecute cancels it.
            countDownTimer = new AirTimeoutTimer(this, 40000, 1000);
            countDownTimer.start();
        }

        /**
         * Possible outcomes are: no body, a body that is not a JSON object, a decoded body that
         * does not parse, a decoded body with an "error" key, or success. The failure outcomes
         * show a toast, stop the timer and hide the overlay; success fills the spinner instead.
         */
        @Override
        public void onPostExecute(Boolean result) {

            if (responseJson == null || responseJson.trim().equals("")) {

                Toast toast = Toast.makeText(AirActivity.this,
                        "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG);
                toast.show();
                loadTask.cancel(true);

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                hideLoading();

            } else if (!isValidJson(responseJson)) {

                Toast toast = Toast.makeText(AirActivity.this,
                        "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG);
                toast.show();
                loadTask.cancel(true);

                if (countDownTimer != null) countDownTimer.cancel();

                hideLoading();

            } else {

                // The validated body goes through decodeResponse, and the result must parse as a
                // JSON object again. An "error" key gets its own toast.
                responseJson = settings.decodeResponse(responseJson);

                try {

                    JSONObject serverOb = new JSONObject(responseJson);
                    if (serverOb.has("error")) {

                        Toast toast = Toast.makeText(AirActivity.this,
                                "اطلاعات سنسورهای آلودگی هوا به‌روز نیستند. دقایقی دیگر دوباره سعی کنید.", Toast.LENGTH_LONG);
                        toast.show();
                        loadTask.cancel(true);

                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                        hideLoading();

                    } else {

                        // This success path does not call hideLoading, so the overlay stays up
                        // until something else, such as ParseAirTask.onPostExecute, hides it.
                        populateCityList();

                        loadTask.cancel(true);

                        if (countDownTimer != null) countDownTimer.cancel();

                    }

                } catch (JSONException e) {
                    // A decoded body that does not parse ends up here. Unlike the other failures,
                    // this path does not call loadTask.cancel.
                    e.printStackTrace();
                    Toast.makeText(AirActivity.this,
                            "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG).show();
                    if (countDownTimer != null) countDownTimer.cancel();
                    hideLoading();
                }


            }
        }

    }


    // Builds the air quality rows for the current city from the downloaded JSON.
    class ParseAirTask extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Off the UI thread, parses rows for the city saved in settings rather than reading the
         * spinner directly, and the result replaces airItems.
         */
        @Override
        public Boolean doInBackground(Void... params) {
            if (responseJson != null) {
                EqListLoader eqListLoader = new EqListLoader();
                airItems = eqListLoader.loadAirItems(AirActivity.this, responseJson, settings.getCity(AirActivity.this));
            }

            return null;
        }


        /**
         * Clears the list before parsing so the old rows do not remain during the new load, and
         * shows the overlay.
         */
        @Override
        public void onPreExecute() {

            super.onPreExecute();
            airListView.setAdapter(null);
            airListView.invalidate();
            showLoading();
        }

        @Override
        public void onPostExecute(Boolean result) {

            // Null or empty rows produce a toast and leave the list empty, because onPreExecute
            // already removed the adapter.
            if (airItems == null || airItems.size() == 0) {

                Toast toast = Toast.makeText(AirActivity.this,
                        "مشکلی پیش آمده است، دوباره سعی کنید", Toast.LENGTH_LONG);

                toast.show();
            }

            else {

                AirQualityAdapter adapter = new AirQualityAdapter(AirActivity.this, R.layout.air_row_layout, airItems);

                airListView.setAdapter(adapter);
                // Dividers are removed entirely: both the drawable and its height.
                airListView.setDivider(null);
                airListView.setDividerHeight(0);

                // Only the first row feeds the header. When its temperature is non-null, the
                // temperature is shown and its two info values are kept as text in infoTextOne and
                // infoTextTwo.
                if (airItems.get(0).temperature != null) {
                    temperatureText.setText(String.valueOf(airItems.get(0).temperature));
                    temperatureText.setVisibility(View.VISIBLE);
                    infoTextOne = String.valueOf(airItems.get(0).infoOne);
                    infoTextTwo = String.valueOf(airItems.get(0).infoTwo);
                }

            }

            // Runs on both outcomes, so the overlay shown in onPreExecute always closes here.
            hideLoading();
        }
    }

}
