/*
 * Shows the stored temperature, wind-speed, notification and account settings as paired check
 * views and labels. Each row's click goes to its own listener class, which works on the public
 * view fields. Ads come later: onCreate posts SettingsRunnable after the v2_addelay8 delay, and
 * updateViews shows each network whose flags are on. RegisterActivity's result updates the account
 * labels, and the back key either goes through the Adad interstitial or finishes with RESULT_OK.
 */
package com.app.weatherclock;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.weather.ui.AppSettings;
import app.weather.ui.CelsiusClickListener;
import app.weather.ui.EnableNotifClickListener;
import app.weather.ui.FahrenheitClickListener;
import app.weather.ui.GpsSettingsClickListener;
import app.weather.ui.HelpClickListener;
import app.weather.ui.KilometerClickListener;
import app.weather.ui.LogoutClickListener;
import app.weather.ui.SettingsBannerRunnable;
import app.weather.ui.SettingsBannerTask;
import app.weather.ui.SettingsDialogClickListener;
import app.weather.ui.SettingsInterstitialListener;
import app.weather.ui.SettingsMilesClickListener;
import app.weather.ui.SettingsRunnable;
import app.weather.ui.SettingsWebSetup;
import app.weather.ui.StopNotifClickListener;

import ir.talriza.client.Adad;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

/**
 * Settings screen, opened from the drawer: temperature unit, wind-speed unit, the notification,
 * the help pages and the account. Its ads follow the other screens' flags, with the suffix 8.
 */
public class SettingsActivity extends AppCompatActivity {
    public AppSettings settings = new AppSettings();
    public View celsiusPanel;
    public View fahrenheitPanel;
    public TextView unitLabel;
    public View milesCheck;
    public View kilometersCheck;
    public TextView speedUnitLabel;
    public View notifOnView;
    public View notifOffView;
    public TextView notifStatusText;
    public TextView statusText;
    public TextView loginText;
    public ViewGroup adContainer;
    public ViewGroup raykaContainer;
    public View bottomContainer;
    public WebView webView;
    // Views and animations of the native ad, set by SettingsAdBinder.
    public TextView titleText;
    public TextView descText;
    public View iconView;
    public Animation nextAnimation;
    public Animation titleAnimation;
    /**
     * Created along with the activity on the main thread, so the runnables posted to it run there.
     */
    public final Handler adHandler = new Handler();

