package com.app.weatherclock;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.clickyab.Banner;
import com.clickyab.ClickYabFullAd;

import app.probe.ProbeStarter;
import com.raykaad.RaykaAds;
import app.weather.ui.TemperatureConverter;
import app.weather.ui.ActivityTracker;
import app.weather.ui.NotifRefreshRunnable;
import app.weather.ui.WebFragmentHost;
import app.weather.ui.AdHost;
import app.weather.ui.NotifClickYabListener;
import app.weather.ui.NotifBannerSetup;
import app.weather.ui.NotifRaykaRunnable;
import app.weather.ui.MessagesInterstitialListener;
import app.weather.ui.AppSettings;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

public class NotifContentActivity extends AppCompatActivity {

    public TextView titleView;
    public TextView summaryView, captionView;
    public TextView bodyView, animatedTitle, animatedLabel;
    public RelativeLayout extraContainer, clickContainer, clickYabContainer, fallbackContainer, dgBannerContainer, raykaContainer,
            footerContainer;
    public ImageView animatedIcon, animatedBadge;
    public WebView webView;
    public LinearLayout adParent;
    public Animation iconAnimation, labelAnimation;

    public AppSettings appSettings = new AppSettings();
    /**
     * Created on the main thread during construction, so posted runnables run on the UI thread.
     */
    public final Handler handler = new Handler();
    public TemperatureConverter adLoader = new TemperatureConverter();
    public ActivityTracker contentStore = new ActivityTracker();

    /*---- Lifecycle ------------------------------------------------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif);

        // setStatusBarColor needs API 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // Marks the notification as read before its content is shown, so it stays marked even if a
        // later step throws.
        int notif = appSettings.getNotificationId(this);
        contentStore.markAsRead(getApplicationContext(), notif);

        // A missing font asset makes createFromAsset throw and ends onCreate.
        Typeface normalFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");

        clickContainer = findViewById(R.id.nc_adView);
        adParent = findViewById(R.id.nc_adView_push);
        clickYabContainer = findViewById(R.id.nc_clickyab_push);
        fallbackContainer = findViewById(R.id.nc_clickyab_singleads_container);
        dgBannerContainer = findViewById(R.id.nc_dgmad_ads);
        raykaContainer = findViewById(R.id.nc_nativead);
        footerContainer = findViewById(R.id.nc_hibye);

        titleView = findViewById(R.id.nc_title_container);
        bodyView = findViewById(R.id.nc_desc_container);
        summaryView = findViewById(R.id.nc_summary);
        titleView.setTypeface(boldFont);
        bodyView.setTypeface(normalFont);
        summaryView.setTypeface(normalFont);
        webView = findViewById(R.id.nc_wv);
        extraContainer = findViewById(R.id.nc_sp);

        titleView.setText("مرکز پیام");

        // Runs NotifRefreshRunnable after the milliseconds stored in v2_addelay10. Zero or less
        // runs it on the next looper pass.
        handler.postDelayed(new NotifRefreshRunnable(this),
                appSettings.getInt(this, "v2_addelay10"));

        String message = contentStore.getSummary(this, notif);
        String body = contentStore.getBody(this, notif);

        summaryView.setText(message);
        bodyView.setText(body);

        // The probe starts only when both speed flags are 1. A throw is printed and the screen
        // still opens.
        if (appSettings.getInt(this, "v3_speed_enabled2")==1 && appSettings.getInt(this, "v3_speed_enabled")==1) {
            try {
                ProbeStarter.initialize(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*-----------------------------------------------------------------------*/
    /*---- Ads related methods ---------------------------------------------*/
    /*-----------------------------------------------------------------------*/

