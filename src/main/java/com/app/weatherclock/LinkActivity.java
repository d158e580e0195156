/*
 * Shows a web page whose address comes from remote settings in a WebView under a loading overlay,
 * and fills the surrounding layout with ads from several ad SDKs. Each placement is switched on
 * only when an integer setting read through remoteConfig equals 1. onCreate binds the views,
 * starts the spinning logo, loads the page and schedules delayed runnables on the shared handler
 * that hide the overlay, refresh and prepare the ending ads. onBackPressed reads readiness flags
 * that helper listeners built with this activity can update, and decides whether to offer a video
 * through a dialog, play it directly, or finish. showAlternateAd picks a single placement by
 * number and is handed to the Magnet loader as its fallback.
 */
package com.app.weatherclock;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import com.clickyab.Banner;
import com.clickyab.ClickYabFullAd;

import app.weather.ui.LinkAdadBannerRunnable;
import app.weather.ui.LinkBannerRunnable;
import app.weather.ui.HideLoadingRunnable;
import app.weather.ui.LinkRefreshRunnable;
import app.weather.ui.AdLoadingTask;
import app.weather.ui.LinkMainWebViewClient;
import app.weather.ui.LinkAnimClickListener;
import app.weather.ui.LinkDialogListener;
import app.weather.ui.LinkFinishClickListener;
import app.weather.ui.VideoAdClickListener;
import app.weather.ui.LinkAdadFinishDialogListener;
import app.weather.ui.LinkTapsellVideoDialogListener;
import app.weather.ui.FinishClickListener;
import app.weather.ui.LinkInterstitialDialogListener;
import app.weather.ui.LinkFinishDialogListener;
import app.weather.ui.LinkInterstitialCallback;
import app.weather.ui.LinkVideoClickListener;
import app.weather.ui.VideoCancelListener;
import app.weather.ui.LinkTapsellListener;
import app.weather.ui.AppSettings;
import app.weather.ui.LinkPageLoader;
import app.weather.ui.LinkInterstitialListener;
import app.weather.ui.LinkAdCallback;
import app.weather.ui.LinkAdListener;
import app.weather.ui.MagnetBannerLoader;
import app.weather.ui.ClickYabListener;
import app.weather.ui.TemperatureConverter;

import com.raykaad.RaykaAds;

import ad.controller.NativeBannerHolder;
import ad.controller.AdSdk;
import ad.controller.BannerSize;

import ir.talriza.client.Adad;
import ir.talriza.client.InterstitialAdListener;
import ir.dgad.Dgad;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

public class LinkActivity extends AppCompatActivity {

    /**
     * These text, icon and animation fields are not assigned in this class; stopAnimations touches
     * a view only when both it and the matching animation are non-null.
     */
    public TextView primaryText;
    public TextView secondaryText;

    public RelativeLayout backButton;
    public RelativeLayout overlayLayout;

    public ImageView primaryIcon;
    public ImageView secondaryIcon;
    public ImageView logoImage;

    public TextView backLabel;
    public TextView hintText;

    public Animation textAnimation;
    public Animation imageAnimation;

    public LinearLayout inflaterParent;

    public RelativeLayout raykaContainer;
    public RelativeLayout dgContainer;
    public RelativeLayout bannerContainer;

    public RelativeLayout nativeContainer;
    public RelativeLayout loadingLayout;
    public RelativeLayout footerLayout;
    public RelativeLayout contentLayout;

    public WebView adWebView;
    public WebView mainWebView;

    /**
     * Created while the activity is constructed on the main thread, so every runnable posted here
     * runs on the UI thread and may touch views.
     */
    public final Handler handler = new Handler();
    /**
     * Gates both the Tapsell video branch, together with a non-null tapsellAd, and the two Tapsell
     * Plus branches in onBackPressed.
     */
    public boolean tapsellReady = false;
    public TapsellAd tapsellAd = null;
    /**
     * Starts true and is cleared by the first back press that enters the ending-ad flow, so any
     * later press goes straight to finish().
     */
    public boolean showEndingAd = true;
    /**
     * Checked in onBackPressed before an Adad closable video is offered or played.
     */
    public boolean adadVideoReady = false;
    /**
     * Set whenever a ready video provider attaches dialog buttons; the dialog is shown only when
     * this is true.
     */
    public boolean showEndingDialog = false;
    public int pendingCount = 0;
    public TemperatureConverter adConfig = new TemperatureConverter();
    public AppSettings remoteConfig = new AppSettings();

