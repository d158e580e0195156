/*
 * Lets the user choose an origin and a destination from typed place suggestions, fetches a route
 * between the two coordinate strings from a configured URL, and lists the route's steps, while
 * placing ads chosen by integer settings. fetchAutocomplete turns a typed place into at most one
 * suggestion and stores that place's coordinates in routeSteps. requestRoute starts
 * RouteFetchTask: onPreExecute shows the spinner and starts a 40-second timer, doInBackground
 * stores the raw response body in routeJson, and onPostExecute decodes and parses that body and
 * hands the items to showRoute. originLatLng and destinationLatLng must both be non-null before a
 * request is useful. updateViewState picks which of the search and result layouts is visible from
 * those coordinates and the routeShown and routeReady flags.
 */
package com.app.weatherclock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.clickyab.ClickYabFullAd;

import app.weather.ui.HttpRequest;
import app.weather.ui.TapsellPlusNativeCallback;
import app.weather.ui.TapsellPlusBannerCallback;
import app.weather.ui.TemperatureConverter;
import app.weather.ui.RouteAdRunnable;
import app.weather.ui.RouteBannerRunnable;
import app.weather.ui.RouteStep;
import app.weather.ui.RouteAdadBannerRunnable;
import app.weather.ui.RouteRaykaBannerRunnable;
import app.weather.ui.MessagesInterstitialListener;
import app.weather.ui.DelayedAdTask;
import app.weather.ui.OriginClickListener;
import app.weather.ui.RouteSearchClickListener;
import app.weather.ui.EqListLoader;
import app.weather.ui.OriginTextWatcher;
import app.weather.ui.DestinationTextWatcher;
import app.weather.ui.OriginItemClickListener;
import app.weather.ui.RouteSuggestionClickListener;
import app.weather.ui.RouteFadeInRunnable;
import app.weather.ui.WebAdLoadTask;
import app.weather.ui.PlaceFilter;
import app.weather.ui.RouteTimeoutTimer;
import app.weather.ui.RouteView;
import app.weather.ui.RouteItem;
import app.weather.ui.AppSettings;
import com.raykaad.RaykaAds;
import app.probe.ProbeStarter;