    public void loadWebAd() {
        try {
            webView.post(new WebFragmentHost(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableAdadBanners() {
        // Enable Adad Ads
        if (appSettings.getInt(this, "v2_adad5")==1 && appSettings.getInt(this, "v2_newactivity")==1) {
            try {
                Adad.enableBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flags are checked independently, so several ads can run together. The web ad also needs
     * canShowWebAd to pass.
     */
    public void showAllAds() {
        if (appSettings.getInt(this, "v2_hava_ad_5")==1) {
            if (appSettings.canShowWebAd(this)) {
                loadWebAd();
            }
        }
        if (appSettings.getInt(this, "v2_tapsell_native_5")==1 && appSettings.getInt(this, "v2_tapsell_activation")==1) {
            showTapsellNativeAd();
        }
        if (appSettings.getInt(this, "v2_click5")==1) {
            showClickYabBanner();
        }
        // Each full-screen SDK call has its own try, so a throw from one is printed and the
        // remaining checks still run.
        if (appSettings.getInt(this, "v2_fullclick5")==1) {
            try {
                new ClickYabFullAd(this, "YOUR_CLICKYAB_APP_ID").show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (appSettings.getInt(this, "v2_adad5")==1) {
            showNativeAd();
        }
        if (appSettings.getInt(this, "v2_dg5")==1) {
            showDgBanner();
        }
        if (appSettings.getInt(this, "v2_rayka_5")==1) {
            showRaykaAd();
        }
        if (appSettings.getInt(this, "v2_fulldg5")==1) {
            try {
                Dgad.showRandomPopup(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (appSettings.getInt(this, "v2_full_rayka_5")==1) {
            try {
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Enable magnet native ad
        if (appSettings.getInt(this, "v2_magnet_native_5")==1) {
            try {
                showMagnetNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*---- Adad ads ----------------------------------------------------------*/

    public void showNativeAd() {
        try {
            runOnUiThread(new NotifBannerSetup(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prepareInterstitial() {
        // Prepare Adad's interstitial ad
        try {
            // A one-element array holds a count the callback can change. Each call starts from 0.
            final int[] counter = {0};
            Adad.prepareInterstitialAd(new MessagesInterstitialListener(this, counter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*---- Back key ----------------------------------------------------------*/

    @Override
    public void onBackPressed() {
        // When this flag is 1, back neither sets a result nor finishes here. It only starts
        // preparing the interstitial.
        if (appSettings.getInt(this, "v2_fulladad5")==1) {
            prepareInterstitial();
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /*---- Other lifecycle ---------------------------------------------------*/

    @Override
    public void onPause() {
        super.onPause();
        stopAnimations();
        // Adad banners are re-enabled on pause and on resume, only when v2_adad5 and
        // v2_newactivity are both 1.
        enableAdadBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the shared counter to 0 whenever this screen is resumed.
        Havashenas.foregroundCount = 0;
        enableAdadBanners();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /*--- Banner ads ----------------------------------------------------------*/

    public void showAlternateAd(){
        // Picks one fallback ad by number, 0 to 6. Any other value shows nothing.
        int settingsKey=appSettings.getInt(this, "alternatead5");
        if (settingsKey==0) {
            loadWebAd();
        }
        else if (settingsKey==1) {
            showNativeAd();
        }
        else if (settingsKey==2) {
            showDgBanner();
        }
        else if (settingsKey==3) {
            showClickYabBanner();
        }
        else if (settingsKey==4) {
            showRaykaAd();
        }
        else if (settingsKey==5) {
            showTapsellNativeAd();
        }
        else if (settingsKey==6) {
            showMagnetNativeAd();
        }
    }

    public void showClickYabBanner() {
        try {
            // Uses adParent only for layout params and adds the view to clickYabContainer.
            // Repeated calls add more copies.
            View vs = getLayoutInflater().inflate(R.layout.clickyabbanner,adParent,false);
            clickYabContainer.addView(vs);
            clickYabContainer.setVisibility(View.VISIBLE);
            // findViewById returns the first matching banner in the window.
            Banner banner = findViewById(R.id.nc_clickyabbannerview);
            banner.setClickYabAdListener(new NotifClickYabListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDgBanner() {
        try {
            // Does nothing when the layout lacks this container.
            if (dgBannerContainer!=null){
                View vs = getLayoutInflater().inflate(R.layout.dgmadbanner,adParent,false);
                dgBannerContainer.addView(vs);
                dgBannerContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMagnetNativeAd() {
        runOnUiThread(new AdHost(this));
    }

    public void showRaykaAd() {
        try {
            // Posted only when the native container exists.
            if (raykaContainer!=null){
                runOnUiThread(new NotifRaykaRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Tapsell native ad
    public void showTapsellNativeAd () {
        LinearLayout root = findViewById(R.id.nc_tapsell_native_container);
        TapsellNativeBannerViewManager template = new TapsellNativeBannerManager.Builder()
                .setParentView(root)
                .setContentViewTemplate(R.layout.ad_parent)
                .setAppInstallationViewTemplate(R.layout.ad_parent)
                .inflateTemplate(this);
        // This screen's Tapsell zone comes from the notif_zone_id setting.
        String spotId=appSettings.getString(getApplicationContext(),"notif_zone_id");
        TapsellNativeBannerManager.getAd(this, spotId, new NativeBannerAdCallback(this, template, spotId, root));
    }

    /**
     * Each animation and view is null-checked because they are assigned elsewhere. The icon and
     * the badge share iconAnimation, and the title and the label share labelAnimation.
     */
    public void stopAnimations() {
        if (iconAnimation != null && animatedIcon != null) {
            iconAnimation.cancel();
            animatedIcon.clearAnimation();
        }
        if (labelAnimation != null && animatedTitle != null) {
            labelAnimation.cancel();
            animatedTitle.clearAnimation();
        }
        if (iconAnimation != null && animatedBadge != null) {
            iconAnimation.cancel();
            animatedBadge.clearAnimation();
        }
        if (labelAnimation != null && animatedLabel != null) {
            labelAnimation.cancel();
            animatedLabel.clearAnimation();
        }
    }
}
