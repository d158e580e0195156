/*
 * Shows the message centre screen: a styled header, a list of stored messages, and ad slots from
 * several ad SDKs, each switched on by integer flags read through AppSettings. onCreate binds the
 * views and the list adapter, then schedules MessagesRefresher on the main-thread handler after
 * the v2_addelay4 delay. showAllAds loads every network whose flag is 1, while showAlternateAd
 * picks one network by the alternatead4 value and is also handed to the Tapsell failure callback
 * and to MagnetBannerLoader. The back key, pause and resume hooks tie Adad's interstitial and
 * banner calls to the activity lifecycle.
 */
package com.app.weatherclock;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.clickyab.Banner;
import com.clickyab.ClickYabFullAd;

import com.raykaad.RaykaAds;
import app.weather.ui.TemperatureConverter;
import app.weather.ui.ActivityTracker;
import app.weather.ui.AnimationSettings;
import app.weather.ui.MessagesInterstitialListener;
import app.weather.ui.MessagesRefresher;
import app.weather.ui.ContactButtonClickListener;
import app.weather.ui.SecondButtonClickListener;
import app.weather.ui.MessagesWebSetup;
import app.weather.ui.TapsellBannerBinder;
import app.weather.ui.MagnetBannerLoader;
import app.weather.ui.MessagesClickYabListener;
import app.weather.ui.BannerAdSetup;
import app.weather.ui.AddBannerRunnable;
import app.weather.ui.AppSettings;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

public class MessagesActivity extends AppCompatActivity {

    /**
     * View references are public fields assigned in onCreate, and the helper classes in
     * app.weather.ui are each constructed with this activity, which gives them access to these
     * fields; the animation fields below are checked for null in stopAnimations.
     */
    public TextView titleView, sendView, animatedCaption;
    public TextView telegramView, animatedLabel;
    public TextView subtitleView;
    public RelativeLayout extraContainer, firstButton,
            secondButton, bannerContainer, clickYabContainer,
            fallbackContainer, dgBannerContainer, raykaContainer, footerContainer;
    public ListView messageList;
    public ImageView animatedIcon, animatedBadge;
    public WebView webView;
    public LinearLayout adParent;
    public Animation iconAnimation, labelAnimation;

    /**
     * Every check below compares a flag read from here with 1, so any other value, 0 included,
     * leaves that ad path off.
     */
    public AppSettings appSettings = new AppSettings();
    /**
     * Created when the activity is constructed on the main thread, so it posts to the main looper;
     * onCreate uses it for the delayed refresh.
     */
    public final Handler handler = new Handler();
    public TemperatureConverter adLoader = new TemperatureConverter();
    public ActivityTracker contentStore = new ActivityTracker();

