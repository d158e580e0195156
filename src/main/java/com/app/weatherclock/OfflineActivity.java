/*
 * Runs the offline-weather screen, where the user picks one of seven upcoming days and, after
 * permission and confirmation dialogs, a weather request goes out by text message, while ad views
 * from several networks are added according to integer settings. onCreate binds the views and
 * fonts, shows an intro dialog on first start, schedules a delayed OfflineReloadRunnable and
 * starts OfflineDateTask to derive day labels from today's "yyyy/MM/dd" date. Fields and methods
 * are public because helper listener and runnable classes receive this activity as a constructor
 * argument. When a Tapsell native request fails, showFallbackAd picks one other ad by the
 * "alternatead6" setting.
 */
package com.app.weatherclock;

import android.Manifest;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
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

import com.raykaad.RaykaAds;
import app.weather.ui.AdadScreen;
import app.weather.ui.AccountDialogCancelListener;
import app.weather.ui.RegisterNavListener;
import app.weather.ui.AdadInterstitialListener;
import app.weather.ui.AnimatedClickListener;
import app.weather.ui.AppSettings;
import app.weather.ui.OfflineDateTask;
import app.weather.ui.SmsPermissionClickListener;
import app.weather.ui.OfflineDayThreeClickListener;
import app.weather.ui.OfflineAnimatedClickListener;
import app.weather.ui.OfflineReloadRunnable;
import app.weather.ui.OfflineAdListener;
import app.weather.ui.OfflineBannerLoader;
import app.weather.ui.OfflineClickListener;
import app.weather.ui.OfflineDayFiveClickListener;
import app.weather.ui.OfflineDaySevenClickListener;
import app.weather.ui.OfflineDialogClickListener;
import app.weather.ui.OfflineDismissListener;
import app.weather.ui.OfflineMessageDialogListener;
import app.weather.ui.OfflineHandler;
import app.weather.ui.OfflineMarketClickListener;
import app.weather.ui.OfflinePurchaseListener;
import app.weather.ui.PersianDateUtils;
import app.weather.ui.OfflineRaykaRunnable;
import app.weather.ui.SmsSentReceiver;
import app.weather.ui.OfflineTapsellBannerBinder;
import app.weather.ui.TemperatureConverter;
import app.weather.ui.OfflineWebSetup;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Screen state lives in public instance fields, so any helper holding this activity can read or
 * replace it; the static mainHandler is the one piece shared across instances.
 */
public class OfflineActivity extends AppCompatActivity {
    // Core UI and utility fields
    public final Handler delayHandler = new Handler();
    public TemperatureConverter adHelper = new TemperatureConverter();
    /**
     * Settings store read for every ad flag, the first-start counter, the Tapsell zone id and the
     * unique id folded into smsTag.
     */
    public AppSettings configStore = new AppSettings();
    /**
     * Static, so each onCreate overwrites it through initHandler and it then refers to the handler
     * built for the newest instance.
     */
    public static Handler mainHandler;

    // Animations and layout elements
    public RelativeLayout loadingOverlay;
    public ImageView loadingSpinner;
    /**
     * stopAnimations cancels these animations only when the matching label or icon view is also
     * non-null.
     */
    public Animation spinAnimation;
    public Animation pulseAnimation;
    public RelativeLayout mainLayout;
    public LinearLayout adContainer;
    public RelativeLayout bannerAdLayout;
    public RelativeLayout sectionLayoutZ;
    public RelativeLayout nativeAdLayout;
    public RelativeLayout raykaAdLayout;
    /**
     * Target of showWebBanner; a null value there throws inside its try and is only logged.
     */
    public WebView webView;
    public RelativeLayout adSectionLayout;
    public TextView titleView;
    public RelativeLayout footerLayout;

    /**
     * Bound in order to text_day_0 through text_day_6 and given the regular font in onCreate.
     */
    public TextView dayOneView, dayTwoView, dayThreeView, dayFourView, dayFiveView, daySixView, daySevenView;
    public RelativeLayout dayOneLayout, dayTwoLayout, dayThreeLayout, dayFourLayout,
            dayFiveLayout, daySixLayout, daySevenLayout;