import ad.controller.NativeBannerHolder;
import ad.controller.AdSdk;
import ad.controller.BannerSize;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteActivity extends AppCompatActivity {


    public TextView versionTextView;

    public RelativeLayout topAdLayout;
    public LinearLayout actionLayout;
    public RelativeLayout bottomAdLayout, side_ad_layout;
    public LinearLayout nativeAdParent;
    public RelativeLayout main_layer;
    public RelativeLayout time_layer;
    public RelativeLayout footer_ad_layout;
    public RelativeLayout dgAdLayout;
    public RelativeLayout raykaAdLayout;
    public TextView titleText, waitText, statusTitleText, routeNameText;
    public TextView statusText;
    public ListView stepsList;
    public RelativeLayout destinationLayout;
    public RelativeLayout searchLayout, searchLayoutTitle;
    public RelativeLayout resultLayout;
    public RelativeLayout loadingLayout;
    public ImageView loadingImage;
    public WebView adWebView;
    /**
     * Replaced by every fetchAutocomplete response that has no error_message, so it holds at most
     * the first matching place, as a RouteStep with its address, latitude and longitude.
     */
    public ArrayList<RouteStep> routeSteps = null;
    /**
     * True only when the launching intent carried isFromActivity=true; onCreate then leaves the
     * search title layout as the layout file defines it.
     */
    public Boolean fromActivity = false;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Set by RouteFetchTask.onPreExecute to the running task; doInBackground and onPostExecute
     * check and cancel it through this field.
     */
    public AsyncTask<Void, Integer, Boolean> routeTask = null;
    /**
     * Holds the raw, undecoded response body; onPostExecute replaces it with the decoded text
     * before parsing.
     */
    public String routeJson;
    /**
     * Both coordinate strings are sent unchanged as the orig_latlng and dest_latlng request
     * parameters, and updateViewState treats either one being null as "no route possible yet".
     */
    public String originLatLng = null;
    public String destinationLatLng = null;
    public AppSettings settings = new AppSettings();
    public TemperatureConverter tracker = new TemperatureConverter();

    public AnimationSet animationSet = new AnimationSet(false);
    /**
     * Created anew for each request, so only the most recent request's timer can be cancelled.
     */
    public CountDownTimer timeoutTimer;
    public Boolean isRequesting = false;
    /**
     * routeShown and routeReady, together with the coordinates, drive updateViewState; after a
     * successful fetch routeReady is true and routeShown is false.
     */
    public Boolean routeShown = false;
    public Boolean routeReady = false;

    /**
     * These four views and two animations may be null; stopAnimations skips any pair with a null
     * member.
     */
    public Animation spinAnimation;
    public ImageView spinImage;
    public TextView pulseText;
    public Animation pulseAnimation;
    public ImageView adImage;
    public TextView adTitleText;

    @Override
    public void onBackPressed() {
        // When the setting equals 1, back only requests an interstitial and the activity is not
        // finished here; any other value returns RESULT_OK with an empty intent and closes.
        if (settings.getInt(this, "v2_fulladad15") == 1) {
            showInterstitial();
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_main);

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        try {
            // Extras are optional; without them fromActivity keeps its default of false.
            Bundle localBundle = this.getIntent().getExtras();
            if (localBundle != null) {
                fromActivity = localBundle.getBoolean("isFromActivity", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // ===== Views =====
        resultLayout = findViewById(R.id.my_result_layout);
        searchLayout = findViewById(R.id.my_search_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingImage = findViewById(R.id.loading_image);
        time_layer = findViewById(R.id.dummy_layout);
        main_layer = findViewById(R.id.main_layer);
        adWebView = findViewById(R.id.ad_web_view);
        topAdLayout = findViewById(R.id.top_ad_layout);
        bottomAdLayout = findViewById(R.id.bottom_ad_layout);
        nativeAdParent = findViewById(R.id.native_ad_parent);
        side_ad_layout = findViewById(R.id.side_ad_layout);
        footer_ad_layout = findViewById(R.id.footer_ad_layout);
        dgAdLayout = findViewById(R.id.dg_ad_layout);
        raykaAdLayout = findViewById(R.id.full_rayka_banner_layout);

        waitText = findViewById(R.id.txt_please_wait);
        statusTitleText = findViewById(R.id.txt_status_title);
        titleText = findViewById(R.id.txt_activity_title);
        routeNameText = findViewById(R.id.txt_route_name);
        stepsList = findViewById(R.id.list_route_steps);
        actionLayout = findViewById(R.id.action_layout);
        searchLayoutTitle = findViewById(R.id.my_search_layout_title);
        destinationLayout = findViewById(R.id.my_result_destination_layout);

        // ===== Autocomplete =====
        AutoCompleteTextView txt_origin = findViewById(R.id.txt_origin);
        AutoCompleteTextView txt_destination = findViewById(R.id.txt_destination);

        // Each field gets its own adapter instance, so the origin and destination suggestion lists
        // never overwrite each other.
        PlaceSuggestionAdapter originAdapter = new PlaceSuggestionAdapter(this, R.layout.suggestion_layout);
        PlaceSuggestionAdapter destinationAdapter = new PlaceSuggestionAdapter(this, R.layout.suggestion_layout);
        txt_origin.setAdapter(originAdapter);
        txt_destination.setAdapter(destinationAdapter);

        // ===== فونت =====
        Typeface montserratMedium = Typeface.createFromAsset(getAssets(), "yekan.ttf");

        // ===== متن‌ها =====
        titleText.setText("هواشناس جاده‌ها");
        waitText.setText("لطفا صبر کنید...");
        statusTitleText.setText("مشاهده وضعیت هوای مسیر");

        // ===== اعمال فونت =====
        statusTitleText.setTypeface(montserratMedium);
        waitText.setTypeface(montserratMedium);
        routeNameText.setTypeface(montserratMedium);
        txt_origin.setTypeface(montserratMedium);
        txt_destination.setTypeface(montserratMedium);

        // ===== فونت تایپوگرافی =====
        Typeface titleFont = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
        titleText.setTypeface(titleFont);

        // ===== فکوس =====
        txt_origin.requestFocus();

        // ===== تاخیر تبلیغات =====
        uiHandler.postDelayed(new DelayedAdTask(this), settings.getInt(this, "v2_addelay15"));

        // The title is only made visible here and is never hidden, so when fromActivity is true
        // its visibility is whatever the layout declares.
        if (!fromActivity) {
            searchLayoutTitle.setVisibility(View.VISIBLE);
        }

        searchLayoutTitle.setOnClickListener(new OriginClickListener(this));
        searchLayout.setOnClickListener(new RouteSearchClickListener(this, txt_destination, txt_origin));

        txt_origin.addTextChangedListener(new OriginTextWatcher(this, txt_origin));
        txt_destination.addTextChangedListener(new DestinationTextWatcher(this, txt_destination));

        txt_origin.setOnItemClickListener(new OriginItemClickListener(this, txt_origin, txt_destination));
        txt_destination.setOnItemClickListener(new RouteSuggestionClickListener(this, txt_destination));

        // Both settings must equal 1; a failure to start is logged and does not stop the activity
        // from opening.
        if (settings.getInt(this, "v3_speed_enabled2") == 1 && settings.getInt(this,"v3_speed_enabled")==1) {
            try {
                ProbeStarter.initialize(getApplicationContext());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Performs blocking network I/O on the calling thread, so it must not be called on the main
     * thread. It returns null on a network failure, on a malformed URL, on a non-JSON body, or
     * when the body has error_message; it returns an empty list when no first result qualifies,
     * and a one-element list with the formatted address otherwise.
     */
    public final ArrayList<String> fetchAutocomplete(String place) {
        AppSettings settings = new AppSettings();
        Boolean keepAsking = true;

        ArrayList<String> data = null;
        // Ends after the first parsed response; a response with an error message yields no suggestions
        while (keepAsking) {
            HttpURLConnection conn = null;
            final StringBuilder json = new StringBuilder();
            // If the package lookup fails, versionCode stays null and the string concatenation
            // sends the literal text "null" as versioncode.
            String versionCode = null;
            try {
                PackageInfo pInfo = null;
                try {
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versionCode = String.valueOf(pInfo.versionCode);
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }

                StringBuilder sb;
                // A setting of 0 selects the geocoding-style URL built from address and language
                // parameters; any other value uses the place and versioncode style URL. Both read
                // their base URL from settings, so the stored value must already end where the
                // query string begins.
                if (settings.getInt(getApplicationContext(), "natcity_autocomplete_google_or_havashenas") == 0) {
                    sb = new StringBuilder(settings.getString(getApplicationContext(), "natcity_autocomplete_google_url"));
                    sb.append("sensor=false");
                    sb.append("&address=" + URLEncoder.encode(place, "utf8"));
                    sb.append("&language=fa");

                    if (settings.getInt(getApplicationContext(), "natcity_autocomplete_google_withkey") == 1) {
                        sb.append("&key=" + settings.getString(getApplicationContext(), "natcity_autocomplete_google_key"));
                        sb.append("&language=fa");
                    }
                } else {
                    sb = new StringBuilder(settings.getString(getApplicationContext(), "natcity_autocomplete_url") + "place=" + URLEncoder.encode(place, "utf8") + "&versioncode=" + versionCode + "&language=fa");
                }

                // The cast assumes an http or https URL; a connection of another kind would throw
                // ClassCastException, which is not caught here.
                URLConnection connection = new URL(sb.toString()).openConnection();
                conn = (HttpURLConnection) connection;

                InputStreamReader in = new InputStreamReader(conn.getInputStream());

                int read;
                final char[] buff = new char[1024];
                // Reads in 1024-character chunks until end of stream; for example a 2500-character
                // body takes three reads of 1024, 1024 and 452.
                while ((read = in.read(buff)) != -1) {
                    json.append(buff, 0, read);
                }
            } catch (MalformedURLException e) {
                return data;  // Nothing to do with malformed URL
            } catch (IOException e) {
                return data;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            try {
                // Create a JSON object hierarchy from the results
                final JSONObject jsonObj = new JSONObject(json.toString());
                // Cleared as soon as the body parses, so every JSON outcome, with or without
                // suggestions, ends the loop after this pass.
                keepAsking = false;
                if (!jsonObj.has("error_message")) {
                    final JSONArray predsJsonArray;

                    predsJsonArray = jsonObj.getJSONArray("results");

                    // If no result qualifies, the returned list is empty rather than null.
                    // Extract the Place descriptions from the results
                    data = new ArrayList<String>(predsJsonArray.length());
                    // The new list is assigned before the type check, so a response whose first
                    // result does not qualify still empties routeSteps.
                    routeSteps = new ArrayList<RouteStep>(predsJsonArray.length());

                    if (predsJsonArray.length() > 0) {
                        if (predsJsonArray == null || predsJsonArray.getJSONObject(0).getJSONArray("types").isNull(0)) {

                        } else {
                            // The check is a substring test on the array's JSON text, so
                            // "sublocality_level_1" also passes through "locality", while a first
                            // result typed only ["route"] yields an empty list.
                            String types = predsJsonArray.getJSONObject(0).getJSONArray("types").toString();

                            if (types.contains("locality") || types.contains("natural_feature") || types.contains("sublocality") || types.contains("airport") || types.contains("administrative_area_level_1") || types.contains("administrative_area_level_2") || types.contains("administrative_area_level_3")) {

                                data.add(predsJsonArray.getJSONObject(0).getString("formatted_address"));
                                String formattedAddress = predsJsonArray.getJSONObject(0).getString("formatted_address");
                                String lat = predsJsonArray.getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getString("lat");
                                String lon = predsJsonArray.getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getString("lng");
                                RouteStep r = new RouteStep();
                                r.setLocation(formattedAddress, lat, lon);
                                // Only the first result is ever used; later results are ignored
                                // even if they would qualify.
                                routeSteps.add(0, r);
                                return data;
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                // A body that is not JSON ends the lookup with no suggestions; asking again would
                // get the same body.
                keepAsking = false;
            }
        }

        return data;
    }

    public void requestRoute() {
        // When offline, only a toast is shown; no task starts and no loading overlay appears.
        if (settings.isOnline(this)) {
            // From API 11 execute() runs tasks one after another on a serial executor, so the
            // thread pool keeps this request from waiting behind other AsyncTasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                new RouteFetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                new RouteFetchTask().execute();
        } else {
            Toast.makeText(RouteActivity.this, "اتصال اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
        }
    }

    public void showRoute(ArrayList<RouteItem> routeItems) {
        // The first item is the route header, shown as "title(subtitle)" and removed from the
        // caller's list before the rest becomes the step list; with five items, the list shows
        // four steps.
        if (routeItems != null && routeItems.size() > 0) {
            // Both views are hidden before the adapter is set; RouteFadeInRunnable runs 500 ms
            // later on the main thread through uiHandler.
            stepsList.setVisibility(View.INVISIBLE);
            main_layer.setVisibility(View.INVISIBLE);
            routeNameText.setText(routeItems.get(0).title + "(" + routeItems.get(0).subtitle + ")");
            routeItems.remove(0);
            RouteView adapter = new RouteView(this, R.layout.item_route_step, routeItems);
            stepsList.setAdapter(adapter);
            stepsList.setDivider(null);
            stepsList.setDividerHeight(0);

            hideLoading();

            uiHandler.postDelayed(new RouteFadeInRunnable(this), 500);

        } else {
            // A null or empty list only hides the spinner, logs an event and shows a toast; the
            // layouts are not changed.
            hideLoading();
            Havashenas.getInstance().sendEvent("Route_Activity", "No Route Error-List Empty", "");
            Toast.makeText(RouteActivity.this, "مسیری پیدا نشد! دوباره سعی کنید...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only a JSON object counts as valid; a body whose top level is an array, such as "[1,2]",
     * returns false.
     */
    public boolean isValidJson(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }

    public void showAlternateAd() {
        // Values 0 through 8 each pick one ad method; any other value, including a missing setting
        // that reads as another number, shows nothing.
        int alternateAd = settings.getInt(this, "alternatead15");
        if (alternateAd == 0)
            loadWebAd();
        else if (alternateAd == 1)
            showAdadBanner();
        else if (alternateAd == 2)
            showDgBanner();
        else if (alternateAd == 3)
            showClickAd();
        else if (alternateAd == 4) {
            showRaykaBanner();
        } else if (alternateAd == 5) {
            showTapsellNative();
        } else if (alternateAd == 6) {
            showMagnetNative();
        } else if (alternateAd == 7) {
              showTapsellPlusNative();
        } else if (alternateAd == 8) {
              showTapsellPlusBanner();
        }


    }

    public void showMagnetNative() {
        runOnUiThread(new RouteAdRunnable(this));
    }

    public void showClickAd() {
        try {
            runOnUiThread(new RouteBannerRunnable(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showDgBanner() {
        try {
            if (dgAdLayout != null) {
                // The banner is inflated without being attached and then added to dgAdLayout, so
                // each call appends another banner view.
                View dgBanner = getLayoutInflater().inflate(R.layout.dg_banner, nativeAdParent, false);
                dgAdLayout.addView(dgBanner);
                dgAdLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showRaykaBanner() {
        try {
            if (raykaAdLayout != null) {
                // Runs on the UI thread even when called from a background thread, because the
                // runnable touches views.
                runOnUiThread(new RouteRaykaBannerRunnable(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateViewState() {
        // Four outcomes: with routeShown, the result layout shows; with routeReady, or a missing
        // coordinate, both layouts are hidden; only when both coordinates are set and neither flag
        // is set does the search layout show, with the old step list and main layer cleared. After
        // a successful fetch, routeReady=true and routeShown=false, so both layouts are hidden.
        if (originLatLng == null || destinationLatLng == null || routeShown || routeReady) {
            if (routeShown) {
                searchLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
            } else {
                resultLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
            }
        } else {
            searchLayout.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            stepsList.setAdapter(null);
            stepsList.invalidate();
            main_layer.setVisibility(View.GONE);
        }
    }

    public void loadWebAd() {
        try {
            // Posting to the WebView queues the load on the main thread, so this may be called
            // from any thread.
            adWebView.post(new WebAdLoadTask(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showInterstitial() {
        try {
            // A one-element array gives the listener a counter, starting at 0, that it can change
            // across callbacks even though the local variable is effectively final.
            final int[] interstitialLoadCounter = {0};
            Adad.prepareInterstitialAd(new MessagesInterstitialListener(this, interstitialLoadCounter));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showTapsellNative() {
        if (settings.getInt(this, "v2_tapsell_activation") == 1) {

            LinearLayout adParent = findViewById(R.id.native_ad_container);


            // The same layout serves both the content and the app-installation templates and is
            // inflated into adParent before the ad request.
            TapsellNativeBannerViewManager viewManager = new TapsellNativeBannerManager.Builder().setParentView(adParent).setContentViewTemplate(R.layout.ad_native).setAppInstallationViewTemplate(R.layout.ad_native).inflateTemplate(this);
            String tapsellZoneId = settings.getString(getApplicationContext(), "route_zone_id");
            TapsellNativeBannerManager.getAd(this, tapsellZoneId, new RouteNativeAdCallback(this, viewManager, tapsellZoneId, adParent));
        }

    }


    public void showAdadBanner() {
        try {
            runOnUiThread(new RouteAdadBannerRunnable(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void enableBannerAds() {
        // Banner ads are enabled only when both settings equal 1.
        if ((settings.getInt(this, "v2_adad15") == 1) && (settings.getInt(this, "v2_newactivity") == 1)) {
            try {
                Adad.enableBannerAds();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the spin and pulse animations are stopped here; the loading spinner keeps turning
        // until hideLoading runs.
        stopAnimations();
    }




    /**
     * Each setting is checked on its own, so one call can show several ad kinds together; the web
     * ad also needs a network connection.
     */
    public void showAds() {
        if ((settings.getInt(this, "v2_hava_ad_15") == 1) && settings.isOnline(this)) {
            loadWebAd();
        }

        if (settings.getInt(this, "v2_tapsell_native_15") == 1 && settings.getInt(this, "v2_tapsell_activation") ==1) {
            showTapsellNative();
        }

        if (settings.getInt(this, "v2_tapsell_plus_native_15") == 1 && settings.getInt(this, "v2_tapsell_plus_activation") ==1) {
            showTapsellPlusNative();
        }

        if (settings.getInt(this, "v2_tapsell_plus_mobile_15") == 1 && settings.getInt(this, "v2_tapsell_plus_activation") ==1) {
            showTapsellPlusBanner();
        }



        if ((settings.getInt(this, "v2_click15") == 1)) {
            showClickAd();
        }

        // Full-screen ad calls are each wrapped in their own try, so a failure in one does not
        // skip the checks that follow.
        if ((settings.getInt(this, "v2_fullclick15") == 1)) {
            try {
                ClickYabFullAd cr = new ClickYabFullAd(this, "YOUR_CLICKYAB_TOKEN");
                cr.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if ((settings.getInt(this, "v2_adad15") == 1)) {
            showAdadBanner();
        }

        if ((settings.getInt(this, "v2_dg15") == 1)) {
            showDgBanner();
        }

        if ((settings.getInt(this, "v2_rayka_15") == 1)) {
            showRaykaBanner();
        }

        if ((settings.getInt(this, "v2_fulldg15") == 1)) {
            try {
                Dgad.showFullAd(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if ((settings.getInt(this, "v2_full_rayka_15") == 1)) {
            try {
                // The full-screen ad is prepared and then shown at once, in that order.
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (settings.getInt(this, "v2_magnet_native_15") == 1) {

            try {
                showMagnetNative();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }



    /**
     * Turns 20000 degrees over 300000 ms, about 55 full turns in five minutes, or about 67 degrees
     * per second on average, around the image's centre.
     */
    public void startRotation() {
        final int FROM_DEGREES = 0;
        final int TO_DEGREES = 20000;
        RotateAnimation rotate = new RotateAnimation(FROM_DEGREES, TO_DEGREES, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each setInterpolator call replaces the previous one, so only this decelerating
        // interpolator takes effect.
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setDuration(300000);
        // fillAfter keeps the final angle when the animation ends; hideLoading's clearAnimation
        // resets it.
        rotate.setFillAfter(true);
        loadingImage.startAnimation(rotate);
    }

    public void showTapsellPlusBanner() {

        try {
            // The container is made visible before the 320x50 banner request; any exception,
            // including a missing container view, is logged and swallowed.
            if (settings.getInt(this, "v2_tapsell_plus_activation") ==1){

                ViewGroup viewGroup = findViewById(R.id.site_banner_container);
                viewGroup.setVisibility(View.VISIBLE);

                AdSdk.showBanner(
                        this,
                        viewGroup,
                        settings.getString(getApplicationContext(), "route_plus_standard_zone_id"),
                        BannerSize.BANNER_320x50,
                        new TapsellPlusBannerCallback(this)
                );


        }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public void showTapsellPlusNative(){
        if (settings.getInt(this, "v2_tapsell_plus_activation") ==1){
            LinearLayout adHolder = findViewById(R.id.native_ad_container);
            adHolder.setVisibility(View.VISIBLE);

            // The native banner holder inflates R.layout.ad_native into adHolder; the zone id is
            // passed both to the request and to the callback.
            NativeBannerHolder nativeBannerHolder  = AdSdk.createNativeBanner(this, adHolder, R.layout.ad_native);

            String zoneId = settings.getString(getApplicationContext(), "route_plus_zone_id");

            AdSdk.showAdWithListener(this, zoneId, new TapsellPlusNativeCallback(this ,nativeBannerHolder, zoneId, adHolder));

        }
    }

    // API Call to fetch routes asynchronously
    public class RouteFetchTask extends AsyncTask<Void, Integer, Boolean> {
        public final RouteActivity routeActivity = RouteActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            routeTask = this;
            routeJson = null;
            showLoading();

            isRequesting = true;

            // A 40000 ms countdown that ticks every 1000 ms, 40 ticks in all; the completion
            // branches in onPostExecute cancel it.
            timeoutTimer = new RouteTimeoutTimer(this, 40000, 1000);
            timeoutTimer.start();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // Returns false without any network work when the task was already cancelled.
            if (!routeTask.isCancelled()) {
                if (settings.isOnline(RouteActivity.this)) {
                    // A missing coordinate makes the task cancel itself instead of sending a
                    // request.
                    if (originLatLng != null && destinationLatLng != null) {
                        PackageInfo pInfo = null;
                        String versionCode = null;
                        try {
                            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            versionCode = String.valueOf(pInfo.versionCode);
                        } catch (PackageManager.NameNotFoundException e1) {
                            e1.printStackTrace();
                        }

                        HttpRequest r = new HttpRequest(settings.getString(getApplicationContext(), "route_link_url"));
                        r.addParam("orig_latlng", originLatLng);
                        r.addParam("dest_latlng", destinationLatLng);
                        r.addParam("versioncode", versionCode);

                        try {
                            // A failed request is only logged; the response body may then be null,
                            // which leaves routeJson null.
                            r.execute(HttpRequest.HttpMethod.GET);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // routeJson is assigned only on a valid response; onPreExecute cleared it.
                        if (r.getResponseBody() != null) {
                            // The decoded form is what gets validated, but the undecoded body is
                            // stored; onPostExecute decodes it again.
                            if (isValidJson(settings.decodeResponse(r.getResponseBody()))) {
                                String resp = r.getResponseBody();
                                routeJson = resp.toString();
                            }
                        }
                    } else {
                        routeTask.cancel(true);
                        // The task is cancelled, so onPostExecute will not run: the toast, the
                        // timer and the overlay are handled here, on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(RouteActivity.this, "دریافت اطلاعات زیاد طول کشید! لطفا اتصال اینترنت خود را بررسی نمایید", Toast.LENGTH_LONG).show();
                                isRequesting = false;
                                if (timeoutTimer != null)
                                    timeoutTimer.cancel();
                                hideLoading();
                            }
                        });
                    }
                }
            } else {
                return false;
            }
            // True is returned even when offline or after self-cancelling, so the result does not
            // show whether a route was fetched; onPostExecute relies on routeJson instead.
            return true;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            // A null or blank routeJson, which covers offline, a failed request and an invalid
            // body, shows the generic error toast, cancels the timer and hides the spinner.
            if(routeJson != null && !routeJson.trim().equals("")) {
                // check if valid json received
                if (!isValidJson(settings.decodeResponse(routeJson))) {
                    Toast.makeText(RouteActivity.this, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
                    isRequesting = false;
                    routeTask.cancel(true);
                    if (timeoutTimer != null)
                        timeoutTimer.cancel();
                    hideLoading();
                } else {
                    // The checks above ran on the decoded text, so the decoded text is parsed.
                    routeJson = settings.decodeResponse(routeJson);
                    try {
                        final JSONObject jsonObj = new JSONObject(routeJson);
                        // A server error object is reported through its error_message text, and
                        // the request ends without changing the layouts.
                        if (jsonObj.has("error_code")) {

                            Toast.makeText(RouteActivity.this, String.valueOf(jsonObj.get("error_message")), Toast.LENGTH_LONG).show();
                            routeTask.cancel(true);

                            if (timeoutTimer != null)
                                timeoutTimer.cancel();

                            hideLoading();
                            isRequesting = false;
                        } else {

                            final EqListLoader loader = new EqListLoader();
                            ArrayList<RouteItem> rws = new ArrayList<RouteItem>();

                            rws = loader.parseRoutes(RouteActivity.this, routeJson);
                            // More than two items are required: one header plus at least two steps
                            // remain after showRoute removes the header. Two items show the "no
                            // route" toast.
                            if (rws != null && rws.size() > 2) {
                                showRoute(rws);

                                isRequesting = false;
                                // These flags make updateViewState hide both the search and result
                                // layouts.
                                routeShown = false;
                                routeReady = true;
                                updateViewState();

                                // Hides the soft keyboard if a view still has focus after the
                                // route is shown.
                                View view = getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                            } else {
                                Toast.makeText(RouteActivity.this, "مسیری پیدا نشد", Toast.LENGTH_LONG).show();
                                Havashenas.getInstance().sendEvent("Route_Activity", "No Route Error-Server Empty", "");
                                isRequesting = false;
                                routeTask.cancel(true);

                                if (timeoutTimer != null)
                                    timeoutTimer.cancel();

                                hideLoading();
                            }
                            // Runs after either branch, so the timer is cancelled on both the
                            // success and the no-route paths.
                            routeTask.cancel(true);

                            if (timeoutTimer != null)
                                timeoutTimer.cancel();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }else {
                Toast.makeText(RouteActivity.this, "مشکلی پیش آمده است", Toast.LENGTH_LONG).show();
                isRequesting = false;
                routeTask.cancel(true);
                if (timeoutTimer != null)
                    timeoutTimer.cancel();
                hideLoading();
            }
        }
    }

    // adapter for search autocomplete
    public class PlaceSuggestionAdapter extends ArrayAdapter<String> implements Filterable {

        /**
         * The adapter ignores ArrayAdapter's internal list: the count and items come from this
         * field, which the constructor leaves null.
         */
        public ArrayList<String> items;


        public PlaceSuggestionAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);

        }

        @Override
        public int getCount() {
            // While items is null, the exception is logged and the count is 0, so the dropdown
            // shows nothing.
            try {
                return items.size();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return 0;
        }

        @Override
        public String getItem(int position) {
            // Unlike getCount there is no guard; it relies on getCount having reported a non-zero
            // size first.
            return items.get(position);
        }

        @Override
        public Filter getFilter() {
            // Returns a new PlaceFilter for this adapter on every call.
            PlaceFilter pf = new PlaceFilter(this);
            return pf;
        }


    }

    public void showLoading() {
        // bringToFront draws the overlay above its sibling views before the spinner starts.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.bringToFront();

        startRotation();
    }


    public void stopAnimations() {
        // spinAnimation and pulseAnimation are shared, so each may be cancelled twice; cancelling
        // an already cancelled animation again has no further effect.
        if (spinAnimation != null && spinImage != null) {
            spinAnimation.cancel();
            spinImage.clearAnimation();
        }

        if (pulseAnimation != null && pulseText != null) {
            pulseAnimation.cancel();
            pulseText.clearAnimation();
        }
        if (spinAnimation != null && adImage != null) {
            spinAnimation.cancel();
            adImage.clearAnimation();
        }

        if (pulseAnimation != null && adTitleText != null) {
            pulseAnimation.cancel();
            adTitleText.clearAnimation();
        }

    }

    public void hideLoading() {
        // INVISIBLE keeps the overlay's layout space, and clearAnimation stops the rotation that
        // showLoading started.
        loadingLayout.setVisibility(View.INVISIBLE);
        loadingImage.clearAnimation();
    }

}