    /*---- Lifecycle ------------------------------------------------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgs);

        // setStatusBarColor exists from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        Typeface normalFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");

        titleView = findViewById(R.id.nc_title_container);
        telegramView = findViewById(R.id.nc2_desc_container);
        sendView = findViewById(R.id.nc2_title_container);
        messageList = findViewById(R.id.nc2_listView);
        bannerContainer = findViewById(R.id.nc_adView);
        adParent = findViewById(R.id.nc_adView_push);
        clickYabContainer = findViewById(R.id.nc_clickyab_push);
        fallbackContainer = findViewById(R.id.nc_clickyab_singleads_container);
        dgBannerContainer = findViewById(R.id.nc_dgmad_ads);
        firstButton = findViewById(R.id.nc2_stable_layout1);
        secondButton = findViewById(R.id.b1);
        raykaContainer = findViewById(R.id.nc_nativead);
        webView = findViewById(R.id.nc_wv);
        extraContainer = findViewById(R.id.nc_sp);
        footerContainer = findViewById(R.id.nc_hibye);

        titleView.setTypeface(boldFont);
        sendView.setTypeface(normalFont);
        telegramView.setTypeface(normalFont);

        titleView.setText("مرکز پیام");
        sendView.setText("ارسال پیام");
        telegramView.setText("تلگرام هواشناس");

        // Message list adapter
        AnimationSettings chatAdapter = new AnimationSettings(this, R.layout.msgitem2, contentStore.getMessages(this));
        messageList.setAdapter(chatAdapter);
        // The divider height is given in pixels, so the gap of 15 looks smaller on high-density
        // screens.
        messageList.setDividerHeight(15);

        // onCreate shows no ads directly; the deferred work it schedules is MessagesRefresher,
        // posted with the v2_addelay4 value as a millisecond delay, so a stored 3000 runs it about
        // three seconds after creation.
        handler.postDelayed(new MessagesRefresher(this), appSettings.getInt(this, "v2_addelay4"));

        // Clicks on the two action rows are handled by separate listener classes that receive this
        // activity.
        firstButton.setOnClickListener(new ContactButtonClickListener(this));
        secondButton.setOnClickListener(new SecondButtonClickListener(this));
    }

    /*-----------------------------------------------------------------------*/
    /*---- Ads related methods ---------------------------------------------*/
    /*-----------------------------------------------------------------------*/