    /**
     * Set once in onCreate in "yyyy/MM/dd" form; addDaysToDate parses it back with the same
     * pattern to build the later day names.
     */
    public String todayDate;
    /**
     * todayLabel is a fixed label for offset 0, and the six names hold weekday names for offsets 1
     * to 6 as filled by LoadDatesTask.
     */
    public String todayLabel, dayOneName, dayTwoName, dayThreeName, dayFourName, dayFiveName, daySixName;
    public String dayCodeZero, dayCodeOne, dayCodeTwo, dayCodeThree, dayCodeFour, dayCodeFive, dayCodeSix, dayCodeSeven;
    /**
     * Each holds dayNameToCode's result for the matching name: "2" to "8" for a recognised
     * weekday, otherwise "1".
     */
    public String dayNumberOne, dayNumberTwo, dayNumberThree, dayNumberFour, dayNumberFive, dayNumberSix;
    /**
     * smsTag is rebuilt on each showSmsConfirmDialog as "sms" + phoneNumber + unique id; a null
     * phoneNumber enters that string as the text "null".
     */
    public String phoneNumber, smsTag;

    /**
     * Two separate label/icon pairs; stopAnimations clears animations on both pairs.
     */
    public TextView dayLabelTextView;
    public ImageView dayIconImageView;
    public TextView dayLabelView;
    public ImageView dayIconView;
    public TextView dayTextView;

    /**
     * Static entry point for code that holds only an activity reference; it forwards to the
     * instance sendSms unchanged.
     */
    public static void sendSmsFrom(OfflineActivity activity, String number, String text) {
        activity.sendSms(number, text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_gozar);

        // Set window status bar color for Android API 21 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.Barcolor));
        }

        // Created early so the handler exists before the delayed runnable and the background date
        // task start.
        initHandler();

        // Both typefaces are loaded once here and shared by all day views; a missing asset file
        // throws and stops onCreate.
        Typeface yekanReg = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface yekanBold = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
        new TemperatureConverter();
        // One array object is handed to all seven day listeners, so a value written into its
        // single slot by one is visible to the rest.
        Class[] extraData = new Class[]{null};

        loadingOverlay = findViewById(R.id.loading_overlay);
        loadingSpinner = findViewById(R.id.loading_spinner);

        mainLayout = findViewById(R.id.main_container);
        adContainer = findViewById(R.id.ad_container);
        bannerAdLayout = findViewById(R.id.banner_ad_container);
        sectionLayoutZ = findViewById(R.id.sectionzredad);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        raykaAdLayout = findViewById(R.id.rayka_ad_container);
        webView = findViewById(R.id.ad_webview);
        adSectionLayout = findViewById(R.id.ad_section);
        titleView = findViewById(R.id.title_text);
        footerLayout = findViewById(R.id.msgest);

        dayOneView = findViewById(R.id.text_day_0);
        dayTwoView = findViewById(R.id.text_day_1);
        dayThreeView = findViewById(R.id.text_day_2);
        dayFourView = findViewById(R.id.text_day_3);
        dayFiveView = findViewById(R.id.text_day_4);
        daySixView = findViewById(R.id.text_day_5);
        daySevenView = findViewById(R.id.text_day_6);

        // Loading day layouts
        dayOneLayout = findViewById(R.id.layout_day_0);
        dayTwoLayout = findViewById(R.id.layout_day_1);
        dayThreeLayout = findViewById(R.id.layout_day_2);
        dayFourLayout = findViewById(R.id.layout_day_3);
        dayFiveLayout = findViewById(R.id.layout_day_4);
        daySixLayout = findViewById(R.id.layout_day_5);
        daySevenLayout = findViewById(R.id.layout_day_6);

        // Setting fonts for text views
        titleView.setTypeface(yekanBold);
        dayOneView.setTypeface(yekanReg);
        dayTwoView.setTypeface(yekanReg);
        dayThreeView.setTypeface(yekanReg);
        dayFourView.setTypeface(yekanReg);
        dayFiveView.setTypeface(yekanReg);
        daySixView.setTypeface(yekanReg);
        daySevenView.setTypeface(yekanReg);

        titleView.setText("هواشناس آفلاین");

