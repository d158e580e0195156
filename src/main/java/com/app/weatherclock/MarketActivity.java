/*
 * Runs the app's store screen. onCreate binds the layout views, shows a spinning loading overlay
 * and sends the stored email through WeatherFetcher, while helper listener classes, each given
 * this activity, handle billing events, list clicks and ad callbacks. Purchases go through a
 * BillingHelper that initBilling creates only when the device is online; its results come back
 * through onActivityResult, and onDestroy disposes it. Integer flags read from AppSettings decide
 * which ad networks showAds starts, and showAlternateAd picks a single network by number. Message
 * dialogs share one styled look, applied after show().
 */
package com.app.weatherclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import com.clickyab.Banner;
import com.clickyab.ClickYabFullAd;

import app.weather.ui.BannerAdRunnable;
import app.weather.ui.BillingConnectListener;
import app.weather.ui.RaykaBannerRunnable;
import app.weather.ui.MarketInterstitialCallback;
import app.weather.ui.BillingResultListener;
import app.weather.ui.TemperatureConverter;
import app.weather.ui.MarketDataCallback;
import app.weather.ui.ActivityTracker;
import app.weather.ui.MarketRefreshRunnable;
import app.weather.ui.MarketItemClickListener;
import app.weather.ui.SetupListener;
import app.weather.ui.MarketDismissListener;
import app.weather.ui.MarketCancelListener;
import app.weather.ui.MarketRegisterListener;
import app.weather.ui.ProductListAdapter;
import app.weather.ui.MarketAdItem;
import app.weather.ui.billing.BillingHelper;
import app.weather.ui.billing.Dismissible;
import app.weather.ui.WeatherFetcher;
import app.weather.ui.AppSettings;
import app.weather.ui.MarketPreloadHandler;
import app.weather.ui.MarketActivityHandler;
import app.weather.ui.MarketWebSetup;
import app.weather.ui.MarketAdBinder;
import app.weather.ui.MarketNativeAdBinder;
import app.weather.ui.PlusBannerCallback;
import app.weather.ui.MagnetBannerLoader;
import app.weather.ui.MarketClickYabListener;

import com.raykaad.RaykaAds;