    public void loadWebAd() {
        try {
            // View.post runs MessagesWebSetup on the UI thread once the WebView is attached,
            // whichever thread calls this; the catch only covers exceptions from post itself, not
            // those raised later inside the runnable.
            webView.post(new MessagesWebSetup(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banners are enabled only when both the screen-specific v2_adad4 flag and the shared
     * v2_newactivity flag equal 1; for example v2_adad4=1 with v2_newactivity=0 skips the call.
     */
    public void enableAdadBanners() {
        // Enable Adad Ads
        if (appSettings.getInt(this, "v2_adad4")==1 && appSettings.getInt(this, "v2_newactivity")==1) {
            try {
                Adad.enableBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks each ad flag in a fixed order and runs every enabled path, so several networks can
     * show together. The web ad also needs isOnline to be true, and the Tapsell native ad needs
     * both its screen flag and v2_tapsell_activation. Each full-screen call has its own try, so an
     * exception there still lets the later flags be checked.
     */
    public void showAllAds() {
        if (appSettings.getInt(this, "v2_hava_ad_4")==1) {
            if (appSettings.isOnline(this)) {
                loadWebAd();
            }
        }
        if (appSettings.getInt(this, "v2_tapsell_native_4")==1 && appSettings.getInt(this, "v2_tapsell_activation")==1) {
            showTapsellNativeAd();
        }
        if (appSettings.getInt(this, "v2_click4")==1) {
            showClickYabBanner();
        }
        if (appSettings.getInt(this, "v2_fullclick4")==1) {
            try {
                new ClickYabFullAd(this, "YOUR_CLICKYAB_APP_ID").show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (appSettings.getInt(this, "v2_adad4")==1) {
            showNativeAd();
        }
        if (appSettings.getInt(this, "v2_dg4")==1) {
            showDgBanner();
        }
        if (appSettings.getInt(this, "v2_rayka_4")==1) {
            showRaykaAd();
        }
        if (appSettings.getInt(this, "v2_fulldg4")==1) {
            try {
                Dgad.showRandomPopup(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (appSettings.getInt(this, "v2_full_rayka_4")==1) {
            try {
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Enable magnet native ad
        if (appSettings.getInt(this, "v2_magnet_native_4")==1) {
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
            // runOnUiThread executes BannerAdSetup at once when already on the UI thread and
            // queues it otherwise.
            runOnUiThread(new BannerAdSetup(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prepareInterstitial() {
        // Prepare Adad's interstitial ad
        try {
            // A one-element array gives the listener a count starting at 0 that it can change in
            // place; each call here creates a fresh array.
            final int[] counter = {0};
            Adad.prepareInterstitialAd(new MessagesInterstitialListener(this, counter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*---- Back key ----------------------------------------------------------*/

    @Override
    public void onBackPressed() {
        // With v2_fulladad4 at 1 the back key only starts interstitial preparation and neither
        // sets a result nor finishes here; with any other value the caller gets RESULT_OK with an
        // empty Intent and the activity closes.
        if (appSettings.getInt(this, "v2_fulladad4")==1) {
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
        // Animations are stopped before the Adad banner check, which runs with the same flags as
        // on resume.
        stopAnimations();
        enableAdadBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the static counter on Havashenas each time this screen comes back to the
        // foreground.
        Havashenas.foregroundCount = 0;
        enableAdadBanners();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so this returns true
     * only when the lookup succeeds; flags 0 asks for no extra package details.
     */
    public final boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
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
        // Runs exactly one path chosen by alternatead4: 0 loadWebAd, 1 showNativeAd, 2
        // showDgBanner, 3 showClickYabBanner, 4 showRaykaAd, 5 showTapsellNativeAd, 6
        // showMagnetNativeAd. For example, a stored 3 calls showClickYabBanner, and any value
        // outside 0 to 6 shows nothing.
        int settingsKey=appSettings.getInt(this, "alternatead4");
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
            // The layout is inflated with adParent only for layout parameters (attachToRoot
            // false), then added to clickYabContainer, so the findViewById below can reach the
            // Banner once it is in the hierarchy.
            View vs = getLayoutInflater().inflate(R.layout.clickyabbanner,adParent,false);
            clickYabContainer.addView(vs);
            clickYabContainer.setVisibility(View.VISIBLE);
            Banner banner = findViewById(R.id.nc_clickyabbannerview);
            banner.setClickYabAdListener(new MessagesClickYabListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDgBanner() {
        try {
            // Inflation and adding happen only when the layout has nc_dgmad_ads; exceptions are
            // logged, not rethrown.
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
        // MagnetBannerLoader runs on the UI thread and receives showAlternateAd as a callback.
        runOnUiThread(new MagnetBannerLoader(this, this::showAlternateAd));
    }

    public void showRaykaAd() {
        try {
            // No runnable is queued when nc_nativead is absent from the layout.
            if (raykaContainer!=null){
                runOnUiThread(new AddBannerRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Tapsell native ad
    public void showTapsellNativeAd () {
        // The template is inflated into nc_tapsell_native_container before the request, and the
        // spot id comes from the message_zone_id setting.
        LinearLayout root = findViewById(R.id.nc_tapsell_native_container);
        TapsellNativeBannerViewManager template = new TapsellNativeBannerManager.Builder()
                .setParentView(root)
                .setContentViewTemplate(R.layout.ad_parent)
                .setAppInstallationViewTemplate(R.layout.ad_parent)
                .inflateTemplate(this);
        String spotId=appSettings.getString(getApplicationContext(),"message_zone_id");
        // On a response, binding is moved to the UI thread because it changes views; on failure,
        // showAlternateAd picks another network.
        TapsellNativeBannerManager.getAd(this, spotId, new AdRequestCallback() {
            @Override
            public void onResponse(final String[] adsList) {
                runOnUiThread(new TapsellBannerBinder(MessagesActivity.this, template, spotId, adsList));
            }
            @Override
            public void onFailed(String s) {
                showAlternateAd();
            }
        });
    }

    /**
     * Each animation is cancelled and cleared from its view only when both are non-null, so this
     * can run on every pause even if no animation was started. iconAnimation serves both the icon
     * and the badge, and labelAnimation serves both the caption and the label.
     */
    public void stopAnimations() {
        if (iconAnimation != null && animatedIcon != null) {
            iconAnimation.cancel();
            animatedIcon.clearAnimation();
        }
        if (labelAnimation != null && animatedCaption != null) {
            labelAnimation.cancel();
            animatedCaption.clearAnimation();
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