        // Display welcome message for first-time users
        if (configStore.getStartCount(this) == 0) {
            String welcomeMessage = "در این بخش می‌توانید اطلاعات آب و هوا را بدون نیاز به اینترنت و از طریق پیامک دریافت نمایید. درخواست شما به وسیله پیامک برای ما ارسال خواهد شد و لحظاتی بعد گزارش مفصل آب و هوای تاریخ و شهر مشخص شده را به وسیله یک پیامک خودکار دریافت خواهید کرد. برای استفاده از این امکان، لطفا بسته «هواشناس آفلاین» را از بخش فروشگاه خریداری نمایید.";
            showMessageDialog(welcomeMessage);
            configStore.setStartCount(this, 1);
        }

        // Delayed ad display
        delayHandler.postDelayed(new OfflineReloadRunnable(this), configStore.getInt(this, "v2_addelay6"));

        // Date setup
        Calendar calendar = Calendar.getInstance();
        // This pattern must stay the same as the one in addDaysToDate, which parses todayDate
        // back; a mismatch makes each parse fail.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        todayDate = dateFormat.format(calendar.getTime());

        // Load date asynchronously
        new OfflineDateTask(this).execute();

        // Every day row gets its own listener class but the same activity and shared array, so
        // each click path is handled in that class.
        dayOneLayout.setOnClickListener(new SmsPermissionClickListener(this, extraData));
        dayTwoLayout.setOnClickListener(new OfflineAnimatedClickListener(this, extraData));
        dayThreeLayout.setOnClickListener(new OfflineDayThreeClickListener(this, extraData));
        dayFourLayout.setOnClickListener(new OfflineClickListener(this, extraData));
        dayFiveLayout.setOnClickListener(new OfflineDayFiveClickListener(this, extraData));
        daySixLayout.setOnClickListener(new AnimatedClickListener(this, extraData));
        daySevenLayout.setOnClickListener(new OfflineDaySevenClickListener(this, extraData));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the app-wide static counter on every resume, before the Adad banner check.
        Havashenas.foregroundCount = 0;
        enableAdadBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the day label and icon animations so they stop while the screen is not in front.
        stopAnimations();
        enableAdadBanner();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Initializes the static handler.
     */
    public final void initHandler() {
        mainHandler = new OfflineHandler(this);
    }

    /**
     * Each block checks its own setting independently, so any mix of networks can load together; a
     * value of exactly 1 enables a block, and anything else skips it.
     */
    public void loadAllAds() {
        // HAVA Ad
        if (configStore.getInt(this, "v2_hava_ad_6") == 1 && configStore.isOnline(this)) {
            showWebBanner();
        }

        // Tapsell Native Ad
        if (configStore.getInt(this, "v2_tapsell_native_6") == 1 &&
                configStore.getInt(this, "v2_tapsell_activation") == 1) {
            showTapsellNativeAd();
        }

        // Click Yab Ad
        if (configStore.getInt(this, "v2_click6") == 1) {
            showClickYabBanner();
        }

        // Full Click Yab Ad
        if (configStore.getInt(this, "v2_fullclick6") == 1) {
            // Full-screen ads sit in their own try blocks, so one network throwing is logged and
            // the remaining blocks still run.
            try {
                ClickYabFullAd fullAd = new ClickYabFullAd(this,
                        "YOUR_CLICKYAB_APP_ID"
                );
                fullAd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Adad Ad
        if (configStore.getInt(this, "v2_adad6") == 1) {
            showAdadBanner();
        }

        // DG Native Ad
        if (configStore.getInt(this, "v2_dg6") == 1) {
            showNativeAd();
        }

        // Rayka Ad
        if (configStore.getInt(this, "v2_rayka_6") == 1) {
            showRaykaAd();
        }

        // Full DG Ad
        if (configStore.getInt(this, "v2_fulldg6") == 1) {
            try {
                Dgad.showRandomPopup(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Full Rayka Ad
        if (configStore.getInt(this, "v2_full_rayka_6") == 1) {
            try {
                // The ad is prepared before it is shown, in this order.
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Magnet Native Ad
        if (configStore.getInt(this, "v2_magnet_native_6") == 1) {
            try {
                showMagnetNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on a background thread and writes the activity's day fields directly; each name comes
     * from adding 1 to 6 days to todayDate, then PersianDateUtils.weekdayName, and then
     * dayNameToCode turns it into a number string.
     */
    public class LoadDatesTask extends AsyncTask<Void, Integer, Boolean> {
        @Override
        public Boolean doInBackground(Void... params) {
            todayLabel = "امروز";

            dayOneName = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 1));
            dayTwoName = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 2));
            dayThreeName = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 3));
            dayFourName = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 4));
            dayFiveName = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 5));
            daySixName = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 6));