    /**
     * Passed to Adad.prepareInterstitialAd on back press, so its callbacks receive the
     * interstitial events.
     */
    public InterstitialAdListener adadListener = new LinkInterstitialListener(this);

    /**
     * Posts LinkPageLoader to the ad WebView's message queue, so it runs on the UI thread once the
     * view can handle it; failures are only printed.
     */
    public void showWebAd() {
        try {
            adWebView.post(new LinkPageLoader(this));
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * All three settings must equal 1 for banner ads to be enabled; onPause and onResume both call
     * this, so the setting is applied again on each visibility change.
     */
    public void enableAdadBanner() {
        if (remoteConfig.getInt(this, "v2_adad_activation") == 1) {
            if (remoteConfig.getInt(this, "v2_adad11") == 1) {
                if (remoteConfig.getInt(this, "v2_newactivity") == 1) {
                    try {
                        Adad.enableBannerAds();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Rotates 20000 degrees about the logo's centre over 300000 ms, about 55 turns in five
     * minutes, so the logo keeps spinning for as long as the overlay is likely to be visible. Each
     * setInterpolator call replaces the previous one, so the decelerating curve set last is the
     * one used. fillAfter keeps the final angle once the animation ends.
     */
    public void startLogoRotation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 20000,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setInterpolator(new DecelerateInterpolator());

        rotateAnimation.setDuration(300000);
        rotateAnimation.setFillAfter(true);

        logoImage.startAnimation(rotateAnimation);
    }

    /**
     * Runs every enabled placement one after another, with no early return, so several banners and
     * full-screen ads can appear at once. The web ad also needs isOnline, and the Tapsell
     * placements also need their activation settings. The full-screen and Magnet calls each have
     * their own try block, so a failure in one does not skip the rest.
     */
    public void showAds() {
        if (this.remoteConfig.getInt(this, "v2_hava_ad_11") == 1 && this.remoteConfig.isOnline(this)) {
            showWebAd();
        }
        if (this.remoteConfig.getInt(this, "v2_tapsell_native_11") == 1 && this.remoteConfig.getInt(this, "v2_tapsell_activation") == 1) {
            showTapsellNative();
        }

        if (this.remoteConfig.getInt(this, "v2_tapsell_plus_native_11") == 1 && this.remoteConfig.getInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapsellPlusNative();
        }

        if (this.remoteConfig.getInt(this, "v2_tapsell_plus_mobile_11") == 1 && this.remoteConfig.getInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapsellPlusBanner();
        }

        if (this.remoteConfig.getInt(this, "v2_click11") == 1) {
            showClickYabBanner();
        }
        if (this.remoteConfig.getInt(this, "v2_fullclick11") == 1) {
            try {
                // Built and shown in one step; any exception from the SDK is printed and the
                // remaining placements still run.
                ClickYabFullAd fullAd = new ClickYabFullAd(this, "YOUR_CLICKYAB_TOKEN");
                fullAd.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        if (this.remoteConfig.getInt(this, "v2_adad11") == 1) {
            showAdadAd();
        }
        if (this.remoteConfig.getInt(this, "v2_dg11") == 1) {
            showDgBanner();
        }
        if (this.remoteConfig.getInt(this, "v2_rayka_11") == 1) {
            showRaykaAd();
        }
        if (this.remoteConfig.getInt(this, "v2_fulldg11") == 1) {
            try {
                Dgad.showRandomPopup(this);
            } catch (Exception error) {
                error.printStackTrace();
            }
        }
        if (this.remoteConfig.getInt(this, "v2_full_rayka_11") == 1) {
            try {
                // The full-screen ad is prepared and then shown straight away in the same call
                // chain.
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (this.remoteConfig.getInt(this, "v2_magnet_native_11") == 1) {
            try {
                showMagnetNative();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * runOnUiThread runs the banner runnable at once when already on the UI thread, and posts it
     * otherwise.
     */
    public void showAdadAd() {
        try {
            runOnUiThread(new LinkAdadBannerRunnable(this));
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * With the ending-ad setting off, or on any press after the first, the activity simply
     * finishes. Otherwise a single AlertDialog is built and each provider block below may attach
     * buttons to it, play an ad directly, or mark finishPending. AlertDialog.setButton replaces
     * any button already set for the same slot, so when several video providers are ready the last
     * one in this order owns both buttons: Rayka, Adad, Tapsell, Tapsell Plus interstitial,
     * Tapsell Plus video.
     */
    @Override
    public void onBackPressed() {
        // The ending ad is offered only on the first back press
        if (remoteConfig.getInt(this, "v2_endingad11") == 1 && showEndingAd) {
            // Created up front but only shown at the end, when the dialog setting is 1 and some
            // provider has set its buttons.
            AlertDialog dialog = new AlertDialog.Builder(this).create();

            dialog.setMessage("آیا مایلید با دیدن ویدئوی تبلیغاتی از هواشناس حمایت کنید؟");
            dialog.setTitle("حمایت از هواشناس");
            dialog.setIcon(android.R.drawable.ic_menu_info_details);
            // Records that a checked video provider had nothing ready. It is acted on only when no
            // dialog is shown.
            boolean finishPending = false;

            // When a Rayka video is ready, the dialog setting decides between offering it through
            // the buttons and playing it at once. When it is not ready, the activity finishes at
            // the end unless a later provider shows the dialog.
            if (remoteConfig.getInt(this, "v2_videoending_rayka11") == 1) {
                try {
                    if (RaykaAds.isVideoAdReady(this)) {
                        if (remoteConfig.getInt(this, "v2_videoending_dialog") == 1) {
                            showEndingDialog = true;
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, " بله می\u200cخوام ", new LinkDialogListener(this));
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " نه! ", new LinkFinishClickListener(this));
                        } else {
                            RaykaAds.showVideoAd(this);
                        }
                    } else {
                        // When RaykaAds.isVideoAdReady returns false, the activity finishes after
                        // the later providers in this method run, unless one of them attaches
                        // dialog buttons.
                        finishPending = true;
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }

            // The full-screen providers below run whenever their setting is on. They neither set
            // dialog buttons nor change finishPending.
            if (remoteConfig.getInt(this, "v2_fullendingdg11") == 1) {
                try {
                    Dgad.showFullAd(this);
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }

            if (remoteConfig.getInt(this, "v2_fullending_rayka_11") == 1) {
                try {
                    RaykaAds.prepareFullscreenAd(this);
                    RaykaAds.showFullscreenAd(this);
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }

            if (remoteConfig.getInt(this, "v2_fullendingclick11") == 1) {
                try {
                    new ClickYabFullAd(this, "YOUR_CLICKYAB_TOKEN").show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Both Adad blocks also need the Adad activation setting. The interstitial is only
            // prepared here, and what happens next is left to adadListener.
            if (remoteConfig.getInt(this, "v2_adad_activation") == 1) {
                if (remoteConfig.getInt(this, "v2_fullendingadad11") == 1) {
                    try {
                        Adad.prepareInterstitialAd(adadListener);
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                }

                if (remoteConfig.getInt(this, "v2_videoendingadad11") == 1) {
                    try {
                        if (adadVideoReady) {
                            if (remoteConfig.getInt(this, "v2_videoending_dialog") == 1) {
                                showEndingDialog = true;
                                dialog.setButton(DialogInterface.BUTTON_POSITIVE, " بله می\u200cخوام ", new VideoAdClickListener(this));
                                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " نه! ", new LinkAdadFinishDialogListener(this));
                            } else {
                                Adad.showClosableVideoAd(this);
                            }
                        } else {
                            finishPending = true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }


            // A Tapsell video needs both a stored ad and the ready flag; if either is missing,
            // finishPending is set instead.
            if (remoteConfig.getInt(this, "v2_tapsell_activation") == 1) {
                if (remoteConfig.getInt(this, "v2_videoendingtapsell11") == 1) {
                    if (tapsellAd != null && tapsellReady) {
                        if (remoteConfig.getInt(this, "v2_videoending_dialog") == 1) {
                            showEndingDialog = true;
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, " بله می\u200cخوام ", new LinkTapsellVideoDialogListener(this));
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " نه! ", new FinishClickListener(this));
                        } else {
                            // When played without the dialog, the ad runs immersive, with the back
                            // key disabled and rotation mode 1. Both show callbacks are empty, so
                            // closing the ad does not finish the activity from here.
                            TapsellShowOptions showOptions = new TapsellShowOptions();

                            showOptions.setBackDisabled(true);
                            showOptions.setImmersiveMode(true);
                            showOptions.setRotationMode(1);
                            showOptions.setShowDialog(true);

                            tapsellAd.show(this, showOptions, new TapsellAdShowListener() {
                                @Override
                                public void onClosed(TapsellAd ad) {
                                }

                                @Override
                                public void onOpened(TapsellAd ad) {
                                }
                            });
                        }
                    } else {
                        finishPending = true;
                    }
                }
            }

            // The Tapsell Plus interstitial and video blocks rely on the same tapsellReady flag as
            // Tapsell. Each reads its zone id from a string setting and uses its own callback
            // class.
            if (remoteConfig.getInt(this, "v2_Interstitial_ending_tapsell_plus_11") == 1) {
                if (remoteConfig.getInt(this, "v2_tapsell_plus_activation") == 1) {
                    if (tapsellReady) {
                        if (remoteConfig.getInt(this, "v2_videoending_dialog") == 1) {
                            showEndingDialog = true;
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, " بله می\u200cخوام ", new LinkInterstitialDialogListener(this));
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " نه! ", new LinkFinishDialogListener(this));
                        } else {
                            AdSdk.showVideoAd(this, remoteConfig.getString(getApplicationContext(), "ending_Interstitial_tapsell_plus_11"), new LinkInterstitialCallback(this));
                        }
                    } else {
                        finishPending = true;
                    }
                }
            }

            if (remoteConfig.getInt(this, "v2_video_ending_tapsell_plus_11") == 1) {
                if (remoteConfig.getInt(this, "v2_tapsell_plus_activation") == 1) {
                    if (tapsellReady) {
                        if (remoteConfig.getInt(this, "v2_videoending_dialog") == 1) {
                            showEndingDialog = true;
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, " بله می\u200cخوام ", new LinkVideoClickListener(this));
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " نه! ", new VideoCancelListener(this));
                        } else {
                            AdSdk.showVideoAd(this, remoteConfig.getString(getApplicationContext(), "ending_video_tapsell_plus_11"), new LinkTapsellListener(this));
                        }
                    } else {
                        finishPending = true;
                    }
                }
            }

            // The message and button views are looked up only after show(), because AlertDialog
            // creates its content views when it is first shown. android.R.id.button1 is the
            // positive button and button2 the negative one. Styling is skipped entirely if any of
            // the three is missing.
            if (remoteConfig.getInt(this, "v2_videoending_dialog") == 1 && showEndingDialog) {
                dialog.show();
                Typeface yekanFont = Typeface.createFromAsset(this.getAssets(), "yekan.ttf");
                TextView messageView = dialog.findViewById(android.R.id.message);
                TextView positiveButton = dialog.findViewById(android.R.id.button1);
                TextView negativeButton = dialog.findViewById(android.R.id.button2);

                if (!(messageView == null || positiveButton == null || negativeButton == null)) {
                    messageView.setTypeface(yekanFont);
                    positiveButton.setTypeface(yekanFont);
                    negativeButton.setTypeface(yekanFont);

                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                    messageView.setTextColor(Color.parseColor("#565656"));
                    positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                }
            } else if (finishPending) {
                finish();
            }

            // Cleared whichever branch ran above, so the ending flow is entered at most once per
            // activity instance.
            showEndingAd = false;
        } else {
            finish();
        }
    }

    /**
     * Binds the layout, starts the loading overlay, loads the remote page and schedules the
     * delayed work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_webview);

        // Setting the status bar colour needs API 21 or later, so older devices keep their default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.link_header_Yellow));
        }

        mainWebView = findViewById(R.id.link_webview);
        backButton = findViewById(R.id.link_back_btn);
        backLabel = findViewById(R.id.link_back_txt);
        loadingLayout = findViewById(R.id.link_loading_layout);
        logoImage = findViewById(R.id.link_hava_logo);
        footerLayout = findViewById(R.id.link_footer_layout);
        inflaterParent = findViewById(R.id.ad_inflater_parent);
        bannerContainer = findViewById(R.id.link_banner_layout2);
        nativeContainer = findViewById(R.id.ad_content_inflater_parent);
        dgContainer = findViewById(R.id.link_banner_layout);
        raykaContainer = findViewById(R.id.link_rayka_banner_layout);
        adWebView = findViewById(R.id.link_ad_webview);
        contentLayout = findViewById(R.id.link_content_layout);
        overlayLayout = findViewById(R.id.link_overlay_layout);

        // The Yekan font is loaded from assets and used for the back label, and later for the
        // ending dialog.
        Typeface yekanFont = Typeface.createFromAsset(this.getAssets(), "yekan.ttf");

        this.backLabel.setTypeface(yekanFont);
        this.backLabel.setText("بازگشت");

        // The overlay is raised before the page starts loading, so it covers the WebView's first
        // render.
        this.showLoading();

        this.mainWebView.getSettings().setJavaScriptEnabled(true);
        this.mainWebView.loadUrl(this.remoteConfig.getString(this, "link_url"));

        // The overlay is hidden 2000 ms after start, whatever the page load state.
        this.handler.postDelayed(new HideLoadingRunnable(this), 2000);
        // The delay is read in milliseconds from v2_addelay11; a value of 0 runs the refresh at
        // the next turn of the main loop.
        this.handler.postDelayed(new LinkRefreshRunnable(this), this.remoteConfig.getInt(this, "v2_addelay11"));
        // The ending ads are prepared as the main screen prepares its own, 2000 ms after start.
        this.handler.postDelayed(new AdLoadingTask(this), 2000);

        // LinkMainWebViewClient receives this activity and handles the main WebView's navigation
        // events.
        this.mainWebView.setWebViewClient(new LinkMainWebViewClient(this));
        this.backButton.setOnClickListener(new LinkAnimClickListener(this));

        // Both speed settings must equal 1 before the probe is started with the application
        // context; any exception is printed.
        if (remoteConfig.getInt(this, "v3_speed_enabled2") == 1) {
            if (remoteConfig.getInt(this, "v3_speed_enabled") == 1) {
                try {
                    app.probe.ProbeStarter.initialize(getApplicationContext());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Cancels the text and icon animations while the activity is hidden and applies the Adad
     * banner setting again.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.stopAnimations();

        enableAdadBanner();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets a static counter held by Havashenas each time this screen comes to the
        // foreground.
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

    // Shows the ad network selected by the remote config as a fallback
    public void showAlternateAd() {
        // Values 0 to 8 each select one placement. Any other value, including a missing setting
        // read as a different number, shows nothing. For example, 6 loads the Magnet native ad.
        int adType = this.remoteConfig.getInt(this, "alternatead11");
        if (adType == 0) {
            this.showWebAd();
        } else if (adType == 1) {
            this.showAdadAd();
        } else if (adType == 2) {
            this.showDgBanner();
        } else if (adType == 3) {
            this.showClickYabBanner();
        } else if (adType == 4) {
            this.showRaykaAd();
        } else if (adType == 5) {
            this.showTapsellNative();
        } else if (adType == 6) {
            this.showMagnetNative();
        } else if (adType == 7) {
            this.showTapsellPlusNative();
        } else if (adType == 8) {
            this.showTapsellPlusBanner();
        }
    }


    public void showClickYabBanner() {
        try {
            // Inflated against inflaterParent only for layout parameters, with attachToRoot false,
            // then added to bannerContainer. The ClickYab banner view can therefore be found
            // through the activity only after that addView.
            View layoutView = this.getLayoutInflater().inflate(R.layout.layout_ad_banner6, inflaterParent, false);

            this.bannerContainer.addView(layoutView);
            this.bannerContainer.setVisibility(View.VISIBLE);

            Banner banner = this.findViewById(R.id.clickyab_banner);
            banner.setClickYabAdListener(new ClickYabListener(this));

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void showDgBanner() {
        try {
            if (dgContainer != null) {
                // Inflates the Dgad banner layout into dgContainer, and only when that container
                // exists in the current layout.
                View layoutView = this.getLayoutInflater().inflate(R.layout.layout_ad_banner9, inflaterParent, false);

                this.dgContainer.addView(layoutView);
                this.dgContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showMagnetNative() {
        // Passes showAlternateAd as a method reference, so the loader can fall back to the
        // placement chosen by alternatead11.
        this.runOnUiThread(new MagnetBannerLoader(this, this::showAlternateAd));
    }

    public void showRaykaAd() {
        try {
            // The banner runnable is started only when the Rayka container was found in the
            // layout.
            if (this.raykaContainer != null) {
                this.runOnUiThread(new LinkBannerRunnable(this));
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void showTapsellPlusBanner() {
        ViewGroup adLayout;
        try {
            // The ad_layout_banner view is made visible before the request. AdSdk then fills it
            // with a 320x50 banner for the zone id stored under link_plus_standard_zone_id, and
            // LinkAdListener receives the result.
            if (remoteConfig.getInt(this, "v2_tapsell_plus_activation") == 1) {
                adLayout = this.findViewById(R.id.ad_layout_banner);
                adLayout.setVisibility(View.VISIBLE);

                AdSdk.showBanner(this,
                        adLayout, remoteConfig.getString(getApplicationContext(), "link_plus_standard_zone_id"),
                        BannerSize.BANNER_320x50, new LinkAdListener(this));
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void showTapsellPlusNative() {
        LinearLayout adLayout;
        NativeBannerHolder nativeBannerHolder;
        String tapsellPlusNativeId;
        // Shows main_window, builds a native banner holder from native_ad_layout, then requests an
        // ad for the zone id from link_plus_zone_id. LinkAdCallback receives the holder, the id
        // and the layout, so it can fill them when the ad arrives.
        if (remoteConfig.getInt(this, "v2_tapsell_plus_activation") == 1) {
            adLayout = this.findViewById(R.id.main_window);
            adLayout.setVisibility(View.VISIBLE);

            nativeBannerHolder = AdSdk.createNativeBanner(this, adLayout, R.layout.native_ad_layout);

            tapsellPlusNativeId = remoteConfig.getString(getApplicationContext(), "link_plus_zone_id");
            AdSdk.showAdWithListener(this, tapsellPlusNativeId, new LinkAdCallback(this, nativeBannerHolder, tapsellPlusNativeId, adLayout));
        }
    }

    /**
     * The same native_ad_layout template is used for both content and app-install ads. The
     * inflated manager, zone id and parent layout go to LinkNativeAdCallback, which receives the
     * result of the request. Unlike the Tapsell Plus path, main_window is not made visible here.
     */
    public void showTapsellNative() {
        LinearLayout adLayout;
        TapsellNativeBannerViewManager nativeBannerManager;
        if (remoteConfig.getInt(this, "v2_tapsell_activation") == 1) {
            adLayout = this.findViewById(R.id.main_window);

            TapsellNativeBannerManager.Builder builder = new TapsellNativeBannerManager.Builder();
            builder.setParentView(adLayout);
            builder.setContentViewTemplate(R.layout.native_ad_layout);
            builder.setAppInstallationViewTemplate(R.layout.native_ad_layout);
            nativeBannerManager = builder.inflateTemplate(this);

            final String nativeZoneId = remoteConfig.getString(getApplicationContext(), "link_zone_id");
            TapsellNativeBannerManager.getAd(this, nativeZoneId, new LinkNativeAdCallback(this, nativeBannerManager, nativeZoneId, adLayout));
        }
    }

    /**
     * bringToFront raises the overlay above its siblings, such as the WebView, so it hides the
     * page while the logo spins.
     */
    public void showLoading() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.loadingLayout.bringToFront();
        this.startLogoRotation();
    }

    /**
     * One animation object is shared between each pair of views, so it is cancelled once for each
     * view that is present before that view's animation is cleared.
     */
    public void stopAnimations() {
        if (imageAnimation != null && primaryIcon != null) {
            imageAnimation.cancel();
            primaryIcon.clearAnimation();
        }
        if (textAnimation != null && primaryText != null) {
            textAnimation.cancel();
            primaryText.clearAnimation();
        }
        if (imageAnimation != null && secondaryIcon != null) {
            imageAnimation.cancel();
            secondaryIcon.clearAnimation();
        }
        if (textAnimation != null && secondaryText != null) {
            textAnimation.cancel();
            secondaryText.clearAnimation();
        }
    }

    /**
     * INVISIBLE keeps the overlay's space in the layout while hiding it, and clearing the logo's
     * animation stops the long rotation.
     */
    public void hideLoading() {
        this.loadingLayout.setVisibility(View.INVISIBLE);
        this.logoImage.clearAnimation();
    }



}