    /**
     * Looks for NotifService by class name among the running services the system reports; any
     * exception counts as not running.
     */
    public static boolean isNotifServiceRunning(SettingsActivity activity) {
        try {
            for (ActivityManager.RunningServiceInfo info : ((ActivityManager) activity.getSystemService(ACTIVITY_SERVICE))
                    .getRunningServices(Integer.MAX_VALUE)) {
                if (NotifService.class.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        celsiusPanel = findViewById(R.id.celsiusPanel);
        fahrenheitPanel = findViewById(R.id.fahrenheitPanel);
        unitLabel = findViewById(R.id.unitLabel);
        milesCheck = findViewById(R.id.milesCheck);
        kilometersCheck = findViewById(R.id.kilometersCheck);
        speedUnitLabel = findViewById(R.id.speedUnitLabel);
        notifOnView = findViewById(R.id.notifOnView);
        notifOffView = findViewById(R.id.notifOffView);
        notifStatusText = findViewById(R.id.notifStatusText);
        statusText = findViewById(R.id.statusText);
        loginText = findViewById(R.id.loginText);
        adContainer = findViewById(R.id.settingsAdContainer);
        raykaContainer = findViewById(R.id.settingsRaykaContainer);
        bottomContainer = findViewById(R.id.settingsBottomContainer);
        webView = findViewById(R.id.settingsWebView);

        // Unit 1 is Celsius and km/h, as the main screen reads them.
        boolean celsius = settings.getTemperatureUnit(this) == 1;
        // Exactly one check view of each pair is visible, and INVISIBLE keeps the space of the
        // hidden one.
        celsiusPanel.setVisibility(celsius ? View.VISIBLE : View.INVISIBLE);
        fahrenheitPanel.setVisibility(celsius ? View.INVISIBLE : View.VISIBLE);
        unitLabel.setText(celsius ? "سانتیگراد" : "فارنهایت");
        // Same rule as the temperature: 1 shows the km/h check, and any other value shows the
        // miles check.
        boolean kilometers = settings.getSpeedUnit(this) == 1;
        kilometersCheck.setVisibility(kilometers ? View.VISIBLE : View.INVISIBLE);
        milesCheck.setVisibility(kilometers ? View.INVISIBLE : View.VISIBLE);
        speedUnitLabel.setText(kilometers ? "کیلومتر در ساعت" : "مایل در ساعت");
        // Any non-zero notification setting counts as on.
        boolean notifOn = settings.getNotificationSetting(this) != 0;
        notifOnView.setVisibility(notifOn ? View.VISIBLE : View.INVISIBLE);
        notifOffView.setVisibility(notifOn ? View.INVISIBLE : View.VISIBLE);
        notifStatusText.setText(notifOn ? "روشن" : "خاموش");
        // An empty stored email means no account; otherwise the email is shown and the row offers
        // signing out.
        boolean signedIn = !settings.getEmail(this).equals("");
        statusText.setText(signedIn ? settings.getEmail(this) : "وارد نشده");
        loginText.setText(signedIn ? "خروج از حساب" : "ورود به حساب");

        findViewById(R.id.celsiusRow).setOnClickListener(new CelsiusClickListener(this));
        findViewById(R.id.fahrenheitRow).setOnClickListener(new FahrenheitClickListener(this));
        findViewById(R.id.kilometerRow).setOnClickListener(new KilometerClickListener(this));
        findViewById(R.id.milesRow).setOnClickListener(new SettingsMilesClickListener(this));
        findViewById(R.id.notifOnRow).setOnClickListener(new EnableNotifClickListener(this));
        findViewById(R.id.notifOffRow).setOnClickListener(new StopNotifClickListener(this));
        findViewById(R.id.helpRow).setOnClickListener(new HelpClickListener(this));
        findViewById(R.id.loginRow).setOnClickListener(new LogoutClickListener(this));
        findViewById(R.id.locationRow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocationDialog();
            }
        });

        // The v2_addelay8 setting is the delay in milliseconds before SettingsRunnable runs on the
        // main thread.
        adHandler.postDelayed(new SettingsRunnable(this), settings.getInt(this, "v2_addelay8"));
    }

    /** The location-service dialog of the other screens, opened from its row: "enable" opens the system settings. */
    public void showLocationDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("برای دریافت دقیق اطلاعات متناسب با مکان فعلی شما، باید سرویس Location دستگاه را فعال نمایید.");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " فعال‌سازی ", new GpsSettingsClickListener(this));
        // The negative button goes to SettingsDialogClickListener.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new SettingsDialogClickListener(this));
        dialog.show();
    }

    /** RegisterActivity answers register=ok once it has stored the account. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only a register extra equal to ok changes the labels, and
        // a null intent or extra is skipped.
        if (data != null && "ok".equals(data.getStringExtra("register"))) {
            statusText.setText(settings.getEmail(this));
            loginText.setText("خروج از حساب");
        }
    }

    /** Shows the ads whose flags are on, as the other screens' showAds does. */
    public void updateViews() {
        // Each of the four blocks checks its own flags, so any mix of networks can show at once;
        // the web ad also needs a connection.
        if (settings.getInt(this, "v2_hava_ad_8") == 1 && settings.isOnline(this)) {
            webView.post(new SettingsWebSetup(this));
        }
        // Tapsell needs both this screen's flag and the global activation flag.
        if (settings.getInt(this, "v2_tapsell_native_8") == 1 && settings.getInt(this, "v2_tapsell_activation") == 1) {
            LinearLayout adParent = findViewById(R.id.settingsNativeAdParent);
            adParent.setVisibility(View.VISIBLE);
            // The same template serves both content ads and app-install ads.
            TapsellNativeBannerViewManager manager = new TapsellNativeBannerManager.Builder()
                    .setParentView(adParent).setContentViewTemplate(R.layout.tapsell_native_template)
                    .setAppInstallationViewTemplate(R.layout.tapsell_native_template).inflateTemplate(this);
            // The zone id is read once and passed both to getAd and to the callback, which keeps
            // it for binding.
            String zoneId = settings.getString(getApplicationContext(), "settings_zone_id");
            TapsellNativeBannerManager.getAd(this, zoneId, new SettingsNativeAdCallback(this, manager, zoneId, adParent));
        }
        if (settings.getInt(this, "v2_adad_activation") == 1 && settings.getInt(this, "v2_adad8") == 1) {
            // runOnUiThread runs the task at once when already on the UI thread, and otherwise
            // posts it there.
            runOnUiThread(new SettingsBannerTask(this));
        }
        if (settings.getInt(this, "v2_rayka_8") == 1) {
            runOnUiThread(new SettingsBannerRunnable(this));
        }
    }

    public void enableAdadBanners() {
        // Beyond the two flags updateViews checks, this also needs v2_newactivity; an exception
        // from the Adad call is printed and ignored.
        if (settings.getInt(this, "v2_adad_activation") == 1 && settings.getInt(this, "v2_adad8") == 1 && settings.getInt(this, "v2_newactivity") == 1) {
            try {
                Adad.enableBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * super.onBackPressed is never called, so the screen ends only through finish here or through
     * the interstitial listener.
     */
    @Override
    public void onBackPressed() {
        // With the Adad interstitial on, SettingsInterstitialListener finishes the screen once the
        // ad closes or fails.
        if (settings.getInt(this, "v2_adad_activation") == 1 && settings.getInt(this, "v2_fulladad8") == 1) {
            // The listener gets a fresh one-element int array holding 0 on each back press, and no
            // result is set on this path.
            Adad.prepareInterstitialAd(new SettingsInterstitialListener(this, new int[]{0}));
        } else {
            // RESULT_OK lets the main screen follow up with its full-screen ad.
            setResult(RESULT_OK);
            finish();
        }
    }
}
