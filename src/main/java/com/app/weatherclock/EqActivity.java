/*
 * Runs an earthquake screen with two tabs, built by MainPagerAdapter over a ViewPager, and
 * surrounds it with ads from several networks, each switched on by an integer flag read from
 * AppSettings. onCreate binds the views and sets up the pager. It then schedules StartupAdRunnable
 * after a configured delay and starts a one-time push-topic subscription. When the screen was not
 * opened from another activity, it also preloads the ending ads. onBackPressed reads the state
 * those preloads leave behind (tapsellVideoReady, tapsellVideoAd, endingDialogShown) to decide
 * between playing an ad, showing a support dialog, or finishing. The public show* helpers are
 * called from showEnabledAds and showFallbackAd, and from runnables and listeners that hold this
 * activity.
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
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.clickyab.ClickYabFullAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import app.probe.ProbeStarter;
import app.weather.ui.ActivityTracker;
import app.weather.ui.EqAdListener;
import app.weather.ui.CitiesFragment;
import app.weather.ui.EqBannerRunnable;
import app.weather.ui.AirDialogListener;
import app.weather.ui.EqFinishListener;
import app.weather.ui.EqInterstitialClickListener;
import app.weather.ui.EqInterstitialListener;
import app.weather.ui.EqListFragment;
import app.weather.ui.EqWebSetupRunnable;
import app.weather.ui.EqHelloClickListener;
import app.weather.ui.AdBindingRunnable;
import app.weather.ui.LocationSettingsClickListener;
import app.weather.ui.MagnetNativeRunnable;
import app.weather.ui.MainPagerAdapter;
import app.weather.ui.NativeBannerListener;
import app.weather.ui.RaykaAdRunnable;
import app.weather.ui.ReloadHost;
import app.weather.ui.StartupAdRunnable;
import app.weather.ui.EqLoadListener;
import app.weather.ui.EqFinishDialogListener;
import app.weather.ui.TapsellDialogListener;
import app.weather.ui.AppSettings;

import com.raykaad.RaykaAds;

import ad.controller.NativeBannerHolder;
import ad.controller.AdSdk;
import ad.controller.BannerSize;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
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

public class EqActivity extends AppCompatActivity implements CitiesFragment.FragmentListener, EqListFragment.FragmentListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so runnables posted here, such as the delayed startup ad, run on the UI
     * thread.
     */
    public final Handler uiHandler = new Handler();
    public TextView backButton;
    public TextView titleText;
    public RelativeLayout exitPanel;
    public RelativeLayout footerPanel;
    public RelativeLayout dialogPanel;
    public LinearLayout adListLayout;
    public WebView adWebView;
    public RelativeLayout secondaryPanel;
    /**
     * Set to true only in the Tapsell request callback in onCreate, and then paired with
     * tapsellVideoAd. Both ending-ad branches of onBackPressed read it to decide between showing
     * an ad and finishing.
     */
    public boolean tapsellVideoReady;
    public RelativeLayout topPanel;
    public Boolean pendingExit = false;
    public TapsellAd tapsellVideoAd = null;
    public TextView messageText;
    public TextView footerText;
    public ImageView iconImage;
    public Animation fadeInAnimation, fadeOutAnimation;
    public AnimationSet animationSet = new AnimationSet(false);
    public RelativeLayout bannerPanel;
    public RelativeLayout contentPanel;
    /**
     * Becomes true when onBackPressed attaches ad buttons to its dialog. Later in the same call it
     * decides two things: whether the dialog is shown, and whether the Tapsell Plus fallback
     * finishes the activity.
     */
    public boolean endingDialogShown = false;
    public RelativeLayout endingPanel;
    public RelativeLayout raykaAdContainer;
    /**
     * Used only by SubscribeTopicsTask, from its background thread, to record each state topic it
     * subscribes to.
     */
    public ActivityTracker topicManager = new ActivityTracker();
    /**
     * Every ad, location and subscription switch in this activity is an integer read through
     * getInt(context, key) and compared with 1, so any other stored value counts as off.
     */
    public AppSettings configStore = new AppSettings();
    public RelativeLayout dgAdContainer;
    /**
     * Filled from the "isFromActivity" intent extra, which defaults to false. When true, ending
     * ads are not preloaded, and back press returns RESULT_OK instead of going through the ad
     * flow.
     */
    public Boolean isfromActivity = false;
    public Toolbar toolbar;

    /**
     * Posting to the web view queues EqWebSetupRunnable on the UI thread. If adWebView has not
     * been bound yet, the resulting exception is caught and only printed.
     */
    public void showWebAd() {
        try {
            adWebView.post(new EqWebSetupRunnable(this));
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }

    public void enableAdadBanners() {
        // Adad banners need both the Adad flag and the new-activity flag; with either one off,
        // this method does nothing.
        if (configStore.getInt(this, "v2_adad17") == 1 && configStore.getInt(this, "v2_newactivity") == 1) {
            try {
                Adad.enableBannerAds();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
    }

    /**
     * Each network is checked independently, so several ads can show in a single call. The web ad
     * also needs configStore.isOnline, and the Tapsell and Tapsell Plus entries also need their
     * activation flags. showTapsellNative and showTapsellPlusNative have no try of their own, so
     * an exception from them ends this method before any later network is tried.
     */
    public void showEnabledAds() {
        if (configStore.getInt(this, "v2_hava_ad_17") == 1 && configStore.isOnline(this)) {
            showWebAd();
        }
        if (configStore.getInt(this, "v2_tapsell_native_17") == 1 && configStore.getInt(this, "v2_tapsell_activation") == 1) {
            showTapsellNative();
        }
        if (configStore.getInt(this, "v2_tapsell_plus_native_17") == 1 && configStore.getInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapsellPlusNative();
        }
        if (configStore.getInt(this, "v2_tapsell_plus_mobile_17") == 1 && configStore.getInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapsellPlusBanner();
        }
        if (configStore.getInt(this, "v2_click17") == 1) {
            showClickYabAd();
        }
        if (configStore.getInt(this, "v2_fullclick17") == 1) {
            // Full-screen ads are wrapped one by one so that a failure in one network still lets
            // the following networks run.
            try {
                (new ClickYabFullAd(this, "YOUR_CLICKYAB_ZONE_ID")).show();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
        if (configStore.getInt(this, "v2_adad17") == 1) {
            showAdadAd();
        }
        if (configStore.getInt(this, "v2_dg17") == 1) {
            showDgNativeAd();
        }
        if (configStore.getInt(this, "v2_rayka_17") == 1) {
            showRaykaAd();
        }
        if (configStore.getInt(this, "v2_fulldg17") == 1) {
            try {
                Dgad.showRandomPopup(this);
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
        if (configStore.getInt(this, "v2_full_rayka_17") == 1) {
            try {
                // The full-screen ad is prepared and then shown in the same call, so whether
                // anything appears depends on what RaykaAds can show right after
                // prepareFullscreenAd returns.
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
        if (configStore.getInt(this, "v2_magnet_native_17") == 1) {
            // showMagnetNativeAd has no exception handling of its own, so it is guarded here;
            // showFallbackAd calls it without this guard.
            try
        {
            showMagnetNativeAd();
        }
        catch (Exception ex1)
        {
            ex1.printStackTrace();
        }

        }
    }

    public void showAdadAd() {
        try {
            // ReloadHost is run on the UI thread; if the caller is already on the UI thread,
            // runOnUiThread runs it at once instead of queueing it.
            runOnUiThread(new ReloadHost(this));
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }

    // Shows the ad network selected by the configured fallback index
    public void showFallbackAd() {
        // The stored index maps to one network: 0 web, 1 Adad, 2 Dg native, 3 ClickYab, 4 Rayka, 5
        // Tapsell native, 6 Magnet, 7 Tapsell Plus native, 8 Tapsell Plus banner. For example,
        // alternatead17 = 3 reaches showClickYabAd after four failed comparisons, and any value
        // outside 0 to 8 shows nothing. Unlike showEnabledAds, the per-network flags and the
        // online check are not consulted here; only the activation checks inside the Tapsell
        // helpers apply.
        int selection = configStore.getInt(this, "alternatead17");
        if (selection == 0) {
            this.showWebAd();
        } else {
            if (selection == 1) {
                this.showAdadAd();
            } else {
                if (selection == 2) {
                    showDgNativeAd();
                } else {
                    if (selection == 3) {
                        showClickYabAd();
                    } else {
                        if (selection == 4) {
                            showRaykaAd();
                        } else {
                            if (selection == 5) {
                                showTapsellNative();
                            } else {
                                if (selection == 6) {
                                    showMagnetNativeAd();
                                } else {
                                    if (selection == 7) {
                                        showTapsellPlusNative();
                                    } else {
                                        if (selection == 8) {
                                            showTapsellPlusBanner();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The ad flow runs only for a screen started without the isFromActivity extra and with
        // v2_eq_endingad set to 1. Every other case falls through to the plain RESULT_OK finish at
        // the bottom.
        if (isfromActivity == false && configStore.getInt(this, "v2_eq_endingad") == 1)
        {
            AlertDialog dialog = new AlertDialog.Builder(EqActivity.this).create();
            dialog.setMessage("آیا مایلید از هواشناس حمایت کنید؟");
            dialog.setTitle("حمایت از هواشناس");
            dialog.setIcon(android.R.drawable.ic_menu_info_details);
            // Tapsell video branch: it needs the ad object cached by onCreate and the ready flag.
            // With v2_videoending_dialog set to 1, it only attaches Yes and No buttons and leaves
            // showing them to the block at the end of the method. Otherwise it plays the video
            // right away.
            if (configStore.getInt(this, "v2_videoendingtapsell17") == 1 && configStore.getInt(this, "v2_tapsell_activation") == 1) {
                if (tapsellVideoAd != null && tapsellVideoReady) {
                    if (configStore.getInt(this, "v2_videoending_dialog") == 1) {
                        endingDialogShown = true;
                        dialog.setButton(
                                DialogInterface.BUTTON_POSITIVE,
                                " بله می‌خوام ",
                                new TapsellDialogListener(this));
                        dialog.setButton(
                                DialogInterface.BUTTON_NEGATIVE,
                                " نه! ",
                                new EqFinishDialogListener(this));
                    } else {
                        // The video plays with back navigation disabled, in immersive mode, with a
                        // confirmation dialog turned on; the open and close callbacks only send
                        // events through Havashenas.getInstance().
                        TapsellShowOptions showOptions = new TapsellShowOptions();
                        showOptions.setBackDisabled(true);
                        showOptions.setImmersiveMode(true);
                        showOptions.setRotationMode(1);
                        showOptions.setShowDialog(true);
                        tapsellVideoAd.show(EqActivity.this, showOptions, new TapsellAdShowListener() {
                            @Override
                            public void onOpened(TapsellAd tapsellAd) {
                                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Started", "");
                            }

                            @Override
                            public void onClosed(TapsellAd tapsellAd) {
                                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Closed", "");
                            }
                        });
                    }
                } else {
                    // finish() only schedules the close. The method keeps running, so the Tapsell
                    // Plus check below is still evaluated after this.
                    this.finish();
                }
            }
            // The Tapsell Plus branch is evaluated whether or not the Tapsell branch above ran. It
            // reuses the same tapsellVideoReady flag, so with both networks enabled, one ready ad
            // can lead both branches to attach buttons to the same dialog, and the later setButton
            // calls replace the earlier ones.
            if (configStore.getInt(this, "v2_interstitial_tapsell_plus_17") == 1 && configStore.getInt(this, "v2_tapsell_plus_activation") == 1) {
                if (tapsellVideoReady) {
                    if (configStore.getInt(this, "v2_videoending_dialog") == 1) {
                        endingDialogShown = true;
                        dialog.setButton(
                                DialogInterface.BUTTON_POSITIVE,
                                " بله می‌خوام ",
                                new EqInterstitialClickListener(this));
                        dialog.setButton(
                                DialogInterface.BUTTON_NEGATIVE,
                                " نه! ",
                                new EqFinishListener(this));
                    } else {
                        // The ad is shown for the zone id stored under
                        // ending_Interstitial_tapsell_plus_17, the same key onCreate used with
                        // AdSdk.cacheAd, so showing depends on that earlier cache request.
                        AdSdk.showVideoAd(this, configStore.getString(getApplicationContext(), "ending_Interstitial_tapsell_plus_17"), new EqInterstitialListener(this));
                    }
                } else
                {
                    if (isfromActivity == false)
                    {
                        finish();
                    }
                }
            } else if (!endingDialogShown) {
                // Tapsell Plus off: finish unless the video branch above attached the dialog buttons.
                this.finish();
            }
            // Trace: with v2_videoendingtapsell17, the Tapsell activation flag and
            // v2_videoending_dialog all set to 1, and a ready ad, the buttons are attached and
            // endingDialogShown becomes true. With Tapsell Plus off, the finish above is then
            // skipped, and the dialog is shown here.
            if (configStore.getInt(this, "v2_videoending_dialog") == 1 && endingDialogShown) {
                dialog.show();
                // The dialog's message and button views only exist after show(), so they are
                // looked up and restyled after this point. If any of the three is missing, the
                // method returns and the dialog keeps its default look.
                Typeface robotoRegularFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");
                TextView dialogMessageText = dialog.findViewById(android.R.id.message);
                TextView positiveButtonText = dialog.findViewById(android.R.id.button1);
                TextView negativeButtonText = dialog.findViewById(android.R.id.button2);
                if (dialogMessageText == null || positiveButtonText == null || negativeButtonText == null) {
                    return;
                }
                dialogMessageText.setTypeface(robotoRegularFont);
                positiveButtonText.setTypeface(robotoRegularFont);
                negativeButtonText.setTypeface(robotoRegularFont);
                // Sizes are given in dip, so they scale with screen density rather than with the
                // user's font-size setting.
                dialogMessageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                dialogMessageText.setTextColor(Color.parseColor("#565656"));
                positiveButtonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                negativeButtonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            }
        }
        else
        {
            Intent returnIntent = new Intent();
            // The empty result intent only tells the caller that the screen closed normally; no
            // data goes back.
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eq);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        }

        // Reading the extras is wrapped so that a malformed intent leaves isfromActivity false
        // instead of crashing startup.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                 isfromActivity = extras.getBoolean("isFromActivity",false);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The probe starts only when both speed flags are 1, and it receives the application
        // context so that it does not hold on to this activity.
        if (configStore.getInt(this, "v3_speed_enabled2") == 1 && configStore.getInt(this, "v3_speed_enabled") == 1) {
            try {
                ProbeStarter.initialize(this.getApplicationContext());
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }

        // All panels are bound before any ad code is scheduled; the show* helpers and the delayed
        // runnables read these fields and assume onCreate has already filled them.
        adWebView = findViewById(R.id.WebAdView);
        contentPanel = findViewById(R.id.contentPanel);
        footerPanel = findViewById(R.id.footerPanel);
        dialogPanel = findViewById(R.id.dialogPanel);
        adListLayout = findViewById(R.id.adList);
        secondaryPanel = findViewById(R.id.secondaryPanel);
        bannerPanel = findViewById(R.id.adPanel);
        dgAdContainer = findViewById(R.id.dgAdPanel);
        raykaAdContainer = findViewById(R.id.raykaAdPanel);
        topPanel = findViewById(R.id.topPanel);
        backButton = findViewById(R.id.backButton);
        exitPanel = findViewById(R.id.exitPanel);
        endingPanel = findViewById(R.id.endingPanel);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, which requires a theme without its own action bar.
        // Its default title (the app name) stays hidden: the screen draws its own title and back text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The two fonts are loaded from assets: the heavy one is used for the title and the
        // regular one for the back text; tabs and dialogs load the regular font again on their
        // own.
        Typeface robotoBlackFont = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
        Typeface robotoRegularFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");

        titleText = findViewById(R.id.titleText);


        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        // The adapter must be set before setupWithViewPager below, because TabLayout builds one
        // tab per adapter page; the custom tab views can only be attached once those tabs exist.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));


        backButton.setTypeface(robotoRegularFont);
        titleText.setTypeface(robotoBlackFont);
        titleText.setText("هشدار زلزله");
        backButton.setText("بازگشت");

        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflating with a null parent drops any layout params on the custom_tab root. The
            // root must be a TextView, or the cast fails and onCreate crashes.
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            Typeface tabTypeface = Typeface.createFromAsset(getAssets(), "yekan.ttf");
            tab.setTypeface(tabTypeface);
            // Tab 0 gets the earthquake-alert label and every later tab gets the earthquake-list
            // label, so a pager with more than two pages would repeat the list label.
            if (i == 0) {
                tab.setText("هشدار زلزله");
            } else {
                tab.setText("لیست زلزله‌ها");
            }
            tabLayout.getTabAt(i).setCustomView(tab);
        }

        // The screen opens on page index 1, the list tab, rather than the first tab.
        viewPager.setCurrentItem(1);

        // The delay is read as milliseconds from v2_addelay17; StartupAdRunnable holds this
        // activity and runs on the main thread when the delay is up.
        uiHandler.postDelayed(new StartupAdRunnable(this), configStore.getInt(this, "v2_addelay17"));


        try {
            // Subscription runs only while the stored subscribed marker is 0 and Play services
            // report SUCCESS, so a device without Play services tries again on every onCreate.
            if (configStore.getTopicsSubscribed(this) == 0 &&
                    GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // From Honeycomb on, the thread pool executor lets this task run alongside
                    // other AsyncTasks instead of waiting in the default serial queue.
                    new SubscribeTopicsTask().executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new SubscribeTopicsTask().execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }




        // Ending ads are preloaded under the same isfromActivity test that onBackPressed uses, so
        // screens opened from another activity never load them.
        if (isfromActivity == false)
        {
            // The exit panel is shown and the ending panel is hidden here; when isfromActivity is
            // true, both keep the visibility set by the layout.
            exitPanel.setVisibility(View.VISIBLE);
            endingPanel.setVisibility(View.GONE);

            if (configStore.getInt(this, "v2_tapsell_plus_activation") == 1 && configStore.getInt(this, "v2_interstitial_tapsell_plus_17") == 1) {
                // The Tapsell Plus interstitial is cached ahead of time for the back-press branch;
                // EqLoadListener receives the result.
                AdSdk.cacheAd(this, configStore.getString(getApplicationContext(), "ending_Interstitial_tapsell_plus_17"), new EqLoadListener(this));
            }
            // Because && binds tighter than ||, a video is requested either when both the Tapsell
            // activation flag and v2_videoendingtapsell17 are 1, or when v2_videobacktapsell17
            // alone is 1.
            if (configStore.getInt(this, "v2_tapsell_activation") == 1 && configStore.getInt(this, "v2_videoendingtapsell17") == 1 || configStore.getInt(this, "v2_videobacktapsell17") == 1) {
                // For Video ad
                TapsellAdRequestOptions options = new TapsellAdRequestOptions(1);
                // Only onAdAvailable changes state. Errors, no ad, no network or expiry leave
                // tapsellVideoReady false, so back press skips the Tapsell video and finishes
                // instead.
                Tapsell.requestAd(EqActivity.this, configStore.getString(getApplicationContext(), "ending_video_tapsell_17"), options, new TapsellAdRequestListener() {
                    @Override
                    public void onError(String s) {
                    }

                    @Override
                    public void onNoAdAvailable() {
                    }

                    @Override
                    public void onExpiring(TapsellAd tapsellAd) {
                    }

                    @Override
                    public void onAdAvailable(TapsellAd tapsellAd) {
                        // The ready flag and the ad object are set together; onBackPressed checks
                        // both before playing the ad.
                        tapsellVideoReady = true;
                        tapsellVideoAd = tapsellAd;

                        // setRewardListener is a static call, so the finish-event listener is
                        // registered with Tapsell as a whole rather than with this single ad, and
                        // each available ad registers it again.
                        Tapsell.setRewardListener(new TapsellRewardListener() {
                            @Override
                            public void onAdShowFinished(TapsellAd tapsellAd, boolean rewarded) {
                                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Finished", "");
                            }
                        });
                    }

                    @Override
                    public void onNoNetwork() {
                    }
                });




            }

        }
        // The exit panel listener is attached whether or not the panel was made visible above.
        exitPanel.setOnClickListener(new EqHelloClickListener(this));
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it invoke the method annotated with
        // @AfterPermissionGranted(1) once request code 1 is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {



        super.onResume();
        // Because this runs on every resume, the permission request and the location dialog below
        // can appear again each time the user comes back, for as long as the condition holds.
        if (configStore.getInt(this, "v2_air_activity_gps") == 1) {
            requestLocationPermissionFirst();
        }
        // Each provider check is guarded on its own, so an exception from one leaves only that
        // provider counted as disabled. If both flags are 1 and a provider is enabled, the
        // permission request runs twice in one resume.
        if (configStore.getInt(this, "v2_air_activity_gps_android_service") == 1) {
            LocationManager locationService = (LocationManager)
                    getSystemService(
                            Context.LOCATION_SERVICE);
            boolean isGpsAvailable = false;
            try {
                isGpsAvailable = locationService.isProviderEnabled(
                        LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
            }
            boolean isNetworkAvailable = false;
            try {
                isNetworkAvailable = locationService.isProviderEnabled(
                        LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
            }
            // One enabled provider, GPS or network, is enough to go on to the permission request;
            // the dialog appears only when both are off.
            if (isGpsAvailable || isNetworkAvailable) {
                requestLocationPermissionFirst();
            }
            else
            {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("به نظر می‌رسد که سرویس Location دستگاه شما روشن نمی‌باشد. برای دریافت دقیق اطلاعات متناسب با مکان فعلی شما، باید آن را فعال نمایید.");
                // The dialog cannot be dismissed by back or by an outside tap, so it closes only
                // through one of its buttons. The negative button is added only when
                // v2_location_service_cancel_dialog is 1.
                dialog.setCancelable(false);
                dialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        " فعال‌سازی ",
                        new LocationSettingsClickListener(this));


                if (configStore.getInt(this, "v2_location_service_cancel_dialog") == 1)
                {
                    dialog.setButton(
                            DialogInterface.BUTTON_NEGATIVE,
                            " بی‌خیال ",
                            new AirDialogListener(this));
                }


                dialog.show();


                // The regular font loaded on this line is not applied; the second copy of the same
                // asset styles the dialog views, and they are styled only when all three views are
                // found.
                Typeface robotoRegularFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");

                Typeface translationrobotoregularFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");
                TextView dialogTitleText = dialog.findViewById(android.R.id.message);

                TextView positiveButtonText = dialog.findViewById(android.R.id.button1);

                TextView negativeButtonText = dialog.findViewById(android.R.id.button2);

                if (dialogTitleText != null && positiveButtonText != null && negativeButtonText != null) {
                    dialogTitleText.setTypeface(translationrobotoregularFont);
                    positiveButtonText.setTypeface(translationrobotoregularFont);
                    negativeButtonText.setTypeface(translationrobotoregularFont);
                }

                // The event is sent each time the dialog is shown, so one user can produce several
                // events over repeated resumes.
                Havashenas.getInstance().sendEvent("Location_Service", "GPS Not Enabled Alert", "");
            }
        }
    }

    public void showClickYabAd() {
        try {
            // EqBannerRunnable runs on the UI thread, immediately when the caller is already on
            // it.
            runOnUiThread(new EqBannerRunnable(this));
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }

    public void showDgNativeAd() {
        try {
            // When the Dg container is missing, nothing happens. Otherwise each call inflates and
            // adds another copy of dg_native_ad; adListLayout is passed only to supply layout
            // params, and attachToRoot is false.
            if (dgAdContainer != null) {
                LayoutInflater inflater =
                        (LayoutInflater) getLayoutInflater();
                View dgAdHolder;
                android.view.ViewGroup rootView = adListLayout;
                dgAdHolder = inflater.inflate(R.layout.dg_native_ad,
                        rootView, false);
                dgAdContainer.addView(dgAdHolder);
                dgAdContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }

    public void showMagnetNativeAd(){
        // There is no exception handling here, so callers decide whether a failure in
        // MagnetNativeRunnable setup can propagate.
        runOnUiThread(new MagnetNativeRunnable(this));
    }

    @AfterPermissionGranted(1)
    public void requestLocationPermissionFirst() {
        String[] perms = { Manifest.permission.ACCESS_FINE_LOCATION };

        // When the permission is already held, nothing happens. Otherwise EasyPermissions shows
        // the rationale and requests code 1, and after a grant the @AfterPermissionGranted(1)
        // annotation brings control back here, where hasPermissions is now true and the method
        // returns.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this,
                    "برای نمایش صحیح اطلاعات متناسب با مکان فعلی شما، دسترسی به مجوز Location الزامی است. لطفا با درخواست موافقت نمایید.",
                    1, perms);
        }
    }

    public void showRaykaAd() {
        try {
            // RaykaAdRunnable is queued only when the Rayka container was found in the layout.
            if (raykaAdContainer != null) {
                runOnUiThread(new RaykaAdRunnable(this));
            }
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }

    public void showTapsellPlusBanner() {
        try {
            // The activation flag is checked again here because showFallbackAd reaches this method
            // without the check in showEnabledAds. The container is made visible before the 320x50
            // banner for the eq_plus_standard_zone_id zone is requested.
            if (configStore.getInt(this, "v2_tapsell_plus_activation") == 1) {
                ViewGroup viewContainer = findViewById(R.id.tapsellPlusBanner);
                viewContainer.setVisibility(View.VISIBLE);
                AdSdk.showBanner(this, viewContainer, configStore.getString(getApplicationContext(), "eq_plus_standard_zone_id"), BannerSize.BANNER_320x50, new EqAdListener(this));
            }
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
    }

    public void showTapsellPlusNative() {
        if (configStore.getInt(this, "v2_tapsell_plus_activation") == 1) {
            // Tapsell Plus native and classic Tapsell native both render into the same
            // TapsellAdView container and the same native_tapsell_ad template, so enabling both
            // puts two banners into one layout.
            LinearLayout bannerContainer = findViewById(R.id.TapsellAdView);
            bannerContainer.setVisibility(View.VISIBLE);
            NativeBannerHolder holder = AdSdk.createNativeBanner(EqActivity.this, bannerContainer, R.layout.native_tapsell_ad);
            String eqZoneId = configStore.getString(getApplicationContext(), "eq_plus_zone_id");
            // NativeBannerListener receives the holder, the zone id and the container so that it
            // can fill the holder once the ad for that zone arrives.
            AdSdk.showAdWithListener(EqActivity.this, eqZoneId, new NativeBannerListener(this, holder, eqZoneId, bannerContainer));
        }
    }

    public void showTapsellNative() {
        if (configStore.getInt(this, "v2_tapsell_activation") == 1) {
            // For Native ad
            LinearLayout rootLayout = findViewById(R.id.TapsellAdView);
            // The same template is used for both content ads and app-install ads, so both kinds
            // render with one layout.
            TapsellNativeBannerViewManager tapsellNativeBannerViewManager = new TapsellNativeBannerManager.Builder()
                    .setParentView(rootLayout)
                    .setContentViewTemplate(R.layout.native_tapsell_ad)
                    .setAppInstallationViewTemplate(R.layout.native_tapsell_ad)
                    .inflateTemplate(this);


            String eqzoneID = configStore.getString(getApplicationContext(), "eq_zone_id");
            // EqNativeAdCallback receives the view manager, the zone id and the root layout so
            // that the fetched ad can be bound into the views inflated above.
            TapsellNativeBannerManager.getAd(this, eqzoneID, new EqNativeAdCallback(this, tapsellNativeBannerViewManager, eqzoneID, rootLayout));
        }

    }


        // Subscribes to the earthquake push topics once and records that it was done
        class SubscribeTopicsTask extends AsyncTask<Void, Integer, Boolean> {

        public SubscribeTopicsTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs on a background thread. "eq_danger_all" is subscribed without being registered with
         * topicManager, while each topic from eq_state_1 to eq_state_38 is first registered and
         * then subscribed.
         */
        @Override
        public Boolean doInBackground(Void... arg0) {
            FirebaseMessaging.getInstance().subscribeToTopic("eq_danger_all");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_1");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_1");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_2");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_2");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_3");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_3");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_4");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_4");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_5");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_5");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_6");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_6");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_7");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_7");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_8");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_8");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_9");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_9");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_10");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_10");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_11");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_11");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_12");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_12");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_13");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_13");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_14");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_14");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_15");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_15");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_16");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_16");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_17");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_17");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_18");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_18");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_19");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_19");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_20");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_20");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_21");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_21");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_22");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_22");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_23");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_23");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_24");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_24");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_25");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_25");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_26");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_26");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_27");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_27");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_28");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_28");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_29");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_29");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_30");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_30");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_31");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_31");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_32");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_32");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_33");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_33");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_34");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_34");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_35");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_35");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_36");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_36");


            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_37");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_37");

            EqActivity.this.topicManager.registerTopic(EqActivity.this, "eq_state_38");
            FirebaseMessaging.getInstance().subscribeToTopic("eq_state_38");

            // The marker is written only after every call above has returned. subscribeToTopic
            // returns its Task without waiting on it, so the marker records that the requests were
            // made, not that they succeeded. An exception thrown earlier leaves the marker at 0,
            // so the next onCreate tries again.
            EqActivity.this.configStore.setTopicsSubscribed(EqActivity.this, 1);

            // The result is unused; onPostExecute ignores it, so null is enough.
            return null;
        }

        @Override
        public void onPostExecute(Boolean result) {

        }

    }

}