import ad.controller.NativeBannerHolder;
import ad.controller.AdSdk;
import ad.controller.BannerSize;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MarketActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance; each onCreate replaces it with a
     * MarketPreloadHandler bound to the newest activity.
     */
    public static Handler uiHandler;

    /**
     * Static like uiHandler; each onCreate replaces it with a MarketActivityHandler for the
     * current instance.
     */
    public static Handler webHandler;
    public String Mobile;
    public String Username;
    public String User_to;
    public TextView _header;
    public WebView webView;
    public Animation anim;
    public Animation anim2;
    public ImageView cart_icon;
    public TextView cart_label;
    public RelativeLayout footer;
    public String mEmail;
    public String mKey;
    public ProductListAdapter marketPanel;
    public BillingHelper mService;
    public ListView prd_list;
    public ImageView recent_icon;
    public TextView animatedText;
    public RelativeLayout refresh_lay;
    public ImageView refresh_progress;
    public TextView subtitleText;
    public RelativeLayout top_click_rlt;
    public LinearLayout top_click_rltm;
    public RelativeLayout top_dg_rlt;
    public RelativeLayout top_head;
    public RelativeLayout top_lay;
    public RelativeLayout top_rayka_rlt;
    public RelativeLayout adContainer;
    /**
     * Created when the activity is constructed, so it is bound to the Looper of the thread that
     * builds the activity, normally the main thread.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Carries the delayed MarketRefreshRunnable that onCreate posts after the "v2_addelay3" delay.
     */
    public final Handler delayHandler = new Handler();
    public AppSettings prefs = new AppSettings();
    public TemperatureConverter adManager = new TemperatureConverter();
    public ActivityTracker adLoader = new ActivityTracker();
    public boolean adShown = false;
    public List<String> pendingNames = new ArrayList();
    public List<MarketAdItem> adList = new ArrayList();
    /** The market reply, the SKU the server marks expired, the SKU being bought and its city key */
    public String secondText, firstText, lastLabel, lastText;
    /**
     * These three billing callbacks are built once, at construction, and each keeps a reference to
     * this activity so it can call back into it.
     */
    public BillingHelper.OnPurchaseFinishedListener connectListener = new BillingConnectListener(this);
    public BillingHelper.OnConsumeListener resultListener = new BillingResultListener(this);
    public BillingHelper.ResponseCallback errorListener = new MarketDataCallback(this);

    /**
     * Does nothing unless "v2_tapsell_activation" is 1. The builder inflates the same content
     * template for both ad kinds into the native ad layout. The zone id and layout are then
     * handed, with the view manager, to MarketNativeAdCallback, which receives the ad result.
     */
    public void loadTapsellNativeAd() {
        if (prefs.getInt(this, "v2_tapsell_activation") == 1) {
            final LinearLayout layout = findViewById(R.id.ads_nativeads_market);
            TapsellNativeBannerViewManager manger = new TapsellNativeBannerManager.Builder().setParentView(layout).setContentViewTemplate(R.layout.tapsell_native_ad_banner_content_view_template).setAppInstallationViewTemplate(R.layout.tapsell_native_ad_banner_content_view_template).inflateTemplate(this);
            String zoneId = prefs.getString(getApplicationContext(), "market_zone_id");
            TapsellNativeBannerManager.getAd(this, zoneId, new MarketNativeAdCallback(this, manger, zoneId, layout));
        }
    }

    /**
     * When offline, no helper is created and only a toast is shown, so mService keeps its earlier
     * value, which is null on first use. When online, setup runs asynchronously and SetupListener
     * receives its outcome.
     */
    public void initBilling() {
        if (prefs.isOnline(this)) {
            this.mService = new BillingHelper(this, "YOUR_BAZAAR_PUBLIC_KEY");
            this.mService.setDebugMode(false);
            this.mService.startSetup(new SetupListener(this));
            return;
        }
        Toast.makeText(this, "\u0627\u062A\u0635\u0627\u0644 \u0627\u06CC\u0646\u062A\u0631\u0646\u062A \u06CC\u0627\u0641\u062A \u0646\u0634\u062F", 1).show();
    }

    /**
     * Must run after onCreate has bound refresh_lay and refresh_progress. bringToFront keeps the
     * overlay above the list and ad containers.
     */
    public void showLoading() {
        this.refresh_lay.setVisibility(View.VISIBLE);
        this.refresh_lay.bringToFront();
        this.startRotation();
    }

    /**
     * Each view is checked together with its animation, so this is safe to call from onPause even
     * when a view or animation was never assigned. The two animations are each shared by two
     * views.
     */
    public void stopAnimations() {
        if (!(this.anim == null || this.recent_icon == null)) {
            this.anim.cancel();
            this.recent_icon.clearAnimation();
        }
        if (!(this.anim2 == null || this.animatedText == null)) {
            this.anim2.cancel();
            this.animatedText.clearAnimation();
        }
        if (!(this.anim == null || this.cart_icon == null)) {
            this.anim.cancel();
            this.cart_icon.clearAnimation();
        }
        if (!(this.anim2 == null || this.cart_label == null)) {
            this.anim2.cancel();
            this.cart_label.clearAnimation();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the overlay's layout space. Clearing the animation stops
     * the rotation that startRotation began.
     */
    public void hideLoading() {
        this.refresh_lay.setVisibility(View.INVISIBLE);
        this.refresh_progress.clearAnimation();
    }

    /**
     * Always returns true after dismissing, so it can be used directly as a handled result.
     */
    public boolean dismissDialog(Dismissible dialog) {
        dialog.dismiss();
        return true;
    }

    /**
     * Adds a fixed prefix, so "timeout" is shown as "Error: timeout".
     */
    public void showError(String error) {
        this.showDialog("Error: " + error);
    }

    public void showMessage(String message) {
        this.showDialog(message);
    }

    /**
     * Returns the first three characters: "abc123" gives "abc". A SKU shorter than three
     * characters throws StringIndexOutOfBoundsException.
     */
    public String getPrefix(String sku) {
        return sku.substring(0, 3);
    }

    /**
     * Compares the last three characters: "gold_sub" ends in "sub" and gives true. A SKU shorter
     * than three characters makes the start index negative, and substring then throws.
     */
    public boolean hasSubSuffix(String sku) {
        return sku.substring(sku.length() - 3, sku.length()).equals("sub");
    }

    public void showAlert(String message) {
        this.showDialog(message);
    }

    public void setFlag(boolean val) {
    }

    public final void initUiHandler() {
        uiHandler = new MarketPreloadHandler(this);
    }

    /**
     * Posting to the WebView runs MarketWebSetup on the UI thread once the view is attached. Any
     * exception from post is printed instead of thrown.
     */
    public void loadWebAd() {
        try {
            this.webView.post(new MarketWebSetup(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initWebHandler() {
        webHandler = new MarketActivityHandler(this);
    }

    /**
     * Banners are enabled only when both "v2_adad3" and "v2_newactivity" are 1. onPause and
     * onResume both call this.
     */
    public void enableAdadBanners() {
        if (prefs.getInt(this, "v2_adad3") == 1 && prefs.getInt(this, "v2_newactivity") == 1) {
            try {
                Adad.enableBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The positive button registers through MarketRegisterListener and the negative one cancels
     * through MarketCancelListener.
     */
    public void showAccountDialog() {
        final AlertDialog mNoAccDialog = new AlertDialog.Builder(this).create();
        mNoAccDialog.setMessage("کاربر گرامی، برای استفاده از این بخش باید وارد حساب خود در نرم افزار شوید، برای این منظور باید ایمیل و شماره موبایل خود را وارد نمایید. دقت کنید که ایمیل وارد شده در این بخش دقیقا باید همان ایمیلی باشد که با آن در کافه بازار عضو هستید. همچنین شماره موبایل وارد شده در این بخش برای ارسال محتوای محصولات خریداری شده به شما می باشد، لطفا در وارد کردن آن دقت فرمایید.");
        mNoAccDialog.setIcon(android.R.drawable.ic_menu_info_details);
        mNoAccDialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new MarketCancelListener(this));
        mNoAccDialog.setButton(DialogInterface.BUTTON_POSITIVE, " ادامه ", new MarketRegisterListener(this));
        mNoAccDialog.show();
        // The message and button views exist only after show(), so the font and sizes are applied
        // afterwards. They are skipped if any of the three lookups returns null. button1 is the
        // positive button and button2 the negative one.
        Typeface face = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView titleView = mNoAccDialog.findViewById(android.R.id.message);
        TextView btn1 = mNoAccDialog.findViewById(android.R.id.button1);
        TextView btn2 = mNoAccDialog.findViewById(android.R.id.button2);
        if (titleView != null && btn1 != null && btn2 != null) {
            titleView.setTypeface(face);
            btn1.setTypeface(face);
            btn2.setTypeface(face);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            titleView.setTextColor(Color.parseColor("#565656"));
            btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            btn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The helper gets the result first, and super runs only when the helper did not handle
            // it. If mService is null, the resulting exception is caught and printed, so super is
            // not reached.
            if (!this.mService.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With "v2_fulladad3" at 1, Back only starts the interstitial and returns, and finish is
        // not called here. Otherwise the activity finishes with result code -1, which is
        // RESULT_OK.
        if (this.prefs.getInt(this, "v2_fulladad3") == 1) {
            showInterstitial();
            return;
        }
        Intent resultIntent = new Intent();
        setResult(-1, resultIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.blueDyStatusBar));
        }
        // The handlers are installed before anything else so that helper classes posting to
        // uiHandler or webHandler find this instance.
        initUiHandler();
        initWebHandler();
        Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface iranSans = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
        // Views are bound before showLoading, which uses refresh_lay and refresh_progress. Note
        // that top_click_rltm is the adContainer LinearLayout and top_click_rlt is the
        // bannerLayout.
        this.refresh_lay = findViewById(R.id.refresh_lay);
        this.refresh_progress = findViewById(R.id.refresh_pr);
        this.top_lay = findViewById(R.id.top_lay);
        this.top_click_rltm = findViewById(R.id.adContainer);
        this.top_click_rlt = findViewById(R.id.bannerLayout);
        this.adContainer = findViewById(R.id.adLayout);
        this.top_dg_rlt = findViewById(R.id.dgadBannerLayout);
        this.top_rayka_rlt = findViewById(R.id.top_rayka_rlt);
        this._header = findViewById(R.id.top_header);
        this.top_head = findViewById(R.id.hourButtonsLayout);
        this.webView = findViewById(R.id.wv);
        this.footer = findViewById(R.id.footer);
        this._header.setTypeface(iranSans);
        this._header.setText("فروشگاه");
        this.prd_list = findViewById(R.id.listView);
        this.mKey = this.prefs.getEmail(this);
        // The delay in milliseconds comes from "v2_addelay3". A stored value of 0 makes the
        // refresh run on the next pass of the message loop.
        delayHandler.postDelayed(new MarketRefreshRunnable(this), this.prefs.getInt(this, "v2_addelay3"));
        this.prd_list.setOnItemClickListener(new MarketItemClickListener(this));
        // The loading overlay is shown only when the email is actually sent. When offline, neither
        // happens.
        if (prefs.isOnline(this)) {
            showLoading();
            WeatherFetcher mVisitor = new WeatherFetcher();
            mVisitor.submitUserEmail(this, this.mKey);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An IllegalArgumentException from dispose is printed, and the field is still cleared
        // afterwards.
        if (this.mService != null) {
            try {
                this.mService.dispose();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        this.mService = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnimations();
        enableAdadBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets a shared counter on the app's Havashenas class each time this screen comes to the
        // foreground.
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

    public void startRotation() {
        try {
            // Pivot type 1 is RELATIVE_TO_SELF, and 0.5 on both axes spins the image about its
            // centre. Turning 20000 degrees over 300000 ms, that is 300 s, comes to about 55.6
            // full turns. Only the last setInterpolator call takes effect, so the spin
            // decelerates. setFillAfter keeps the final angle once it ends.
            RotateAnimation animation = new RotateAnimation(0.0f, 20000.0f, 1, 0.5f, 1, 0.5f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300000);
            animation.setFillAfter(true);
            this.refresh_progress.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each network has its own flag, so several can run in one pass. The Tapsell and Tapsell Plus
     * entries also need their activation flag. The full-screen and Magnet calls each have their
     * own try block, so an exception there is printed and the remaining checks still run.
     */
    public void showAds() {
        if (this.prefs.getInt(this, "v2_hava_ad_3") == 1 && prefs.isOnline(this)) {
            loadWebAd();
        }
        if (this.prefs.getInt(this, "v2_tapsell_native_3") == 1 && this.prefs.getInt(this, "v2_tapsell_activation") == 1) {
            loadTapsellNativeAd();
        }

        if (this.prefs.getInt(this, "v2_tapsell_plus_native_3") == 1 && this.prefs.getInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapsellPlusNative();
        }
        if (this.prefs.getInt(this, "v2_tapsell_plus_mobile_3") == 1 && this.prefs.getInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapsellPlusBanner();
        }
        if (this.prefs.getInt(this, "v2_click3") == 1) {
            showClickYabBanner();
        }
        if (this.prefs.getInt(this, "v2_fullclick3") == 1) {
            try {
                new ClickYabFullAd(this, "YOUR_CLICKYAB_TOKEN").show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.prefs.getInt(this, "v2_adad3") == 1) {
            showAdadAd();
        }
        if (this.prefs.getInt(this, "v2_dg3") == 1) {
            showDgBanner();
        }
        if (this.prefs.getInt(this, "v2_rayka_3") == 1) {
            showRaykaBanner();
        }
        if (this.prefs.getInt(this, "v2_fulldg3") == 1) {
            try {
                Dgad.showRandomPopup(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.prefs.getInt(this, "v2_full_rayka_3") == 1) {
            try {
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (this.prefs.getInt(this, "v2_magnet_native_3") == 1) {
            try {
                showMagnetNative();
            } catch (Exception e22) {
                e22.printStackTrace();
            }
        }
    }

    public void showAdadAd() {
        try {
            // BannerAdRunnable runs on the UI thread, so this can be called from callbacks on
            // other threads.
            runOnUiThread(new BannerAdRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInterstitial() {
        try {
            // A one-element array gives MarketInterstitialCallback a mutable counter, starting at
            // 0, that it can update. Nothing in this class reads it.
            final int[] loaded = new int[]{0};
            Adad.prepareInterstitialAd(new MarketInterstitialCallback(this, loaded));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Falls back to the ad network chosen by the "alternatead3" setting
    public void showAlternateAd() {
        // Values 0 to 8 each start one network. Any other stored value starts none.
        int i = this.prefs.getInt(this, "alternatead3");
        if (i == 0) {
            loadWebAd();
        } else if (i == 1) {
            showAdadAd();
        } else if (i == 2) {
            showDgBanner();
        } else if (i == 3) {
            showClickYabBanner();
        } else if (i == 4) {
            showRaykaBanner();
        } else if (i == 5) {
            loadTapsellNativeAd();
        } else if (i == 6) {
            showMagnetNative();
        } else if (i == 7) {
            showTapsellPlusNative();
        } else if (i == 8) {
            showTapsellPlusBanner();
        }
    }

    public void showClickYabBanner() {
        try {
            // top_click_rltm supplies layout params only, because attachToRoot is false. The view
            // is then added to top_click_rlt, and the Banner inside it is found by id. A missing
            // or mistyped banner view raises an exception that is caught and printed.
            View rootView = getLayoutInflater().inflate(R.layout.ads_clickyab_banner, this.top_click_rltm, false);
            this.top_click_rlt.addView(rootView);
            this.top_click_rlt.setVisibility(View.VISIBLE);
            ((Banner) findViewById(R.id.banner)).setClickYabAdListener(new MarketClickYabListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDgBanner() {
        try {
            // The null check covers layouts that lack the dgad container. The inflated view is
            // added there and the container is made visible.
            if (this.top_dg_rlt != null) {
                View dg_view = getLayoutInflater().inflate(R.layout.ads_dg, this.top_click_rltm, false);
                this.top_dg_rlt.addView(dg_view);
                this.top_dg_rlt.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMagnetNative() {
        // The loader runs on the UI thread and receives a reference to showAlternateAd, which it
        // can call to move to another network.
        runOnUiThread(new MagnetBannerLoader(this, this::showAlternateAd));
    }

    public void showRaykaBanner() {
        try {
            // Nothing is posted when the layout has no Rayka container.
            if (this.top_rayka_rlt != null) {
                runOnUiThread(new RaykaBannerRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTapsellPlusBanner() {
        try {
            // The container is made visible before the SDK fills it with a 320x50 banner. The zone
            // id is read from "market_plus_standard_zone_id", and PlusBannerCallback receives the
            // outcome.
            if (this.prefs.getInt(this, "v2_tapsell_plus_activation") == 1) {
                ViewGroup bannerContainer = findViewById(R.id.ads_tapsell_plus_mobile_market);
                bannerContainer.setVisibility(View.VISIBLE);
                AdSdk.showBanner(this, bannerContainer, this.prefs.getString(getApplicationContext(), "market_plus_standard_zone_id"), BannerSize.BANNER_320x50, new PlusBannerCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTapsellPlusNative() {
        // Uses the same native ad container as loadTapsellNativeAd, but with the
        // "market_plus_zone_id" zone. MarketNativeAdBinder receives the holder, zone id and
        // container to fill them in.
        if (this.prefs.getInt(this, "v2_tapsell_plus_activation") == 1) {
            LinearLayout container = findViewById(R.id.ads_nativeads_market);
            container.setVisibility(View.VISIBLE);
            NativeBannerHolder holder = AdSdk.createNativeBanner(this, container, R.layout.tapsell_native_ad_banner_content_view_template);
            String zoneId = this.prefs.getString(getApplicationContext(), "market_plus_zone_id");
            AdSdk.showAdWithListener(this, zoneId, new MarketNativeAdBinder(this, holder, zoneId, container));
        }
    }

    public void showDialog(String message) {
        // A dialog is built only while this activity exists and is not finishing, so a message
        // that arrives during shutdown is silently dropped.
        final WeakReference mWeakActivity = new WeakReference(this);
        try {
            if (mWeakActivity.get() != null && !((MarketActivity) mWeakActivity.get()).isFinishing()) {
                AlertDialog mNoAccDialog = new AlertDialog.Builder(this).create();
                mNoAccDialog.setMessage(message);
                mNoAccDialog.setIcon(android.R.drawable.ic_menu_info_details);
                // MarketDismissListener receives the dialog itself, so it can close that exact
                // instance.
                mNoAccDialog.setButton(DialogInterface.BUTTON_POSITIVE, " قبول ", new MarketDismissListener(this, mNoAccDialog));
                if (mNoAccDialog != null) {
                    mNoAccDialog.show();
                    // Styling follows show() because the message and button views are created
                    // then. It is skipped if either lookup returns null.
                    Typeface face = Typeface.createFromAsset(getAssets(), "yekan.ttf");
                    TextView titleView = mNoAccDialog.findViewById(android.R.id.message);
                    TextView btn1 = mNoAccDialog.findViewById(android.R.id.button1);
                    if (titleView != null && btn1 != null) {
                        titleView.setTypeface(face);
                        btn1.setTypeface(face);
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                        titleView.setTextColor(Color.parseColor("#565656"));
                        btn1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The background step does no work and always returns true.
     */
    public class PreloadTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        public Boolean doInBackground(Void... voidArr) {
            return true;
        }
    }
}
