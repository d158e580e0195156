/*
 * Shows a map screen that loads a web map, draws a spinning overlay while it loads, and places ads
 * from several networks, each switched on by integer flags read through AppSettings. onCreate
 * binds the views, fills a six-item spinner, restores its saved position and schedules
 * MapRefreshTask after a delay read from settings. loadWebPage hides the map and hands a fade-in
 * to MapWebViewClient, which receives this activity and decides when the map appears. showAds can
 * start many networks in one pass, while showAlternateAd picks a single one by number. Both
 * onPause and onResume call enableAdadBanner, and onPause also stops the label and icon
 * animations.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.clickyab.Banner;
import com.clickyab.ClickYabFullAd;

import app.weather.ui.TemperatureConverter;
import app.weather.ui.FontTextAdapter;
import app.weather.ui.WidgetHost;
import app.weather.ui.MapBannerTask;
import app.weather.ui.MapInterstitialListener;
import app.weather.ui.MapRefreshTask;
import app.weather.ui.MapSpinnerListener;
import app.weather.ui.MapWebViewClient;
import app.weather.ui.MapWebSetup;
import app.weather.ui.TapsellNativeAdBinder;
import app.weather.ui.TapsellBannerCallback;
import app.weather.ui.StandardBannerCallback;
import app.weather.ui.MapBannerLoader;
import app.weather.ui.AppSettings;
import app.weather.ui.MapAdListener;
import com.raykaad.RaykaAds;

import ad.controller.NativeBannerHolder;
import ad.controller.AdSdk;
import ad.controller.BannerSize;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import java.util.ArrayList;

public class MapActivity extends AppCompatActivity  {

    /**
     * In this class these are only read by stopAnimations, which null-checks each one before
     * cancelling.
     */
    public ImageView iconView , iconViewAlt;
    public TextView titleLabel , subtitleLabel;
    public Animation iconAnimation , labelAnimation;

    public TextView statusText;
    public WebView webView;
    public RelativeLayout adContainer, clickYabContainer, plusNativeContainer, dgContainer, raykaContainer, nativeAdContainer;
    public RelativeLayout overlayLayout, bannerContainer;
    public ImageView rotatingIcon;
    public LinearLayout adParentLayout;
    /**
     * Created during construction, so it binds to the looper of the thread that builds the
     * activity; onCreate uses it to post MapRefreshTask with a delay.
     */
    public final Handler handler = new Handler();
    public AppSettings preferences;
    public TextView titleText;
    public Spinner forecastSpinner;


    /**
     * Built in the constructor so preferences is usable by any method before onCreate runs;
     * onCreate makes a second, separate AppSettings for its own reads.
     */
    public MapActivity(){
        this.preferences = new AppSettings();
    }
    /**
     * Undoes showOverlay: hides the layer and clears the rotation that startRotation put on the
     * icon.
     */
    public void hideOverlay(){
        overlayLayout.setVisibility(View.INVISIBLE);
        rotatingIcon.clearAnimation();
    }

    /**
     * The argument is a settings key, not an address; the page actually loaded is the string
     * stored under that key. When offline, only a long toast is shown, and the overlay and map are
     * left as they are.
     */
    public void loadWebPage(String url){
        if (!preferences.isOnline(this)){
            //no inet
            Toast.makeText(this, "اتصال اینترنت یافت نشد", Toast.LENGTH_LONG) .show();
        }else {
            // The overlay goes up before loading, and the map stays invisible until the fade-in
            // handed to MapWebViewClient is used.
            showOverlay();
            WebView mapView = findViewById(R.id.weathermap);
            mapView.setVisibility(View.INVISIBLE);
            WebSettings settings = mapView.getSettings();
            settings.setJavaScriptEnabled(true);
            mapView.setVerticalScrollBarEnabled(false);
            mapView.setHorizontalScrollBarEnabled(false);
            mapView.loadUrl(preferences.getString(this,url));
            // The fade goes from alpha 0 to 1 over 2000 ms, slowing toward the end; the
            // AnimationSet is built with shareInterpolator false, so the fade keeps its own
            // interpolator.
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setDuration(2000);
            AnimationSet animation = new AnimationSet(false);
            animation.addAnimation(fadeIn);

            // MapWebViewClient is the only holder of the fade-in, so it decides when the hidden map
            // becomes visible.
            mapView.setWebViewClient(new MapWebViewClient(this, mapView, animation));
        }
    }

    /**
     * Posting to the WebView's queue runs MapWebSetup on the UI thread once the view processes its
     * messages; any exception, including a null webView before onCreate, is printed and swallowed.
     */
    public void showWebAd() {
        try {
            webView.post(new MapWebSetup(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both flags must equal 1; otherwise nothing happens. This is called on every pause and
     * resume, and SDK exceptions are printed, not rethrown.
     */
    public void enableAdadBanner() {
        if ((preferences.getInt(this,"v2_adad2") == 1) && (preferences.getInt(this,"v2_newactivity") == 1)) {
            try {
                Adad.enableBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startRotation() {
        // Turns the icon about its own center from 0 to 20000 degrees over 300000 ms, about 55.6
        // full turns in five minutes, or 66.7 degrees per second on average.
        RotateAnimation rotate = new RotateAnimation(0, 20000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each setInterpolator call replaces the previous one, so the decelerate interpolator set
        // here is the one in effect.
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setDuration(300000);
        // fillAfter keeps the final angle once the animation ends, instead of snapping back to 0.
        rotate.setFillAfter(true);
        rotatingIcon.startAnimation(rotate);
    }

    /**
     * Every check is independent, so several networks, including fullscreen ones, can be triggered
     * in the same call. Only the web ad also checks that the device is online.
     */
    public void showAds() {
        if (preferences.getInt(this, "v2_hava_ad_2") == 1 && preferences.isOnline(this)) {
            // هوا
            showWebAd();
        }

        if (preferences.getInt(this, "v2_tapsell_native_2") == 1 && preferences.getInt(this, "v2_tapsell_activation") == 1) {
            // تپسل
            showTapsellNative();
        }

        if (preferences.getInt(this, "v2_tapsell_plus_native_2") == 1 && preferences.getInt(this, "v2_tapsell_plus_activation") == 1) {
            // تپسل پلاس
            showTapsellPlusNative();
        }

        if (preferences.getInt(this, "v2_tapsell_plus_mobile_2") == 1 && preferences.getInt(this, "v2_tapsell_plus_activation") == 1) {
            // تپسل پلاس
            showTapsellPlusBanner();
        }

        if (preferences.getInt(this,"v2_click2") == 1) {
            showClickYabBanner();
        }

        if (preferences.getInt(this,"v2_fullclick2") == 1) {
            // کلیک یاب تمام صفحه
            new ClickYabFullAd(this, "YOUR_CLICKYAB_AD_ID").show();
        }

        if (preferences.getInt(this, "v2_adad2") == 1) {
            showAdadAd();
        }

        if (preferences.getInt(this,"v2_dg2") == 1) {
            showDgBanner();
        }

        if (preferences.getInt(this,"v2_rayka_2") == 1) {
            // رایکا
            showRaykaNative();
        }

        if (preferences.getInt(this,"v2_fulldg2") == 1) {
            try {
                Dgad.showRandomPopup(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (preferences.getInt(this,"v2_full_rayka_2") == 1) {
            // رایکا
            try {
                // The fullscreen ad is prepared and shown straight away in the same block.
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (preferences.getInt(this, "v2_magnet_native_2") == 1) {
            //مگنت
            try {
                showMagnetNative();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public void showAdadAd() {
        try {
            // Hands WidgetHost to runOnUiThread, which runs it at once if already on the UI thread
            // and otherwise queues it.
            runOnUiThread(new WidgetHost(this)); // اداد
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When the fullscreen flag is 1, the back press only calls showInterstitial and this
        // method does not finish the activity; otherwise it returns RESULT_OK with an empty intent
        // and finishes.
        if (preferences.getInt(this, "v2_fulladad2") == 1) {
            showInterstitial(); // show ads interstitial
        }else {
            Intent returnWithResult = new Intent();
            setResult(Activity.RESULT_OK, returnWithResult);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle aState) {
        super.onCreate(aState);
        setContentView(R.layout.activity_map);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        AppSettings aSettings = new AppSettings();
        new TemperatureConverter();

        overlayLayout = findViewById(R.id.overlaylayout);
        rotatingIcon = findViewById(R.id.largeweathericon);

        nativeAdContainer = findViewById(R.id.nativead);
        adParentLayout = findViewById(R.id.adcontainer);

        titleText = findViewById(R.id.textview8);
        webView = findViewById(R.id.adwebview);

        adContainer = findViewById(R.id.nativehawaad);
        clickYabContainer = findViewById(R.id.clickyab);
        plusNativeContainer = findViewById(R.id.tapsellplusnative);
        dgContainer = findViewById(R.id.rldigikalabanner);
        raykaContainer = findViewById(R.id.reykabanner);
        forecastSpinner = findViewById(R.id.forecastoptionsspinner);
        bannerContainer  = findViewById(R.id.hawabanner);


        Typeface.createFromAsset(getAssets(), "yekan.ttf");
        final Typeface persianFont = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
        titleText.setText("تصاویر ماهواره\u200cای");

        titleText.setTypeface(persianFont);

        // The delay in milliseconds comes from "v2_addelay2"; for example, a stored 3000 runs
        // MapRefreshTask three seconds after creation.
        this.handler.postDelayed(new MapRefreshTask(this), aSettings.getInt(this, "v2_addelay2"));

        // SRC_ATOP tints only the opaque pixels of the spinner background with the label color.
        forecastSpinner.getBackground().setColorFilter(getResources().getColor(R.color.templabel), PorterDuff.Mode.SRC_ATOP);
        // The six labels occupy positions 0 to 5, so the index restored below must fall in that
        // range. MapSpinnerListener gets the same aSettings to handle later choices.
        ArrayList<String> spinnerItems = new ArrayList<>();
        spinnerItems.add("دمای هوا");
        spinnerItems.add("پوشش ابر");
        spinnerItems.add("پیش بینی بارش");
        spinnerItems.add("سرعت و جهت باد");
        spinnerItems.add("غلظت لایه اوزون");
        spinnerItems.add("ایموجی");
        FontTextAdapter spinnerAdapter = new FontTextAdapter (this, R.layout.spinner_row_item, R.id.spinnerText, spinnerItems);

        forecastSpinner.setAdapter(spinnerAdapter);
        forecastSpinner.setSelection(aSettings.getSelectedMapIndex(this));
        forecastSpinner.setOnItemSelectedListener(new MapSpinnerListener(this,aSettings));
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnimations();
        enableAdadBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the static foregroundCount on Havashenas to 0 each time this screen comes to the
        // front.
        Havashenas.foregroundCount = 0;
        enableAdadBanner();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showInterstitial() {
        try {
            // A one-element array gives the listener a mutable int that starts at 0 and can be
            // changed from inside the callback.
            final int[] counter = {0};
            Adad.prepareInterstitialAd(new MapInterstitialListener(this, counter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows at most one network: values 0 to 8 each map to one helper, and any other value shows
     * nothing. No flags are checked here, only those inside the helpers, such as the Tapsell
     * activation checks.
     */
    public void showAlternateAd() {
        int alternateAd = preferences.getInt(this,"alternatead2");
        if (alternateAd == 0) {
            showWebAd(); // هوا
        } else if (alternateAd == 1) {
            showAdadAd(); // آداد
        } else if (alternateAd == 2) {
            showDgBanner();
        } else if (alternateAd == 3) {
            showClickYabBanner(); // کلیک یاب
        } else if (alternateAd == 4) {
            showRaykaNative(); // رایکا
        } else if (alternateAd == 5) {
            showTapsellNative(); // تپسل
        } else if (alternateAd == 6) {
            showMagnetNative(); // مگنت
        } else if (alternateAd == 7) {
            showTapsellPlusNative(); // تپسل پلاس
        } else if (alternateAd == 8) {
            showTapsellPlusBanner(); // تپسل پلاس
        }
    }

    public void showClickYabBanner() {
        try {
            // adParentLayout supplies layout params only, because attachToRoot is false; the view
            // is then added to clickYabContainer. The banner lookup below finds the view only
            // after addView, and each call adds another copy.
            View clickyabAd = getLayoutInflater().inflate(R.layout.clickyab_map_listview, adParentLayout, false);
            clickYabContainer.addView(clickyabAd);
            clickYabContainer.setVisibility(View.VISIBLE);

            Banner clickyabBanner = findViewById(R.id.clickyabmap);
            clickyabBanner.setClickYabAdListener(new MapAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showDgBanner() {
        try {
            // The null check skips the banner when the layout has no such container; a repeat call
            // adds another inflated copy.
            if (dgContainer != null) {
                View dgAd = getLayoutInflater().inflate(R.layout.dg_map_listview, adParentLayout, false);
                dgContainer.addView(dgAd);
                dgContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMagnetNative() {
        runOnUiThread(new MapBannerLoader(this));
    }

    public void showRaykaNative() {
        try {
            if (raykaContainer != null) {
                runOnUiThread(new MapBannerTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTapsellPlusBanner() {
        try {
            // The activation flag is checked again here, so the showAlternateAd path also needs
            // it. The local bannerContainer hides the field of the same name, and both zone ids
            // are read with the application context.
            if (preferences.getInt(this, "v2_tapsell_plus_activation") == 1) {
                ViewGroup bannerContainer = findViewById(R.id.rltplusbannermap);
                bannerContainer.setVisibility(View.VISIBLE);
                String plusZoneId = preferences.getString(this.getApplicationContext(), "map_plus_standard_zone_id");
                AdSdk.showBanner(this, bannerContainer, plusZoneId, BannerSize.BANNER_320x50, new StandardBannerCallback(this));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void showTapsellPlusNative() {
        // This method has no try block, so SDK exceptions reach the caller. It shares the
        // tapsellnativecont container with showTapsellNative, so both can fill the same layout.
        if (preferences.getInt(this, "v2_tapsell_plus_activation") == 1) {
            LinearLayout adContainerLayout = findViewById(R.id.tapsellnativecont);
            adContainerLayout.setVisibility(View.VISIBLE);
            NativeBannerHolder nativeBannerHolder = AdSdk.createNativeBanner(this, adContainerLayout, R.layout.native_ad_item_hava);
            String plusZoneId = preferences.getString(this.getApplicationContext(), "map_plus_zone_id");
            AdSdk.showAdWithListener(this, plusZoneId, new TapsellBannerCallback(this, nativeBannerHolder, plusZoneId, adContainerLayout));
        }
    }

    public void showTapsellNative() {
        if (preferences.getInt(this,"v2_tapsell_activation") == 1) {
            LinearLayout adParentLinearLayout = findViewById(R.id.tapsellnativecont);

            // The template is inflated into the parent before the ad is requested; the callback
            // receives the binder, the zone id and the parent so it can fill or hide the view.
            TapsellNativeBannerViewManager viewBinder = new TapsellNativeBannerManager.Builder()
                    .setParentView(adParentLinearLayout)
                    .setContentViewTemplate(R.layout.native_ad_item_hava)
                    .setAppInstallationViewTemplate(R.layout.native_ad_item_hava)
                    .inflateTemplate(this);

            String tapsellZoneId = preferences.getString(getApplicationContext(), "map_zone_id");
            TapsellNativeBannerManager.getAd(this,  tapsellZoneId, new MapNativeAdCallback(this, viewBinder, tapsellZoneId, adParentLinearLayout));
        }
    }

    public void showOverlay() {
        // bringToFront makes the overlay draw above the map and the ad views before the icon
        // starts spinning.
        overlayLayout.setVisibility(View.VISIBLE); // Set the transparent overlay layout as visible
        overlayLayout.bringToFront();
        startRotation();
    }

    public void stopAnimations()
    {
        // iconAnimation is shared by iconView and iconViewAlt, and labelAnimation by titleLabel
        // and subtitleLabel. Each pair is null-checked on its own, so one shared animation may be
        // cancelled twice.
        if(iconAnimation != null && iconView != null) {
            iconAnimation.cancel();
            iconView.clearAnimation();
        }

        if(labelAnimation != null && titleLabel != null) {
            labelAnimation.cancel();
            titleLabel.clearAnimation();
        }

        if(iconAnimation != null && iconViewAlt != null) {
            iconAnimation.cancel();
            iconViewAlt.clearAnimation();
        }

        if(labelAnimation != null && subtitleLabel != null) {
            labelAnimation.cancel();
            subtitleLabel.clearAnimation();
        }
    }

}