            // The code fields are constants and do not depend on the date.
            dayCodeZero = "0";
            dayCodeOne = "1";
            dayCodeTwo = "2";
            dayCodeThree = "3";
            dayCodeFour = "4";
            dayCodeFive = "5";
            dayCodeSix = "6";
            dayCodeSeven = "1";

            dayNumberOne = dayNameToCode(dayOneName);
            dayNumberTwo = dayNameToCode(dayTwoName);
            dayNumberThree = dayNameToCode(dayThreeName);
            dayNumberFour = dayNameToCode(dayFourName);
            dayNumberFive = dayNameToCode(dayFiveName);
            dayNumberSix = dayNameToCode(daySixName);

            return true;
        }
    }

    /**
     * bringToFront puts the overlay above its siblings, including ad views added to the layout
     * earlier.
     */
    public void showLoadingOverlay() {
        loadingOverlay.setVisibility(View.VISIBLE);
        loadingOverlay.bringToFront();
        startSpinAnimation();
    }

    /**
     * INVISIBLE keeps the overlay's layout space; clearing the spinner's animation stops the long
     * rotation started by startSpinAnimation.
     */
    public void hideLoadingOverlay() {
        loadingOverlay.setVisibility(View.INVISIBLE);
        loadingSpinner.clearAnimation();
    }

    /**
     * Each pair is guarded on its own, so a null view skips only its own pair while the others are
     * still cleared.
     */
    public void stopAnimations() {
        if (spinAnimation != null && dayIconView != null) {
            spinAnimation.cancel();
            dayIconView.clearAnimation();
        }
        if (pulseAnimation != null && dayLabelView != null) {
            pulseAnimation.cancel();
            dayLabelView.clearAnimation();
        }
        if (spinAnimation != null && dayIconImageView != null) {
            spinAnimation.cancel();
            dayIconImageView.clearAnimation();
        }
        if (pulseAnimation != null && dayLabelTextView != null) {
            pulseAnimation.cancel();
            dayLabelTextView.clearAnimation();
        }
    }

    /**
     * Rotates 20000 degrees (about 55.6 turns) around the view centre over 300000 ms, which is
     * five minutes; only the last setInterpolator call applies, so the turn slows toward the end,
     * and setFillAfter keeps the final angle.
     */
    public void startSpinAnimation() {
        Animation spinAnim = new RotateAnimation(
                0, 20000,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnim.setInterpolator(new DecelerateInterpolator());
        spinAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        spinAnim.setInterpolator(new DecelerateInterpolator());
        spinAnim.setDuration(300000);
        spinAnim.setFillAfter(true);
        loadingSpinner.startAnimation(spinAnim);
    }

    /**
     * Displays a message dialog with the given message.
     */
    public void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.setMessage(message);
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " قبول ",
                new OfflineMessageDialogListener(this));
        dialog.show();

        Typeface yekanFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView titleText = dialog.findViewById(android.R.id.message);
        TextView positiveButton = dialog.findViewById(android.R.id.button1);

        // If either view is missing, the dialog keeps the platform font and sizes rather than
        // failing.
        if (titleText != null && positiveButton != null) {
            titleText.setTypeface(yekanFont);
            positiveButton.setTypeface(yekanFont);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleText.setTextColor(Color.parseColor("#565656"));
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    /**
     * Displays a confirmation dialog for sending an SMS.
     */
    public void showSmsConfirmDialog() {
        String message =
                "کاربر گرامی، درخواست شما به وسیله یک پیامک به سرور نرم افزار هواشناس ارسال خواهد شد. هزینه ارسال این پیامک معادل یک عدد پیامک عادی خواهد بود. در صورت تمایل به ادامه، لطفا فرایند را تایید کنید.";
        // smsTag is built before the dialog appears, so it is already set when either button
        // handler runs.
        smsTag = "sms" + phoneNumber + configStore.getUniqueId(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.setMessage(message);
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        // The positive slot carries the cancel label and the negative slot carries the confirm
        // label, so button1 styling below lands on the cancel button.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " بی‌خیال ",
                new OfflineDismissListener(this));


        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " تایید می‌کنم ",
                new OfflinePurchaseListener(this));

        dialog.show();

        Typeface yekanFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView titleText = dialog.findViewById(android.R.id.message);
        TextView positiveButton = dialog.findViewById(android.R.id.button1);
        TextView negativeButton = dialog.findViewById(android.R.id.button2);

        // All three views must be found before any styling is applied; otherwise the whole dialog
        // keeps the default look.
        if (titleText != null && positiveButton != null && negativeButton != null) {
            titleText.setTypeface(yekanFont);
            positiveButton.setTypeface(yekanFont);
            negativeButton.setTypeface(yekanFont);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleText.setTextColor(Color.parseColor("#565656"));
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    /**
     * Displays a dialog to direct the user to the app store for purchase.
     */
    public void showPurchaseDialog() {
        String message =
                "کاربر گرامی، برای استفاده از این قابلیت باید بسته هواشناس آفلاین را از بخش فروشگاه خریداری نمایید. پس از آن، در هر زمان می‌توانید از آن بدون نیاز به اینترنت استفاده نمایید.";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.setMessage(message);
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ",
                new OfflineDialogClickListener(this));


        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " برو به فروشگاه ",
                new OfflineMarketClickListener(this));

        dialog.show();

        Typeface yekanFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView titleText = dialog.findViewById(android.R.id.message);
        TextView positiveButton = dialog.findViewById(android.R.id.button1);
        TextView negativeButton = dialog.findViewById(android.R.id.button2);

        if (titleText != null && positiveButton != null && negativeButton != null) {
            titleText.setTypeface(yekanFont);
            positiveButton.setTypeface(yekanFont);
            negativeButton.setTypeface(yekanFont);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleText.setTextColor(Color.parseColor("#565656"));
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    /**
     * Displays a dialog asking the user to sign in to their account.
     */
    public void showAccountDialog() {
        String message =
                "کاربر گرامی، برای استفاده از این بخش باید وارد حساب خود در نرم افزار شوید، برای این منظور باید ایمیل و شماره موبایل خود را وارد نمایید. دقت کنید که ایمیل وارد شده در این بخش دقیقا باید همانی باشد که با آن در کافه بازار عضو هستید. همچنین شماره موبایل وارد شده در این بخش برای ارسال محتوای محصولات خریداری شده به شما می‌باشد، لطفا در وارد کردن آن دقت فرمایید.";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.setMessage(message);
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ",
                new AccountDialogCancelListener(this));


        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " ادامه ",
                new RegisterNavListener(this));

        dialog.show();

        Typeface yekanFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView titleText = dialog.findViewById(android.R.id.message);
        TextView positiveButton = dialog.findViewById(android.R.id.button1);
        TextView negativeButton = dialog.findViewById(android.R.id.button2);

        if (titleText != null && positiveButton != null && negativeButton != null) {
            titleText.setTypeface(yekanFont);
            positiveButton.setTypeface(yekanFont);
            negativeButton.setTypeface(yekanFont);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleText.setTextColor(Color.parseColor("#565656"));
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    @Override
    public void onBackPressed() {
        // With the interstitial flag at 1, back only starts the Adad interstitial and this method
        // does not finish the activity; otherwise it returns RESULT_OK with an empty intent.
        if (configStore.getInt(OfflineActivity.this, "v2_fulladad6") == 1) {
            showAdadInterstitial();
        } else {
            Intent result = new Intent();
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * EasyPermissions runs this annotated method again after request code 1 is granted; when
     * SEND_SMS is already held, the call does nothing.
     */
    @AfterPermissionGranted(1)
    public void requestSmsPermission() {
        String[] permissions = {Manifest.permission.SEND_SMS};
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            // The request code 1 must match the annotation value, or the grant does not lead back
            // to this method.
            EasyPermissions.requestPermissions(this, "لطفا مجوز ارسال پیامک از دستگاه خود را بدهید و دوباره امتحان کنید ",
                    1, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // dispatch above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                OfflineActivity.this);
    }

    /**
     * Enables Adad banner ads when both Adad flags are set.
     */
    public void enableAdadBanner() {
        if (configStore.getInt(this, "v2_adad6") == 1 &&
                configStore.getInt(this, "v2_newactivity") == 1) {
            try {
                Adad.enableBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * runOnUiThread runs the AdadScreen runnable at once when the caller is already on the UI
     * thread, and otherwise queues it.
     */
    public void showAdadBanner() {
        try {
            this.runOnUiThread(new AdadScreen(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWebBanner() {
        try {
            // post defers the setup until the WebView's message queue runs it, after the current
            // layout pass.
            webView.post(new OfflineWebSetup(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdadInterstitial() {
        try {
            // A one-element array gives the listener a mutable counter that starts at 0.
            final int[] adCount = {0};
            Adad.prepareInterstitialAd(new AdadInterstitialListener(this, adCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNativeAd() {
        try {
            if (nativeAdLayout != null) {
                // adContainer is passed only for layout parameters (attachToRoot is false); the
                // view is then added to nativeAdLayout, and each call adds another copy.
                View nativeAdView = getLayoutInflater()
                        .inflate(R.layout.dnad, adContainer, false);
                nativeAdLayout.addView(nativeAdView);
                nativeAdLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMagnetNativeAd() {
        // Unlike its siblings this method has no try block; loadAllAds wraps the call, but
        // showFallbackAd does not.
        runOnUiThread(new OfflineBannerLoader(this));
    }

    public void showRaykaAd() {
        try {
            // A null Rayka container skips the ad without posting any work.
            if (raykaAdLayout != null) {
                runOnUiThread(new OfflineRaykaRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showClickYabBanner() {
        try {
            View clickYabAdView = getLayoutInflater()
                    .inflate(R.layout.cad, adContainer, false);
            bannerAdLayout.addView(clickYabAdView);
            bannerAdLayout.setVisibility(View.VISIBLE);

            // findViewById searches the whole activity, so after repeated calls the listener is
            // attached to the first clickyabad view found, not to the newest copy.
            Banner adBanner = findViewById(R.id.clickyabad);
            adBanner.setClickYabAdListener(new OfflineAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFallbackAd() {
        // Only values 0 to 6 pick an ad, and any other value shows nothing; for example, 3 adds
        // the ClickYab banner, and 5 asks Tapsell again, so a second failure comes back here.
        int fallbackAdType = configStore.getInt(this, "alternatead6");
        if (fallbackAdType == 0) {
            showWebBanner();
        } else if (fallbackAdType == 1) {
            showAdadBanner();
        } else if (fallbackAdType == 2) {
            showNativeAd();
        } else if (fallbackAdType == 3) {
            showClickYabBanner();
        } else if (fallbackAdType == 4) {
            showRaykaAd();
        } else if (fallbackAdType == 5) {
            showTapsellNativeAd();
        } else if (fallbackAdType == 6) {
            showMagnetNativeAd();
        }
    }

    public void showTapsellNativeAd() {
        // The renderer inflates the tap_click template into banner_tap_click before the request,
        // and the callback binds results into it.
        LinearLayout adParent = findViewById(R.id.banner_tap_click);
        TapsellNativeBannerViewManager renderer = new TapsellNativeBannerManager.Builder()
                .setParentView(adParent)
                .setContentViewTemplate(R.layout.tap_click)
                .setAppInstallationViewTemplate(R.layout.tap_click)
                .inflateTemplate(this);
        // The zone id comes from the "offline_zone_id" setting and is also handed to the callback.
        String zoneId = configStore.getString(getApplicationContext(), "offline_zone_id");

        TapsellNativeBannerManager.getAd(this, zoneId, new NativeAdCallback(this, renderer, zoneId, adParent));
    }

    /**
     * The offline screen's Tapsell native-ad request callback; OfflineTapsellBannerBinder reads its
     * fields.
     */
    public static class NativeAdCallback implements AdRequestCallback {
        /**
         * The activity, renderer, zone id and parent view are kept final so
         * OfflineTapsellBannerBinder can read them when a response arrives.
         */
        public final OfflineActivity activity;
        public final TapsellNativeBannerViewManager nativeBannerViewManager;
        public final String tapsellZoneId;
        public final LinearLayout adParent;

        public NativeAdCallback(OfflineActivity activity, TapsellNativeBannerViewManager manager, String zoneId, LinearLayout adParent) {
            this.activity = activity;
            this.nativeBannerViewManager = manager;
            this.tapsellZoneId = zoneId;
            this.adParent = adParent;
        }

        @Override
        public void onFailed(String zoneId) {
            // The zone id argument is ignored; any failure leads to the configured fallback ad.
            activity.showFallbackAd();
        }

        @Override
        public void onResponse(String[] adArray) {
            // Binding is posted to the UI thread because it touches views.
            activity.runOnUiThread(new OfflineTapsellBannerBinder(this, adArray));
        }
    }

    /**
     * Parses baseDate with "yyyy/MM/dd" and adds days with Calendar.add, which rolls over month
     * and year ends, so 6 days after the 28th of a 30-day month gives the 4th of the next month.
     * If parsing throws, the calendar keeps getInstance's current time, so the result counts from
     * now.
     */
    public String addDaysToDate(String baseDate, Integer days) {
        Calendar calendar = null;
        if (baseDate != null) {
            try {
                calendar = Calendar.getInstance();
                calendar.setTime(new SimpleDateFormat("yyyy/MM/dd").parse(baseDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return String.valueOf(String.valueOf(new SimpleDateFormat("yyyy/MM/dd").format(calendar.getTime())));
    }

    /**
     * Starts from "1" and replaces it only on an exact match, so each of the seven names maps to
     * "2" through "8" (for example "یکشنبه" gives "3"), and a name spelled with any other
     * characters stays "1".
     */
    public String dayNameToCode(String dayName) {
        String code = "1";
        if (dayName.equals("شنبه")) {
            code = "2";
        }
        if (dayName.equals("یکشنبه")) {
            code = "3";
        }
        if (dayName.equals("دوشنبه")) {
            code = "4";
        }
        if (dayName.equals("سه‌شنبه")) {
            code = "5";
        }
        if (dayName.equals("چهارشنبه")) {
            code = "6";
        }
        if (dayName.equals("پنج‌شنبه")) {
            code = "7";
        }
        if (dayName.equals("جمعه")) {
            code = "8";
        }
        return code;
    }

    public final void sendSms(String phoneNumber, String messageText) {
        // The overlay is shown before sending, and this method does not hide it again on success
        // or on failure.
        showLoadingOverlay();
        try {
            // The broadcast action must be the same string as the IntentFilter below, or the
            // receiver never sees the send result.
            // From API 31 on, a PendingIntent must say whether it is mutable.
            PendingIntent sentPI = PendingIntent.getBroadcast(this, 0,
                    new Intent("SMS_SENT"), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            // Each call registers another SmsSentReceiver. Repeated sends therefore stack
            // receivers for the same action.
            // The result comes through this app's own PendingIntent, so the receiver is not
            // exported (required from API 34 on).
            ContextCompat.registerReceiver(this, new SmsSentReceiver(this),
                    new IntentFilter("SMS_SENT"), ContextCompat.RECEIVER_NOT_EXPORTED);
            // getDefault sends through the device's default SMS subscription.
            SmsManager smsManager = SmsManager.getDefault();
            // A null delivery intent means only the send result reaches SmsSentReceiver, and no
            // delivery report is requested.
            smsManager.sendTextMessage(phoneNumber, null, messageText, sentPI, null);
        } catch (Exception e) {
            // Any exception here, such as a SecurityException when SEND_SMS is not held, comes
            // after the receiver was registered and the overlay shown.
            Toast.makeText(getApplicationContext(),
                    "SMS faild, please try again later!",
                    Toast.LENGTH_LONG).show();

            // Reports the failure as an analytics event through the app singleton.
            Havashenas.getInstance().sendEvent("Offline_Activity", "SMS Error", "");
            e.printStackTrace();
        }
    }
}
