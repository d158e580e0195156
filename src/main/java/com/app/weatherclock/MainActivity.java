/*
 * Runs the main screen of a weather clock. It draws an analog dial whose hands follow the local
 * time of the selected city, twelve hour slots around the dial with temperatures and icons, the
 * current conditions, a date header, a drawer with menu entries and saved cities, and ad
 * placements that integer flags from AppSettings switch on. onCreate binds the views and posts
 * delayed runnables, and WeatherLoadTask fills the hourly lists off the UI thread before drawing
 * them through showHourlyForecast, hourOffset and setHourIcon. Most clock and hour calculations
 * format the time in timeZoneId, so loadSettings has to set that field first. onBackPressed may
 * show an ending ad or a choice dialog before the activity finishes.
 */
package com.app.weatherclock;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AlertDialog;

import com.clickyab.ClickYabFullAd;
import com.google.android.gms.common.GoogleApiAvailability;
import com.magnetadservices.sdk.MagnetInterstitialAd;

import app.weather.ui.AdLoaderTask;
import app.weather.ui.WebViewSetupRunnable;
import app.weather.ui.TapsellAdCallbackHandler;
import app.weather.ui.MainCallback;
import app.weather.ui.TemperatureConverter;
import app.weather.ui.MainAdRunnable;
import app.weather.ui.ActivityTracker;
import app.weather.ui.MainBannerRunnable;
import app.weather.ui.SlideOutClickListener;
import app.weather.ui.DrawerClickListener;
import app.weather.ui.MainAdadBannerRunnable;
import app.weather.ui.WeatherListAdapter;
import app.weather.ui.MainRaykaBannerRunnable;
import app.weather.ui.PersianDateUtils;
import app.weather.ui.DrawerItemClickListener;
import app.weather.ui.RefreshRunnable;
import app.weather.ui.TemperatureLabelClickListener;
import app.weather.ui.MainPlacesClickListener;
import app.weather.ui.WindLabelClickListener;
import app.weather.ui.MainPlacesLinkListener;
import app.weather.ui.HumidityLabelListener;
import app.weather.ui.AlternateButtonListener;
import app.weather.ui.EqListLoader;
import app.weather.ui.PlayServicesInstallListener;
import app.weather.ui.NextDaysClickListener;
import app.weather.ui.PlayServicesDismissListener;
import app.weather.ui.MainHideClickListener;
import app.weather.ui.DismissDialogListener;
import app.weather.ui.MainStartupRunnable;
import app.weather.ui.ServiceStarter;
import app.weather.ui.MainActivityTaskStarter;
import app.weather.ui.ClockIconClickListener;
import app.weather.ui.ForecastItem;
import app.weather.ui.ClockTickTask;
import app.weather.ui.MainHandler;
import app.weather.ui.LocationDialogListener;
import app.weather.ui.MainDialogClickListener;
import app.weather.ui.MagnetVideoDialogListener;
import app.weather.ui.MainExitDialogListener;
import app.weather.ui.RaykaAdClickListener;
import app.weather.ui.MainExitListener;
import app.weather.ui.WeatherFetcher;
import app.weather.ui.AdDialogClickListener;
import app.weather.ui.MainDialogExitListener;
import app.weather.ui.MainAdadInterstitialListener;
import app.weather.ui.AppSettings;
import app.weather.ui.MainTapsellListener;
import app.weather.ui.MainFinishDialogListener;
import app.weather.ui.MainExitDialogClickListener;
import app.weather.ui.WeatherStore;
import app.weather.ui.FinishOnClick;
import app.weather.ui.MainInterstitialListener;
import app.weather.ui.TapsellPlusVideoDialogListener;
import app.weather.ui.TapsellPlusVideoListener;
import app.weather.ui.FullScreenAdRunnable;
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

import pub.devrel.easypermissions.EasyPermissions;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;

/**
 * Nearly every field is public, and most helper objects, such as listeners, runnables and the
 * handler, are constructed with a reference to this activity, which gives them access to its views
 * and state.
 */
public class MainActivity extends AppCompatActivity
{
    /**
     * The field is static, so it is shared by every instance and outlives any single activity.
     * createHandler replaces it on each onCreate, so it belongs to the newest instance.
     * updateAllCities checks it for null before it messages the API service handler.
     */
    public static Handler mainHandler;
    public ImageView secondHand;
    public RelativeLayout hourSlot2;
    public ImageView minuteHand;
    public RelativeLayout hourSlot3;
    public ImageView hourHand;
    public RelativeLayout hourSlot4;
    public ImageView menuButton;
    public RelativeLayout hourSlot5;
    public ImageView shortcutIcon;
    public RelativeLayout hourSlot6;
    public ImageView loadingIcon;
    public RelativeLayout hourSlot7;
    public ImageView headerIcon;
    public RelativeLayout hourSlot8;
    public ImageView extraIcon;
    public RelativeLayout hourSlot9;
    public RelativeLayout loadingLayout;
    public RelativeLayout hourSlot10;
    public LinearLayout currentWeatherLayout;
    public RelativeLayout hourSlot11;
    /**
     * A value of 1 selects Celsius: showHourlyForecast converts through fahrenheitToCelsius, and
     * loadCurrentWeather also sets the "C" label. Any other value keeps Fahrenheit through
     * adjustedFahrenheit and the "F" label.
     */
    public int temperatureUnit;
    public RelativeLayout detailsLayout;
    public RelativeLayout hourSlot12;
    /**
     * A value of 1 selects kilometres per hour through milesToKm. Any other value shows miles per
     * hour rounded by roundToInt. loadDayDetails refreshes the field from settings before it uses
     * it.
     */
    public int speedUnit;
    public LinearLayout nextDaysLayout;
    public RelativeLayout hourButton1;
    /**
     * reloadDelayed and loadDayDetails set this to false. WeatherLoadTask.onPostExecute sets it to
     * true just before it draws the hourly slots.
     */
    public boolean ready;
    public TextView rainChanceText;
    public RelativeLayout hourButton2;
    /**
     * loadDayDetails builds the four detail strings, each a number or translated condition
     * followed by a unit suffix, and writes them into the detail text views with their labels.
     */
    public String detailRainChance;
    public TextView humidityDetailText;
    public RelativeLayout hourButton3;
    public String detailHumidity;
    public TextView windDetailText;
    public RelativeLayout hourButton4;
    public String detailWindSpeed;
    public TextView conditionDetailText;
    public RelativeLayout hourButton5;
    public String detailCondition;
    public TextView speedUnitText;
    public RelativeLayout hourButton6;
    /**
     * loadCurrentWeather fills these three description strings by appending a unit word to the
     * same number that the matching text view shows.
     */
    public String temperatureDescription;
    public TextView temperatureUnitText;
    public RelativeLayout hourButton7;
    public String windDescription;
    public TextView hourTemp1;
    public RelativeLayout hourButton8;
    public String humidityDescription;
    public TextView hourTemp2;
    public RelativeLayout hourButton9;
    /**
     * updateLocationName stores the full name returned by ActivityTracker here, while the city
     * label shows only the part that extractCityName returns.
     */
    public String cityName;
    public TextView hourTemp3;
    public RelativeLayout hourButton10;
    /**
     * updateDateTime sets this field in "HH:mm" format each time it runs.
     */
    public String timeText;
    public TextView hourTemp4;
    public RelativeLayout hourButton11;
    /**
     * updateDateTime sets this to weekday, day, month and year joined by single spaces.
     */
    public String dateText;
    public TextView hourTemp5;
    public RelativeLayout hourButton12;
    public ListView drawerList;
    public TextView hourTemp6;
    public DrawerLayout drawerLayout;
    public TextView hourTemp7;
    public TextView updatingText;
    public androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    public TextView hourTemp8;
    public LinearLayout contentLayout;
    public TextView hourTemp9;
    public LinearLayout footerLayout;
    public TextView hourTemp10;
    public RelativeLayout headerLayout;
    /**
     * Holds the city id read from settings in loadSettings. That method passes it to EqListLoader
     * to find the time zone, and WeatherLoadTask passes it to loadHourlyForecast.
     */
    public String locationKey;
    public TextView hourTemp11;
    public WebView forecastWebView;
    /**
     * Every hour and clock calculation in this class formats or reads the time in this zone.
     * TimeZone.getTimeZone maps an unrecognised id to GMT, so a bad id shows GMT times instead of
     * failing.
     */
    public String timeZoneId;
    public TextView hourTemp12;
    public RelativeLayout webLayout;
    public TextView amPmText;
    /**
     * The hand angles are in degrees. resetClockTimer recomputes them, and
     * startClockHandAnimations uses them as the end angles of its rotations.
     */
    public float secondAngle;
    /**
     * resetClockTimer replaces this timer, startClockTimer schedules the one-second ticks on it,
     * and onDestroy cancels it.
     */
    public Timer clockTimer;
    public ImageView hourIcon1;
    public float minuteAngle;
    public ImageView hourIcon2;
    public float hourAngle;
    public Animation iconAnimation1;
    public ImageView hourIcon3;
    public Animation iconAnimation2;
    public ImageView hourIcon4;
    public TextView iconLabelText1;
    public ImageView hourIcon5;
    public ImageView iconImage1;
    public ImageView hourIcon6;
    public TextView iconLabelText3;
    public ImageView hourIcon7;
    public TextView iconLabelText2;
    public ImageView hourIcon8;
    public Animation shortcutAnimation;
    public ImageView hourIcon9;
    /**
     * onCreate reads this from v2_main_alternate_icon1 to choose the shortcut drawable. 1 through
     * 4 select specific icons, and 0 or any other value falls back to the default shortcut icon.
     */
    public int alternateIcon;
    public ImageView hourIcon10;
    public TextView secondAnimatedText;
    public ImageView hourIcon11;
    public ImageView secondAnimatedIcon;
    public ImageView hourIcon12;
    public RelativeLayout hourButtonsLayout;
    public TextView weekdayText;
    public LinearLayout temperatureLayout;
    public TextView dayText;
    public LinearLayout windLayout;
    public TextView monthText;
    public LinearLayout humidityLayout;
    public TextView yearText;
    public RelativeLayout hourlyLayout;
    public TextView nextDaysText;
    public LinearLayout adContainer;
    public TextView temperatureText;
    public RelativeLayout bannerLayout;
    public TextView windSpeedText;
    public RelativeLayout adPanel2;
    public TextView humidityText;
    public RelativeLayout dgadBannerLayout;
    public TextView cityNameText;
    public RelativeLayout raykaBannerLayout;
    public RelativeLayout hourSlot1;
    /**
     * A Handler created with no Looper argument binds to the looper of the thread that constructs
     * the activity. Runnables posted here therefore run on that thread after their delays.
     */
    public final Handler adHandler = new Handler();
    public final Handler serviceHandler = new Handler();
    /**
     * Created during field initialisation with this activity as context. onBackPressed checks
     * isAdReady on it before it either shows the ad or attaches the Magnet dialog buttons.
     */
    public final MagnetInterstitialAd magnetInterstitialAd = MagnetInterstitialAd.create(this);
    public int adIndex = 0;
    /**
     * Stays true until the first back press that takes the ending-ad branch. After that,
     * onBackPressed skips every ending ad and finishes on the next press.
     */
    public boolean showEndingAd = true;
    /**
     * Read by the three Tapsell and Tapsell Plus blocks in onBackPressed. The plain Tapsell block
     * also requires tapsellAd to be non-null.
     */
    public boolean tapsellPlusAdReady = false;
    public TapsellAd tapsellAd = null;
    /**
     * onBackPressed reads this flag to decide between offering or showing the Adad video and
     * marking the activity to finish.
     */
    public boolean adadVideoReady = false;
    /**
     * Any provider block in onBackPressed that attaches dialog buttons sets this to true. The
     * dialog is shown only when this flag is true and dialog mode is on.
     */
    public boolean endingDialogReady = false;
    public AppSettings settings = new AppSettings();
    /**
     * updateAllCities and populateMenu both reload this list from WeatherStore before they use it,
     * so it reflects the stored cities at the time of the call.
     */
    public ArrayList<String> cityIds = new ArrayList<>();
    /**
     * loadHourlyForecast reloads this list. Only its first twelve items are copied into the three
     * hourly lists.
     */
    public ArrayList<ForecastItem> forecastItems = new ArrayList<>();
    /**
     * Holds twelve entries. showHourlyForecast puts index 0 in the slot of the current hour and
     * index k in the slot k positions clockwise from it.
     */
    public ArrayList<String> hourlyTemperatures = new ArrayList<>();
    /**
     * Holds two-digit 24-hour strings such as "07" or "19" in timeZoneId, parallel to
     * hourlyTemperatures and hourlyIcons. findHourIndex parses these strings.
     */
    public ArrayList<String> hourlyTimes = new ArrayList<>();
    /**
     * As loadDayDetails reads them, index 0 is the rain chance as a fraction, 1 the wind speed, 2
     * the humidity fraction and 3 the condition key.
     */
    public ArrayList<String> details = new ArrayList<>();
    /**
     * As loadCurrentWeather reads them, index 0 is the temperature, 1 the wind speed and 2 the
     * humidity as a fraction.
     */
    public ArrayList<String> currentWeather = new ArrayList<>();
    public ArrayList<String> hourlyIcons = new ArrayList<>();
    public ArrayList<String> dailyTemperatures = new ArrayList<>();
    public ArrayList<String> dailyIcons = new ArrayList<>();
    public ArrayList<String> dailyTimes = new ArrayList<>();
    /**
     * populateMenu rebuilds this list: fourteen fixed labels at indexes 0 to 13, then one entry
     * per city id from index 14 onward.
     */
    public ArrayList<String> drawerItems = new ArrayList<>();
    public TemperatureConverter converter = new TemperatureConverter();
    public int counter = 0;
    /**
     * onCreate attaches this single listener instance to all twelve hour buttons.
     */
    public View.OnClickListener hourClickListener = new ClockIconClickListener(this);
    /**
     * showAds and onBackPressed pass this listener to Adad.prepareInterstitialAd, and
     * getAdadListener exposes it to other classes.
     */
    public InterstitialAdListener adadInterstitialListener = new MainAdadInterstitialListener(this);

    public static boolean isNotifServiceRunningFor(MainActivity activity) {
        return activity.isNotifServiceRunning();
    }

    public static InterstitialAdListener getAdadListener(MainActivity activity) {
        return activity.adadInterstitialListener;
    }

    /**
     * Delegates to isApiServiceActive, which scans the running services exactly as
     * isApiServiceRunning does.
     */
    public static boolean isApiServiceRunningFor(MainActivity activity) {
        return activity.isApiServiceActive();
    }

    /**
     * runOnUiThread runs the runnable immediately when called on the UI thread and posts it
     * otherwise. The catch only sees exceptions thrown while scheduling it or running it inline.
     */
    public void showAdadBanner() {
        try {
            runOnUiThread(new MainAdadBannerRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one fallback placement chosen by the integer under alternatead1: 0 showHouseAd, 1
     * Adad, 2 Dgad, 3 Clickyab, 4 Rayka, 5 Tapsell native, 6 Magnet native, 7 Tapsell Plus native,
     * 8 Tapsell Plus banner. For example, a stored 4 calls showRaykaBanner. Any other value,
     * including negatives, shows nothing.
     */
    public void showAlternateAd() {
        int adType = settings.getInt(this, "alternatead1");
        if (adType == 0) {
            showHouseAd();
        } else if (adType == 1) {
            showAdadBanner();
        } else if (adType == 2) {
            showDgadBanner();
        } else if (adType == 3) {
            showClickyabBanner();
        } else if (adType == 4) {
            showRaykaBanner();
        } else if (adType == 5) {
            showTapsellNative();
        } else if (adType == 6) {
            showMagnetNative();
        } else if (adType == 7) {
            showTapsellPlusNative();
        } else if (adType == 8) {
            showTapsellPlusBanner();
        }
    }

    public void scheduleFullAd() {
        // The delay is read from v2_fulladdelay in milliseconds each time. onActivityResult calls
        // this after the help screen returns RESULT_OK.
        adHandler.postDelayed(new FullScreenAdRunnable(this), settings.getInt(this, "v2_fulladdelay"));
    }

    public void showClickyabBanner() {
        try {
            runOnUiThread(new MainBannerRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDgadBanner() {
        try {
            // Skips silently when the layout lookup in onCreate found no view with that id.
            if (dgadBannerLayout != null) {
                // adContainer only supplies layout parameters here because attachToRoot is false.
                // The view is then added to dgadBannerLayout, and each call appends one more
                // inflated child.
                View view = getLayoutInflater().inflate(R.layout.dgad_banner, adContainer, false);
                dgadBannerLayout.addView(view);
                dgadBannerLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMagnetNative() {
        runOnUiThread(new MainAdRunnable(this));
    }

    public void updateDateTime() {
        try {
            new Date();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            String date = format.format(calendar.getTime());
            String amPm = calendar.get(9) == 0 ? "AM" : "PM";
            amPmText.setText(amPm);
            String weekday = String.valueOf(PersianDateUtils.weekdayName(date));
            String day = String.valueOf(PersianDateUtils.dayOfMonth(date));
            String month = String.valueOf(PersianDateUtils.monthName(date));
            String year = String.valueOf(PersianDateUtils.year(date));
            weekdayText.setText(weekday);
            dayText.setText(day);
            monthText.setText(month);
            yearText.setText(year);
            dateText = weekday + " " + day + " " + month + " " + year;
            timeText = new SimpleDateFormat("HH:mm").format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRaykaBanner() {
        try {
            // The runnable is posted only when the Rayka container exists, so a layout without it
            // simply shows no banner.
            if (raykaBannerLayout != null) {
                runOnUiThread(new MainRaykaBannerRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTapsellPlusBanner() {
        try {
            // The banner appears only when the Tapsell Plus activation flag is 1. The container is
            // made visible before the request, the zone id comes from the
            // main_plus_standard_zone_id setting, and MainCallback receives the result. A missing
            // container throws a NullPointerException, which the catch prints.
            if (settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
                ViewGroup bannerContainer = findViewById(R.id.plusBannerContainer);
                bannerContainer.setVisibility(View.VISIBLE);
                AdSdk.showBanner(this, bannerContainer, settings.getString(getApplicationContext(), "main_plus_standard_zone_id"),
                        BannerSize.BANNER_320x50, new MainCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTapsellPlusNative() {
        // Uses the same R.id.adParent container as showTapsellNative, and both make it visible.
        // This method has no try block, so exceptions reach the caller.
        if (settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
            LinearLayout adParent = findViewById(R.id.adParent);
            adParent.setVisibility(View.VISIBLE);
            NativeBannerHolder nativeHolder = AdSdk.createNativeBanner(this, adParent, R.layout.tapsell_native_template);
            String zoneId = settings.getString(getApplicationContext(), "main_plus_zone_id");
            AdSdk.showAdWithListener(this, zoneId, new TapsellAdCallbackHandler(this, nativeHolder, zoneId, adParent));
        }
    }

    public void showTapsellNative() {
        if (settings.getInt(this, "v2_tapsell_activation") == 1) {
            LinearLayout adParent = findViewById(R.id.adParent);
            adParent.setVisibility(View.VISIBLE);
            // The same template is used for both content ads and app-install ads. The view
            // manager, zone id and parent go to MainNativeAdCallback, which handles the loaded ad.
            TapsellNativeBannerViewManager nativeBannerViewManager = new TapsellNativeBannerManager.Builder()
                    .setParentView(adParent).setContentViewTemplate(R.layout.tapsell_native_template)
                    .setAppInstallationViewTemplate(R.layout.tapsell_native_template).inflateTemplate(this);
            String tapsell_zone_id = settings.getString(getApplicationContext(), "main_zone_id");
            TapsellNativeBannerManager.getAd(this, tapsell_zone_id, new MainNativeAdCallback(this, nativeBannerViewManager, tapsell_zone_id, adParent));
        }
    }

    public void startUpdateIconAnimation() {
        try {
            // getChildAt counts only the visible rows, so adapter position 1 is converted with 1
            // minus firstVisiblePosition. With first position 0 this is child 1; with first
            // position 3 it is -2, which yields null, so the NullPointerException is caught and no
            // spin starts.
            int firstVisiblePosition = drawerList.getFirstVisiblePosition();
            ImageView view = (ImageView) drawerList.getChildAt(1 - firstVisiblePosition).findViewById(R.id.settingImg);
            view.setDrawingCacheEnabled(true);
            // Pivot type 1 is RELATIVE_TO_SELF, so 0.5 centres the pivot. 20000 degrees over
            // 300000 ms is about 66.7 degrees per second, roughly 55 turns over five minutes. Only
            // the last setInterpolator call takes effect, and fillAfter keeps the final angle.
            RotateAnimation animation = new RotateAnimation(0.0F, 20000.0F, 1, 0.5F, 1, 0.5F);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300000L);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAnimations() {
        // iconAnimation1 is cancelled for both iconImage1 and secondAnimatedIcon, and
        // iconAnimation2 for both label views, each time only when both the animation and the view
        // are non-null. The shortcut pulse is cancelled whenever onCreate loaded it. onPause calls
        // this method.
        Animation iconAnim = this.iconAnimation1;
        if (iconAnim != null && iconImage1 != null) {
            iconAnim.cancel();
            iconImage1.clearAnimation();
        }
        Animation textAnim = this.iconAnimation2;
        if (textAnim != null && iconLabelText1 != null) {
            textAnim.cancel();
            iconLabelText1.clearAnimation();
        }
        Animation secondIconAnim = this.iconAnimation1;
        if (secondIconAnim != null && secondAnimatedIcon != null) {
            secondIconAnim.cancel();
            secondAnimatedIcon.clearAnimation();
        }
        Animation secondTextAnim = this.iconAnimation2;
        if (secondTextAnim != null && secondAnimatedText != null) {
            secondTextAnim.cancel();
            secondAnimatedText.clearAnimation();
        }
        Animation shortcutAnim = this.shortcutAnimation;
        if (shortcutAnim != null) {
            shortcutAnim.cancel();
            shortcutIcon.clearAnimation();
        }
    }

    public void startClockTimer() {
        try {
            // ClockTickTask runs on the Timer's own background thread, first after one second and
            // then every second at a fixed rate. A null timer throws NullPointerException and a
            // cancelled one throws IllegalStateException, and both are caught, so resetClockTimer
            // must run first.
            clockTimer.scheduleAtFixedRate(new ClockTickTask(this), 1000L, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateAllCities() {
        // When offline, only the toast at the end runs and the stored city list is left unread.
        if (settings.isOnline(this)) {
            cityIds = new WeatherStore().loadCities(this);
            ArrayList<String> list = cityIds;
            if (list != null) {
                int size = list.size();
                // An empty or null city list skips the whole refresh without any message.
                if (!cityIds.isEmpty()) {
                    String joinedIds = "";
                    // Joins the ids with commas and no trailing comma. For example, ["12", "34",
                    // "56"] becomes "12,34,56", and a single id stays unchanged.
                    for (int i = 0; i < size; i++) {
                        joinedIds = joinedIds + cityIds.get(i);
                        if (i != size - 1) {
                            joinedIds = joinedIds + ",";
                        }
                    }
                    // The drawer spinner starts before the fetch. stopUpdateIconAnimation is the
                    // matching call that clears it.
                    startUpdateIconAnimation();
                    new WeatherFetcher().refreshWeather(this, joinedIds);
                    // After requesting the refresh, sends empty message 1 to the API service's
                    // static handler, but only when that service is listed as running and both
                    // handlers exist.
                    if (isApiServiceRunning() && settings != null) {
                        try {
                            if (mainHandler != null && apiService.handler != null) {
                                try {
                                    apiService.handler.sendEmptyMessage(1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // Toast duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this,
                    "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f",
                    1).show();
        }
    }

    // Returns the stored forecast hour matching the given 12-hour value, or 0.
    public int findHourIndex(int hour) {
        int result = 0;
        for (int i = 0; i < hourlyTimes.size(); i++) {
            // Each entry is parsed on every pass, so a non-numeric entry throws
            // NumberFormatException to the caller. Hour 3 matches "03" or "15". The loop never
            // stops early, so the last match in list order wins: for ["15", "03"] the result is 3.
            if (Integer.parseInt(hourlyTimes.get(i)) == hour || Integer.parseInt(hourlyTimes.get(i)) == hour + 12) {
                result = Integer.parseInt(hourlyTimes.get(i));
            }
        }
        return result;
    }

    public void showToast(String message) {
        // Toast duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, message, 0).show();
    }

    public void stopUpdateIconAnimation() {
        // Clears the same drawer row that startUpdateIconAnimation spins. This lookup runs outside
        // the try, so a null drawerList throws to the caller, while a row scrolled off screen is
        // caught.
        int firstVisiblePosition = drawerList.getFirstVisiblePosition();
        try {
            ((ImageView) drawerList.getChildAt(1 - firstVisiblePosition).findViewById(R.id.settingImg)).clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startClockHandAnimations() {
        try {
            // Each hand rotates from 0 degrees to its stored angle in one second around its
            // centre, and fillAfter holds the end angle. Because every call starts again from 0,
            // all three hands sweep from twelve o'clock each time.
            RotateAnimation secondAnimation = new RotateAnimation(0.0F, secondAngle, 1, 0.5F, 1, 0.5F);
            secondAnimation.setInterpolator(new DecelerateInterpolator());
            secondAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            secondAnimation.setInterpolator(new DecelerateInterpolator());
            secondAnimation.setDuration(1000L);
            secondAnimation.setFillAfter(true);
            secondHand.startAnimation(secondAnimation);
            RotateAnimation minuteAnimation = new RotateAnimation(0.0F, minuteAngle, 1, 0.5F, 1, 0.5F);
            minuteAnimation.setInterpolator(new DecelerateInterpolator());
            minuteAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            minuteAnimation.setInterpolator(new DecelerateInterpolator());
            minuteAnimation.setDuration(1000L);
            minuteAnimation.setFillAfter(true);
            minuteHand.startAnimation(minuteAnimation);
            RotateAnimation hourAnimation = new RotateAnimation(0.0F, hourAngle, 1, 0.5F, 1, 0.5F);
            hourAnimation.setInterpolator(new DecelerateInterpolator());
            hourAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            hourAnimation.setInterpolator(new DecelerateInterpolator());
            hourAnimation.setDuration(1000L);
            hourAnimation.setFillAfter(true);
            hourHand.startAnimation(hourAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPlayServicesDialog() {
        // The positive button goes to PlayServicesInstallListener and the negative one to
        // PlayServicesDismissListener. onCreate shows this dialog at most once per stored check
        // flag.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("\u062e\u0637\u0627: \u06a9\u0627\u0631\u0628\u0631 \u06af\u0631\u0627\u0645\u06cc\u060c \u0628\u0647 \u0646\u0638\u0631 \u0645\u06cc\u200c\u0631\u0633\u062f \u0633\u0631\u0648\u06cc\u0633 \u06af\u0648\u06af\u0644 \u067e\u0644\u06cc \u06cc\u0627 \u0647\u0645\u0627\u0646 Google Play Services \u062f\u0631 \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0628\u0647\u200c\u0631\u0648\u0632 \u0646\u06cc\u0633\u062a \u06cc\u0627 \u0646\u0635\u0628 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a. \u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0628\u0647\u062a\u0631 \u0627\u0632 \u0647\u0648\u0627\u0634\u0646\u0627\u0633 \u0644\u0637\u0641\u0627 \u0622\u062e\u0631\u06cc\u0646 \u0646\u0633\u062e\u0647 \u0631\u0627 \u0627\u0632 \u0628\u0627\u0632\u0627\u0631 \u06cc\u0627 \u06af\u0648\u06af\u0644 \u067e\u0644\u06cc \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0645\u0648\u062f\u0647 \u0648 \u0633\u067e\u0633 \u062f\u0631 \u0628\u062e\u0634 \u062d\u0633\u0627\u0628\u0647\u0627\u06cc \u0627\u0646\u062f\u0631\u0648\u06cc\u062f\u060c \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06af\u0648\u06af\u0644 \u062e\u0648\u062f \u0634\u0648\u06cc\u062f.");
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " \u0646\u0635\u0628 \u06a9\u0646 ", new PlayServicesInstallListener(this));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " \u0628\u06cc\u200c\u062e\u06cc\u0627\u0644 ", new PlayServicesDismissListener(this));
        dialog.show();
        // Styling happens after show() because the dialog creates its message and button views
        // when first shown, and findViewById returns null before that. If any of the three views
        // is missing, all keep their default styling.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView messageView = dialog.findViewById(android.R.id.message);
        TextView positiveButton = dialog.findViewById(android.R.id.button1);
        TextView negativeButton = dialog.findViewById(android.R.id.button2);
        if (messageView != null && positiveButton != null && negativeButton != null) {
            messageView.setTypeface(typeface);
            positiveButton.setTypeface(typeface);
            negativeButton.setTypeface(typeface);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            messageView.setTextColor(Color.parseColor("#565656"));
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        }
    }

    public void showHouseAd() {
        try {
            // WebViewSetupRunnable does the work on the UI thread. showAlternateAd mode 0 and the
            // v2_hava_ad_1 flag in showAds both lead here.
            runOnUiThread(new WebViewSetupRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reloadDelayed() {
        // ready is cleared before the startup runnable is scheduled. MainStartupRunnable then runs
        // 500 ms later on a handler bound to the calling thread.
        ready = false;
        new Handler().postDelayed(new MainStartupRunnable(this), 500L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the HelpActivity launch in onCreate, and -1 is RESULT_OK. Any
        // other request or a cancelled help screen schedules nothing.
        if (requestCode == 0 && resultCode == -1) {
            try {
                scheduleFullAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Ending ads are tried only on the first back press while v2_endingad is 1. Otherwise the
        // activity finishes at once. For example, when no provider flag is set, the first press
        // does nothing visible and the second finishes.
        if (settings.getInt(this, "v2_endingad") == 1 && showEndingAd) {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setMessage("\u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644\u06cc\u062f \u0627\u0632 \u0647\u0648\u0627\u0634\u0646\u0627\u0633 \u062d\u0645\u0627\u06cc\u062a \u06a9\u0646\u06cc\u062f\u061f");
            dialog.setTitle("\u062d\u0645\u0627\u06cc\u062a \u0627\u0632 \u0647\u0648\u0627\u0634\u0646\u0627\u0633");
            dialog.setIcon(android.R.drawable.ic_menu_info_details);
            // Set when an enabled provider has no ready ad. It takes effect only when no dialog is
            // shown at the end.
            boolean finishPending = false;
            // Each provider block below is checked on its own, so several can fire in one press. A
            // block whose ad is not ready lets the activity finish after all blocks run, unless a
            // later block attaches the dialog buttons.
            if (settings.getInt(this, "v2_videoending_magnet_1") == 1 && settings.getInt(this, "v2_magnet_activation") == 1) {
                try {
                    // In dialog mode a ready Magnet ad attaches the buttons instead of showing the
                    // ad. Without dialog mode it is shown at once and Havashenas sends an event.
                    if (settings.getInt(this, "v2_videoending_dialog") == 1) {
                        if (magnetInterstitialAd.isAdReady()) {
                            endingDialogReady = true;
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, " \u0628\u0644\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0645 ", new MagnetVideoDialogListener(this));
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " \u0646\u0647! ", new MainExitDialogListener(this));
                        } else {
                            finishPending = true;
                        }
                    } else if (magnetInterstitialAd.isAdReady()) {
                        magnetInterstitialAd.show();
                        Havashenas.getInstance().sendEvent("Advertisement", "Magnet Video/Interstitial Started", "");
                    } else {
                        finishPending = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (settings.getInt(this, "v2_videoending_rayka1") == 1) {
                try {
                    // Rayka checks readiness before the dialog mode, unlike the Magnet block, but
                    // it produces the same outcomes: dialog buttons, a direct show, or
                    // finishPending.
                    if (RaykaAds.isVideoAdReady(this)) {
                        if (settings.getInt(this, "v2_videoending_dialog") == 1) {
                            endingDialogReady = true;
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, " \u0628\u0644\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0645 ", new RaykaAdClickListener(this));
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " \u0646\u0647! ", new MainExitListener(this));
                        } else {
                            RaykaAds.showVideoAd(this);
                            Havashenas.getInstance().sendEvent("Advertisement", "Rayka Video Started", "");
                        }
                    } else {
                        finishPending = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The Dgad, Rayka fullscreen and Clickyab blocks show their ads without a readiness
            // check and never set finishPending or dialog buttons.
            if (settings.getInt(this, "v2_fullendingdg1") == 1) {
                try {
                    Dgad.showFullAd(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (settings.getInt(this, "v2_fullending_rayka_1") == 1) {
                try {
                    RaykaAds.prepareFullscreenAd(this);
                    RaykaAds.showFullscreenAd(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (settings.getInt(this, "v2_fullendingclick1") == 1) {
                try {
                    new ClickYabFullAd(this, "YOUR_CLICKYAB_APP_ID").show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (settings.getInt(this, "v2_fullendingadad1") == 1 && settings.getInt(this, "v2_adad_activation") == 1) {
                try {
                    // This only requests an Adad interstitial. What happens next is up to
                    // adadInterstitialListener.
                    Adad.prepareInterstitialAd(adadInterstitialListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (settings.getInt(this, "v2_videoendingadad1") == 1 && settings.getInt(this, "v2_adad_activation") == 1) {
                try {
                    if (adadVideoReady) {
                        if (settings.getInt(this, "v2_videoending_dialog") == 1) {
                            endingDialogReady = true;
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, " \u0628\u0644\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0645 ", new AdDialogClickListener(this));
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " \u0646\u0647! ", new MainDialogExitListener(this));
                        } else {
                            Adad.showClosableVideoAd(this);
                        }
                    } else {
                        finishPending = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (settings.getInt(this, "v2_videoendingtapsell1") == 1 && settings.getInt(this, "v2_tapsell_activation") == 1) {
                // This Tapsell video block requires both a loaded tapsellAd and the
                // tapsellPlusAdReady flag.
                if (tapsellAd != null && tapsellPlusAdReady) {
                    if (settings.getInt(this, "v2_videoending_dialog") == 1) {
                        endingDialogReady = true;
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " \u0628\u0644\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0645 ", new MainTapsellListener(this));
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " \u0646\u0647! ", new MainFinishDialogListener(this));
                    } else {
                        // The options disable back during playback, request immersive mode and a
                        // dialog, and pass rotation mode 1 through unchanged. The anonymous
                        // listener sends an event on open and on close.
                        TapsellShowOptions options = new TapsellShowOptions();
                        options.setBackDisabled(true);
                        options.setImmersiveMode(true);
                        options.setRotationMode(1);
                        options.setShowDialog(true);
                        tapsellAd.show(this, options, new TapsellAdShowListener() {
                            @Override
                            public void onClosed(TapsellAd ad) {
                                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Closed", "");
                            }

                            @Override
                            public void onOpened(TapsellAd ad) {
                                Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Started", "");
                            }
                        });
                    }
                } else {
                    finishPending = true;
                }
            }
            if (settings.getInt(this, "v2_interstitial_tapsell_plus_1") == 1 && settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
                // The interstitial and video blocks for Tapsell Plus read different zone ids from
                // settings but share the same tapsellPlusAdReady flag.
                if (tapsellPlusAdReady) {
                    if (settings.getInt(this, "v2_videoending_dialog") == 1) {
                        endingDialogReady = true;
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " \u0628\u0644\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0645 ", new MainExitDialogClickListener(this));
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " \u0646\u0647! ", new FinishOnClick(this));
                    } else {
                        AdSdk.showVideoAd(this, settings.getString(getApplicationContext(), "ending_Interstitial_tapsell_plus_1"), new MainInterstitialListener(this));
                    }
                } else {
                    finishPending = true;
                }
            }
            if (settings.getInt(this, "v2_video_tapsell_plus_1") == 1 && settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
                if (tapsellPlusAdReady) {
                    if (settings.getInt(this, "v2_videoending_dialog") == 1) {
                        endingDialogReady = true;
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " \u0628\u0644\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0645 ", new TapsellPlusVideoDialogListener(this));
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " \u0646\u0647! ", new FinishOnClick(this));
                    } else {
                        AdSdk.showVideoAd(this, settings.getString(getApplicationContext(), "ending_video_tapsell_plus_1"), new TapsellPlusVideoListener(this));
                    }
                } else {
                    finishPending = true;
                }
            }
            // The dialog is shown only when dialog mode is on and at least one provider above
            // registered its buttons. Otherwise nothing is shown here, and a provider that was not
            // ready finishes the activity.
            if (settings.getInt(this, "v2_videoending_dialog") == 1 && endingDialogReady) {
                // When several providers were ready in dialog mode, each later setButton replaced
                // the earlier one. The dialog therefore answers with the listeners of the last
                // ready block in the order above.
                dialog.show();
                // The dialog is styled after show() for the same reason as in
                // showPlayServicesDialog: its message and button views exist only after it is
                // shown.
                Typeface typeface = Typeface.createFromAsset(getAssets(), "yekan.ttf");
                TextView messageView = dialog.findViewById(android.R.id.message);
                TextView positiveButton = dialog.findViewById(android.R.id.button1);
                TextView negativeButton = dialog.findViewById(android.R.id.button2);
                if (messageView != null && positiveButton != null && negativeButton != null) {
                    messageView.setTypeface(typeface);
                    positiveButton.setTypeface(typeface);
                    negativeButton.setTypeface(typeface);
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                    messageView.setTextColor(Color.parseColor("#565656"));
                    positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                }
            } else if (finishPending) {
                finish();
            }
            // Runs whatever path was taken, so a second back press goes straight to finish().
            showEndingAd = false;
        } else {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Forwards the new configuration to the drawer toggle only when one exists. Exceptions
        // from it are printed and ignored.
        super.onConfigurationChanged(configuration);
        try {
            if (drawerToggle == null) {
                return;
            }
            drawerToggle.onConfigurationChanged(configuration);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.main_clock_layout);
        try {
            // A failure here is printed and startup continues.
            AlarmReceiver.setAlarm(true, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Window.setStatusBarColor exists from API level 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.status_bar_main));
        }
        try {
            // The help screen opens when the stored version code is lower than the installed one,
            // for example 40 stored against 41 installed. It uses request code 0, and a RESULT_OK
            // return from it later schedules the full-screen ad.
            if (settings.getSavedVersionCode(this) < getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                settings.setHelpState(this, 1);
                startActivityForResult(new Intent(this, HelpActivity.class), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // AdLoaderTask runs two seconds after creation on adHandler, independently of the weather
        // loading posted below.
        adHandler.postDelayed(new AdLoaderTask(this), 2000L);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface blackTypeface = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
        createHandler();
        drawerList = findViewById(R.id.drawerList);
        drawerLayout = findViewById(R.id.drawerLayout);
        contentLayout = findViewById(R.id.contentLayout);
        footerLayout = findViewById(R.id.mainFooterLayout);
        headerLayout = findViewById(R.id.headerLayout);
        hourlyLayout = findViewById(R.id.hourlyLayout);
        adContainer = findViewById(R.id.adContainer);
        bannerLayout = findViewById(R.id.bannerLayout);
        adPanel2 = findViewById(R.id.adLayout);
        dgadBannerLayout = findViewById(R.id.dgadBannerLayout);
        raykaBannerLayout = findViewById(R.id.raykaBannerLayout);
        updatingText = findViewById(R.id.updatingText);
        loadingLayout = findViewById(R.id.loadingLayout);
        detailsLayout = findViewById(R.id.detailsLayout);
        loadingIcon = findViewById(R.id.loadingIcon);
        menuButton = findViewById(R.id.menuButton);
        shortcutIcon = findViewById(R.id.shortcutIcon);
        nextDaysText = findViewById(R.id.nextDaysText);
        cityNameText = findViewById(R.id.cityNameText);
        nextDaysLayout = findViewById(R.id.nextDaysLayout);
        headerIcon = findViewById(R.id.headerIcon);
        secondHand = findViewById(R.id.secondHand);
        minuteHand = findViewById(R.id.minuteHand);
        hourHand = findViewById(R.id.hourHand);
        rainChanceText = findViewById(R.id.rainChanceText);
        humidityDetailText = findViewById(R.id.humidityDetailText);
        windDetailText = findViewById(R.id.windDetailText);
        conditionDetailText = findViewById(R.id.conditionDetailText);
        weekdayText = findViewById(R.id.weekdayText);
        dayText = findViewById(R.id.dayText);
        monthText = findViewById(R.id.monthText);
        yearText = findViewById(R.id.yearText);
        temperatureText = findViewById(R.id.temperatureText);
        windSpeedText = findViewById(R.id.windSpeedText);
        humidityText = findViewById(R.id.humidityText);
        amPmText = findViewById(R.id.amPmText);
        speedUnitText = findViewById(R.id.speedUnitText);
        temperatureUnitText = findViewById(R.id.temperatureUnitText);
        forecastWebView = findViewById(R.id.webView);
        webLayout = findViewById(R.id.webLayout);
        currentWeatherLayout = findViewById(R.id.currentWeatherLayout);
        temperatureLayout = findViewById(R.id.temperatureLayout);
        windLayout = findViewById(R.id.windLayout);
        humidityLayout = findViewById(R.id.humidityLayout);
        hourButtonsLayout = findViewById(R.id.hourButtonsLayout);
        hourSlot1 = findViewById(R.id.hourSlot1);
        hourSlot2 = findViewById(R.id.hourSlot2);
        hourSlot3 = findViewById(R.id.hourSlot3);
        hourSlot4 = findViewById(R.id.hourSlot4);
        hourSlot5 = findViewById(R.id.hourSlot5);
        hourSlot6 = findViewById(R.id.hourSlot6);
        hourSlot7 = findViewById(R.id.hourSlot7);
        hourSlot8 = findViewById(R.id.hourSlot8);
        hourSlot9 = findViewById(R.id.hourSlot9);
        hourSlot10 = findViewById(R.id.hourSlot10);
        hourSlot11 = findViewById(R.id.hourSlot11);
        hourSlot12 = findViewById(R.id.hourSlot12);
        hourButton1 = findViewById(R.id.hourButton1);
        hourButton2 = findViewById(R.id.hourButton2);
        hourButton3 = findViewById(R.id.hourButton3);
        hourButton4 = findViewById(R.id.hourButton4);
        hourButton5 = findViewById(R.id.hourButton5);
        hourButton6 = findViewById(R.id.hourButton6);
        hourButton7 = findViewById(R.id.hourButton7);
        hourButton8 = findViewById(R.id.hourButton8);
        hourButton9 = findViewById(R.id.hourButton9);
        hourButton10 = findViewById(R.id.hourButton10);
        hourButton11 = findViewById(R.id.hourButton11);
        hourButton12 = findViewById(R.id.hourButton12);
        hourTemp1 = findViewById(R.id.hourTemp1);
        hourTemp2 = findViewById(R.id.hourTemp2);
        hourTemp3 = findViewById(R.id.hourTemp3);
        hourTemp4 = findViewById(R.id.hourTemp4);
        hourTemp5 = findViewById(R.id.hourTemp5);
        hourTemp6 = findViewById(R.id.hourTemp6);
        hourTemp7 = findViewById(R.id.hourTemp7);
        hourTemp8 = findViewById(R.id.hourTemp8);
        hourTemp9 = findViewById(R.id.hourTemp9);
        hourTemp10 = findViewById(R.id.hourTemp10);
        hourTemp11 = findViewById(R.id.hourTemp11);
        hourTemp12 = findViewById(R.id.hourTemp12);
        hourIcon1 = findViewById(R.id.hourIcon1);
        hourIcon2 = findViewById(R.id.hourIcon2);
        hourIcon3 = findViewById(R.id.hourIcon3);
        hourIcon4 = findViewById(R.id.hourIcon4);
        hourIcon5 = findViewById(R.id.hourIcon5);
        hourIcon6 = findViewById(R.id.hourIcon6);
        hourIcon7 = findViewById(R.id.hourIcon7);
        hourIcon8 = findViewById(R.id.hourIcon8);
        hourIcon9 = findViewById(R.id.hourIcon9);
        hourIcon10 = findViewById(R.id.hourIcon10);
        hourIcon11 = findViewById(R.id.hourIcon11);
        hourIcon12 = findViewById(R.id.hourIcon12);
        // All twelve hour buttons share one listener instance, which receives the clicked view.
        hourButton1.setOnClickListener(hourClickListener);
        hourButton2.setOnClickListener(hourClickListener);
        hourButton3.setOnClickListener(hourClickListener);
        hourButton4.setOnClickListener(hourClickListener);
        hourButton5.setOnClickListener(hourClickListener);
        hourButton6.setOnClickListener(hourClickListener);
        hourButton7.setOnClickListener(hourClickListener);
        hourButton8.setOnClickListener(hourClickListener);
        hourButton9.setOnClickListener(hourClickListener);
        hourButton10.setOnClickListener(hourClickListener);
        hourButton11.setOnClickListener(hourClickListener);
        hourButton12.setOnClickListener(hourClickListener);
        amPmText.setTypeface(typeface);
        conditionDetailText.setTypeface(typeface);
        rainChanceText.setTypeface(typeface);
        humidityDetailText.setTypeface(typeface);
        windDetailText.setTypeface(typeface);
        hourTemp1.setTypeface(typeface);
        hourTemp2.setTypeface(typeface);
        hourTemp3.setTypeface(typeface);
        hourTemp4.setTypeface(typeface);
        hourTemp5.setTypeface(typeface);
        hourTemp6.setTypeface(typeface);
        hourTemp7.setTypeface(typeface);
        hourTemp8.setTypeface(typeface);
        hourTemp9.setTypeface(typeface);
        hourTemp10.setTypeface(typeface);
        hourTemp11.setTypeface(typeface);
        hourTemp12.setTypeface(typeface);
        weekdayText.setTypeface(typeface);
        dayText.setTypeface(typeface);
        monthText.setTypeface(typeface);
        yearText.setTypeface(typeface);
        nextDaysText.setTypeface(typeface);
        temperatureText.setTypeface(typeface);
        windSpeedText.setTypeface(typeface);
        humidityText.setTypeface(typeface);
        cityNameText.setTypeface(typeface);
        nextDaysText.setTypeface(typeface);
        // cityNameText gets the regular typeface first and then the black one, and the later call
        // is the one that stays.
        cityNameText.setTypeface(blackTypeface);
        drawerLayout.setDrawerListener(drawerToggle);
        nextDaysText.setText("\u0647\u0641\u062a \u0631\u0648\u0632 \u0622\u06cc\u0646\u062f\u0647");
        // RefreshRunnable runs after the number of milliseconds stored under v2_addelay1.
        adHandler.postDelayed(new RefreshRunnable(this), settings.getInt(this, "v2_addelay1"));
        this.alternateIcon = settings.getInt(getApplicationContext(), "v2_main_alternate_icon1");
        try {
            int iconMode = this.alternateIcon;
            // Drawables are looked up by name at runtime: 1 ic_route3, 2 ic_sat2, 3 ic_store2, 4
            // ic_air_main, and 0 or any other value ic_eq_shortcut. getIdentifier returns 0 when
            // no drawable has that name.
            if (iconMode != 0) {
                if (iconMode != 1) {
                    if (iconMode != 2) {
                        if (iconMode != 3) {
                            if (iconMode != 4) {
                                int identifier = getResources()
                                        .getIdentifier("ic_eq_shortcut", "drawable", getPackageName());
                                shortcutIcon.setImageResource(identifier);
                            } else {
                                int identifier = getResources()
                                        .getIdentifier("ic_air_main", "drawable", getPackageName());
                                shortcutIcon.setImageResource(identifier);
                            }
                        } else {
                            int identifier = getResources().getIdentifier("ic_store2", "drawable", getPackageName());
                            shortcutIcon.setImageResource(identifier);
                        }
                    } else {
                        int identifier = getResources().getIdentifier("ic_sat2", "drawable", getPackageName());
                        shortcutIcon.setImageResource(identifier);
                    }
                } else {
                    int identifier = getResources().getIdentifier("ic_route3", "drawable", getPackageName());
                    shortcutIcon.setImageResource(identifier);
                }
            } else {
                int identifier = getResources().getIdentifier("ic_eq_shortcut", "drawable", getPackageName());
                shortcutIcon.setImageResource(identifier);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pulse animation is attached only when v2_main_air_anim is 1. stopAnimations cancels
        // it in onPause.
        if (settings.getInt(getApplicationContext(), "v2_main_air_anim") == 1) {
            shortcutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.attention_pulse);
            shortcutIcon.setAnimation(shortcutAnimation);
        }
        cityNameText.setOnClickListener(new MainPlacesClickListener(this));
        currentWeatherLayout.setOnClickListener(new MainPlacesLinkListener(this));
        shortcutIcon.setOnClickListener(new AlternateButtonListener(this));
        nextDaysLayout.setOnClickListener(new NextDaysClickListener(this));
        headerIcon.setOnClickListener(new MainHideClickListener(this));
        detailsLayout.setOnClickListener(new SlideOutClickListener(this));
        menuButton.setOnClickListener(new DrawerClickListener(this));
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        try {
            // The two calls schedule separate steps: MainStartupRunnable after 500 ms, then
            // MainActivityTaskStarter after 2000 ms because mode 1 is non-zero.
            reloadDelayed();
            loadWithDelay(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The check runs only while the stored flag is 0, and the flag is set to 1 whatever the
        // result. The dialog therefore appears at most once, and only for errors the user can
        // resolve; 0 is ConnectionResult.SUCCESS.
        if (settings.getPlayServicesChecked(this) == 0) {
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            int googlePlayServicesAvailable = availability.isGooglePlayServicesAvailable(getApplicationContext());
            if (googlePlayServicesAvailable != 0 && availability.isUserResolvableError(googlePlayServicesAvailable)) {
                showPlayServicesDialog();
            }
            settings.setPlayServicesChecked(this, 1);
        }
        temperatureLayout.setOnClickListener(new TemperatureLabelClickListener(this));
        windLayout.setOnClickListener(new WindLabelClickListener(this));
        humidityLayout.setOnClickListener(new HumidityLabelListener(this));
        // The probe starts only when both speed flags are 1. A failure is printed and does not
        // stop creation.
        if (settings.getInt(this, "v3_speed_enabled2") == 1 && settings.getInt(this, "v3_speed_enabled") == 1) {
            try {
                app.probe.ProbeStarter.initialize(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Timer.cancel stops future ticks and purge drops cancelled tasks. Havashenas.counter is
        // reset only when a timer existed.
        super.onDestroy();
        try {
            if (clockTimer != null) {
                clockTimer.cancel();
                clockTimer.purge();
                Havashenas.counter = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the same enableAdadBanner as onResume, then stops the icon, label and shortcut
        // animations while the screen is hidden.
        enableAdadBanner();
        stopAnimations();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        try {
            if (drawerToggle == null) {
                return;
            }
            drawerToggle.syncState();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions uses this result to call the @AfterPermissionGranted(1) method again
        // once request code 1 is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets Havashenas.counter on each resume, as onDestroy and showHourlyForecast also do.
        Havashenas.counter = 0;
        enableAdadBanner();
        if (settings.getInt(this, "v2_main_activity_gps") == 1) {
            requestLocationPermissionFirst();
        }
        if (settings.getInt(this, "v2_main_activity_gps_android_service") == 1) {
            // "location" is Context.LOCATION_SERVICE. An exception from either isProviderEnabled
            // call counts as that provider being disabled.
            LocationManager locationManager = (LocationManager) getSystemService("location");
            boolean gpsEnabled = false;
            try {
                gpsEnabled = locationManager.isProviderEnabled("gps");
            } catch (Exception e) {}
            boolean networkEnabled = false;
            try {
                networkEnabled = locationManager.isProviderEnabled("network");
            } catch (Exception e) {}
            // The alert appears only when both GPS and network providers are off. Otherwise the
            // permission request runs instead.
            if (!gpsEnabled && !networkEnabled) {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("\u0628\u0647 \u0646\u0638\u0631 \u0645\u06cc\u200c\u0631\u0633\u062f \u06a9\u0647 \u0633\u0631\u0648\u06cc\u0633 Location \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0631\u0648\u0634\u0646 \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f. \u0628\u0631\u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u062f\u0642\u06cc\u0642 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0645\u062a\u0646\u0627\u0633\u0628 \u0628\u0627 \u0645\u06a9\u0627\u0646 \u0641\u0639\u0644\u06cc \u0634\u0645\u0627\u060c \u0628\u0627\u06cc\u062f \u0622\u0646 \u0631\u0627 \u0641\u0639\u0627\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
                // The dialog is not cancelable, so it closes only through a button. The negative
                // button is added only when v2_location_service_cancel_dialog is 1.
                dialog.setCancelable(false);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, " \u0641\u0639\u0627\u0644\u200c\u0633\u0627\u0632\u06cc ", new LocationDialogListener(this));
                if (settings.getInt(this, "v2_location_service_cancel_dialog") == 1) {
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " \u0628\u06cc\u200c\u062e\u06cc\u0627\u0644 ", new MainDialogClickListener(this));
                }
                dialog.show();
                Typeface.createFromAsset(getAssets(), "yekan.ttf");
                Typeface typeface = Typeface.createFromAsset(getAssets(), "yekan.ttf");
                TextView messageView = dialog.findViewById(android.R.id.message);
                TextView positiveButton = dialog.findViewById(android.R.id.button1);
                TextView negativeButton = dialog.findViewById(android.R.id.button2);
                if (messageView != null && positiveButton != null && negativeButton != null) {
                    messageView.setTypeface(typeface);
                    positiveButton.setTypeface(typeface);
                    negativeButton.setTypeface(typeface);
                }
                // The event is sent after the dialog is shown, once per resume that finds location
                // services off.
                Havashenas.getInstance().sendEvent("Location_Service", "GPS Not Enabled Alert", "");
            } else {
                requestLocationPermissionFirst();
            }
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

    public void resetClockTimer() {
        // A cancelled Timer rejects new tasks. The old one is cancelled and replaced here, and
        // startClockTimer must run after this to schedule on the fresh instance.
        Timer timer = this.clockTimer;
        if (timer != null) {
            timer.cancel();
            this.clockTimer.purge();
        }
        this.clockTimer = new Timer();
        Date date = new Date();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        calendar.setTime(date);
        // Calendar fields 10, 12 and 13 are HOUR (0 to 11), MINUTE and SECOND. The hour hand gets
        // 30 degrees per hour plus half a degree per minute, using integer division. For 3:40:15
        // the angles are 110, 240 and 90; at 3:41 the hour hand is still 110.
        hourAngle = calendar.get(10) * 30 + calendar.get(12) / 2;
        minuteAngle = calendar.get(12) * 6;
        secondAngle = calendar.get(13) * 6;
    }

    public void populateMenu() {
        try {
            // drawerItems is cleared before the fixed labels are added, so repeated calls do not
            // duplicate rows. Row 1 is the one whose icon the update spinner animates.
            cityIds = new WeatherStore().loadCities(this);
            drawerItems.clear();
            drawerItems.add("\u062e\u0627\u0646\u0647");
            drawerItems.add("\u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc");
            drawerItems.add("\u0634\u0647\u0631\u0647\u0627");
            drawerItems.add("\u0622\u0644\u0648\u062f\u06af\u06cc \u0647\u0648\u0627");
            drawerItems.add("\u0647\u0634\u062f\u0627\u0631 \u0632\u0644\u0632\u0644\u0647");
            drawerItems.add("\u0647\u0648\u0627\u0634\u0646\u0627\u0633 \u062c\u0627\u062f\u0647\u200c\u0647\u0627");
            drawerItems.add("\u062a\u0635\u0627\u0648\u06cc\u0631 \u0645\u0627\u0647\u0648\u0627\u0631\u0647\u200c\u0627\u06cc");
            drawerItems.add("\u0647\u0648\u0627\u0634\u0646\u0627\u0633 \u0622\u0641\u0644\u0627\u06cc\u0646");
            drawerItems.add("\u0645\u0627\u0634\u06cc\u0646 \u0632\u0645\u0627\u0646");
            drawerItems.add("\u0641\u0631\u0648\u0634\u06af\u0627\u0647");
            drawerItems.add("\u0645\u0631\u06a9\u0632 \u067e\u06cc\u0627\u0645");
            drawerItems.add("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a");
            drawerItems.add("\u0627\u0645\u062a\u06cc\u0627\u0632 \u0628\u0647 \u0647\u0648\u0627\u0634\u0646\u0627\u0633");
            drawerItems.add("\u062f\u0631\u0628\u0627\u0631\u0647 \u0645\u0627");
            // City ids start at index 14. The adapter is replaced only when cityIds is non-null,
            // so a null result leaves the previous adapter showing.
            if (cityIds != null) {
                for (int i = 0; i < cityIds.size(); i++) {
                    drawerItems.add(cityIds.get(i));
                }
                WeatherListAdapter itemAdapter = new WeatherListAdapter(this, R.layout.drawer_row, drawerItems);
                drawerList.setAdapter(itemAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void createHandler() {
        // Replaces the static handler, so after several onCreate calls only the newest activity's
        // MainHandler is reachable through mainHandler.
        mainHandler = new MainHandler(this);
    }

    @pub.devrel.easypermissions.AfterPermissionGranted(1)
    public void requestLocationPermissionFirst() {
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
        // When the permission is already held, the method returns without prompting. Request code
        // 1 matches the annotation, so EasyPermissions calls this method again after a grant, and
        // the second call then returns at this check.
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this,
                    "\u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0635\u062d\u06cc\u062d \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0645\u062a\u0646\u0627\u0633\u0628 \u0628\u0627 \u0645\u06a9\u0627\u0646 \u0641\u0639\u0644\u06cc \u0634\u0645\u0627\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0645\u062c\u0648\u0632 Location \u0627\u0644\u0632\u0627\u0645\u06cc \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u0628\u0627 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0645\u0648\u0627\u0641\u0642\u062a \u0646\u0645\u0627\u06cc\u06cc\u062f.",
                    1, permissions);
        }
    }

    public void loadSettings() {
        try {
            // The city id must be read before the time zone lookup that uses it. The found zone is
            // also saved back to settings. An exception leaves the fields read before it updated
            // and the rest unchanged.
            locationKey = settings.getCityId(this);
            temperatureUnit = settings.getTemperatureUnit(this);
            speedUnit = settings.getSpeedUnit(this);
            timeZoneId = new EqListLoader().getTimeZone(this, locationKey);
            settings.setTimeZone(this, timeZoneId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isApiServiceRunning() {
        try {
            // "activity" is Context.ACTIVITY_SERVICE. Services are matched by class name, and any
            // exception gives false. Since API level 26, getRunningServices returns only the
            // caller's own services.
            for (ActivityManager.RunningServiceInfo info : ((ActivityManager) getSystemService("activity"))
                    .getRunningServices(Integer.MAX_VALUE)) {
                if (apiService.class.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final boolean isApiServiceActive() {
        try {
            // Same scan and result as isApiServiceRunning.
            for (ActivityManager.RunningServiceInfo info : ((ActivityManager) getSystemService("activity"))
                    .getRunningServices(Integer.MAX_VALUE)) {
                if (apiService.class.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final boolean isNotifServiceRunning() {
        try {
            // Same scan as the API service checks, but matched against NotifService.
            for (ActivityManager.RunningServiceInfo info : ((ActivityManager) getSystemService("activity"))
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

    public void enableAdadBanner() {
        // Banners are enabled only when all three flags are 1. onPause and onResume both call this
        // method.
        if (settings.getInt(this, "v2_adad_activation") == 1 && settings.getInt(this, "v2_adad1") == 1 && settings.getInt(this, "v2_newactivity") == 1) {
            try {
                Adad.enableBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startLoadingAnimation() {
        try {
            // Uses the same slow centred spin as the drawer update icon. onPostExecute clears it
            // from loadingIcon.
            RotateAnimation animation = new RotateAnimation(0.0F, 20000.0F, 1, 0.5F, 1, 0.5F);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300000L);
            animation.setFillAfter(true);
            loadingIcon.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showHourlyForecast() {
        Havashenas.counter = 0;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        DateFormat format = new SimpleDateFormat("hh");
        format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        // The "hh" pattern gives 01 to 12 in timeZoneId, so hour matches the slot numbers 1 to 12.
        int hour = Integer.parseInt(format.format(calendar.getTime()));
        temperatureUnit = settings.getTemperatureUnit(this);
        try {
            // Slot i shows index hourOffset(i, hour). At 5 o'clock, slot 5 shows index 0, slot 6
            // index 1 and slot 4 index 11. An empty list leaves the slot texts as they were.
            if (temperatureUnit == 1) {
                if (!hourlyTemperatures.isEmpty()) {
                    hourTemp1.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(1, hour)), this)));
                    hourTemp2.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(2, hour)), this)));
                    hourTemp3.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(3, hour)), this)));
                    hourTemp4.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(4, hour)), this)));
                    hourTemp5.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(5, hour)), this)));
                    hourTemp6.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(6, hour)), this)));
                    hourTemp7.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(7, hour)), this)));
                    hourTemp8.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(8, hour)), this)));
                    hourTemp9.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(9, hour)), this)));
                    hourTemp10.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(10, hour)), this)));
                    hourTemp11.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(11, hour)), this)));
                    hourTemp12.setText(String.valueOf(converter.fahrenheitToCelsius(hourlyTemperatures.get(hourOffset(12, hour)), this)));
                }
            } else if (!hourlyTemperatures.isEmpty()) {
                hourTemp1.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(1, hour)), this)));
                hourTemp2.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(2, hour)), this)));
                hourTemp3.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(3, hour)), this)));
                hourTemp4.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(4, hour)), this)));
                hourTemp5.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(5, hour)), this)));
                hourTemp6.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(6, hour)), this)));
                hourTemp7.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(7, hour)), this)));
                hourTemp8.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(8, hour)), this)));
                hourTemp9.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(9, hour)), this)));
                hourTemp10.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(10, hour)), this)));
                hourTemp11.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(11, hour)), this)));
                hourTemp12.setText(String.valueOf(converter.adjustedFahrenheit(hourlyTemperatures.get(hourOffset(12, hour)), this)));
            }
            // setHourIcon is called once per slot, and each call also reapplies the fading for the
            // current hour.
            if (!hourlyIcons.isEmpty()) {
                setHourIcon(1, hourlyIcons.get(hourOffset(1, hour)));
                setHourIcon(2, hourlyIcons.get(hourOffset(2, hour)));
                setHourIcon(3, hourlyIcons.get(hourOffset(3, hour)));
                setHourIcon(4, hourlyIcons.get(hourOffset(4, hour)));
                setHourIcon(5, hourlyIcons.get(hourOffset(5, hour)));
                setHourIcon(6, hourlyIcons.get(hourOffset(6, hour)));
                setHourIcon(7, hourlyIcons.get(hourOffset(7, hour)));
                setHourIcon(8, hourlyIcons.get(hourOffset(8, hour)));
                setHourIcon(9, hourlyIcons.get(hourOffset(9, hour)));
                setHourIcon(10, hourlyIcons.get(hourOffset(10, hour)));
                setHourIcon(11, hourlyIcons.get(hourOffset(11, hour)));
                setHourIcon(12, hourlyIcons.get(hourOffset(12, hour)));
            }
        } finally {
            // The finally block runs the fade-in even when an exception escapes the try, which has
            // no catch, so the exception still reaches the caller afterwards. One animation
            // instance drives all twelve icons, so they fade in together.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.reveal_fade_in);
            hourIcon1.startAnimation(animation);
            hourIcon2.startAnimation(animation);
            hourIcon3.startAnimation(animation);
            hourIcon4.startAnimation(animation);
            hourIcon5.startAnimation(animation);
            hourIcon6.startAnimation(animation);
            hourIcon7.startAnimation(animation);
            hourIcon8.startAnimation(animation);
            hourIcon9.startAnimation(animation);
            hourIcon10.startAnimation(animation);
            hourIcon11.startAnimation(animation);
            hourIcon12.startAnimation(animation);
        }
    }

    public void showAds() {
        // Every flag is checked independently, so several placements can appear in one call. The
        // house ad also requires a connection, and the Tapsell, Tapsell Plus and Adad placements
        // also require their activation flags.
        if (settings.getInt(this, "v2_hava_ad_1") == 1 && settings.isOnline(this)) {
            showHouseAd();
        }
        if (settings.getInt(this, "v2_tapsell_native_1") == 1 && settings.getInt(this, "v2_tapsell_activation") == 1) {
            showTapsellNative();
        }
        if (settings.getInt(this, "v2_tapsell_plus_native_1") == 1 && settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapsellPlusNative();
        }
        if (settings.getInt(this, "v2_tapsell_plus_mobile_1") == 1 && settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapsellPlusBanner();
        }
        if (settings.getInt(this, "v2_click1") == 1) {
            showClickyabBanner();
        }
        if (settings.getInt(this, "v2_fullclick1") == 1) {
            try {
                new ClickYabFullAd(this, "YOUR_CLICKYAB_APP_ID").show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (settings.getInt(this, "v2_adad_activation") == 1 && settings.getInt(this, "v2_adad1") == 1) {
            showAdadBanner();
        }
        if (settings.getInt(this, "v2_adad_activation") == 1 && settings.getInt(this, "v2_fulladad1") == 1) {
            try {
                Adad.prepareInterstitialAd(adadInterstitialListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (settings.getInt(this, "v2_dg1") == 1) {
            showDgadBanner();
        }
        if (settings.getInt(this, "v2_rayka_1") == 1) {
            showRaykaBanner();
        }
        if (settings.getInt(this, "v2_fulldg1") == 1) {
            try {
                Dgad.showFullAd(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (settings.getInt(this, "v2_full_rayka_1") == 1) {
            try {
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (settings.getInt(this, "v2_magnet_native_1") == 1) {
            try {
                showMagnetNative();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateLocationName(String id) {
        try {
            String name = new ActivityTracker().getCityName(this, id);
            // A null name leaves both the label and cityName unchanged. Otherwise the label shows
            // the extracted part and the field keeps the full name.
            if (name != null) {
                TemperatureConverter formatter = new TemperatureConverter();
                cityNameText.setText(formatter.extractCityName(name));
                cityName = name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String translateCondition(String condition) {
        // Each line overrides the result of the line before it when its key matches, so the method
        // works as a lookup. Any unlisted key, such as "hail", falls through to the same text as
        // partly-cloudy-day. A null condition throws NullPointerException.
        String clearDay = condition.equals("clear-day") ? "\u0622\u0641\u062a\u0627\u0628\u06cc"
                : "\u0646\u06cc\u0645\u0647 \u0627\u0628\u0631\u06cc";
        String clearNight = condition.equals("clear-night") ? "\u0635\u0627\u0641" : clearDay;
        String rain = condition.equals("rain") ? "\u0628\u0627\u0631\u0627\u0646\u06cc" : clearNight;
        String snow = condition.equals("snow") ? "\u0628\u0631\u0641\u06cc" : rain;
        String sleet = condition.equals("sleet") ? "\u0628\u0631\u0641 \u0648 \u0628\u0627\u0631\u0627\u0646" : snow;
        String wind = condition.equals("wind") ? "\u0628\u0627\u062f\u06cc" : sleet;
        String fog = condition.equals("fog") ? "\u0645\u0647" : wind;
        String cloudy = condition.equals("cloudy") ? "\u0627\u0628\u0631\u06cc" : fog;
        String partlyCloudyDay = condition.equals("partly-cloudy-day") ? "\u0646\u06cc\u0645\u0647 \u0627\u0628\u0631\u06cc" : cloudy;
        return condition.equals("partly-cloudy-night") ? "\u0646\u06cc\u0645\u0647 \u0627\u0628\u0631\u06cc" : partlyCloudyDay;
    }

    public void loadWithDelay(int mode) {
        // Mode 0 posts with no delay and any other mode waits 2000 ms. The handler binds to the
        // calling thread's looper.
        int delay = mode == 0 ? 0 : 2000;
        new Handler().postDelayed(new MainActivityTaskStarter(this), delay);
    }

    public void loadCurrentWeather(String id) {
        try {
            currentWeather = new WeatherStore().loadNames(this, id);
            if (currentWeather != null && !currentWeather.isEmpty()) {
                // The unit is read from settings on each call rather than from temperatureUnit, so
                // a changed setting shows on the next load.
                if (settings.getTemperatureUnit(this) == 1) {
                    String temperature = String.valueOf(converter.fahrenheitToCelsius(currentWeather.get(0), this));
                    if (temperature == null) {
                        temperature = "0";
                    }
                    temperatureText.setText(temperature);
                    temperatureUnitText.setText("C");
                    temperatureDescription = temperature + " \u062f\u0631\u062c\u0647 \u0633\u0627\u0646\u062a\u06cc\u06af\u0631\u0627\u062f";
                } else {
                    String temperature = String.valueOf(converter.adjustedFahrenheit(currentWeather.get(0), this));
                    if (temperature == null) {
                        temperature = "32";
                    }
                    temperatureText.setText(temperature);
                    temperatureUnitText.setText("F");
                    temperatureDescription = temperature + " \u0641\u0627\u0631\u0646\u0647\u0627\u06cc\u062a";
                }
                if (settings.getSpeedUnit(this) == 1) {
                    // Index 1 is the wind speed. With unit 1 it is converted to kilometres per
                    // hour; otherwise it is rounded as miles per hour.
                    String windSpeed = String.valueOf(converter.milesToKm(String.valueOf(currentWeather.get(1))));
                    if (windSpeed == null) {
                        windSpeed = "0";
                    }
                    windSpeedText.setText(windSpeed);
                    speedUnitText.setText("KM/H");
                    windDescription = windSpeed + " \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631 \u062f\u0631 \u0633\u0627\u0639\u062a";
                } else {
                    String windSpeed = String.valueOf(converter.roundToInt(String.valueOf(currentWeather.get(1))));
                    if (windSpeed == null) {
                        windSpeed = "0";
                    }
                    windSpeedText.setText(windSpeed);
                    speedUnitText.setText("MPH");
                    windDescription = windSpeed + " \u0645\u0627\u06cc\u0644 \u062f\u0631 \u0633\u0627\u0639\u062a";
                }
                // The humidity fraction is scaled to a whole percentage: "0.63" becomes 63.0,
                // rounds to 63 and shows as "63%". A non-numeric value throws, and the catch
                // leaves the earlier views already updated.
                String humidity = String.valueOf(Math.round(Double.parseDouble(currentWeather.get(2)) * 100.0));
                if (humidity == null) {
                    humidity = "0";
                }
                humidityText.setText(humidity + "%");
                humidityDescription = humidity + " \u062f\u0631\u0635\u062f";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from WeatherLoadTask.doInBackground, so it runs off the UI thread and fills lists
     * that showHourlyForecast later reads on the UI thread.
     */
    public void loadHourlyForecast(String id) {
        try {
            // Temperatures, icons and times are cleared before refilling so their indexes line up
            // with hourOffset and no earlier load's hours remain.
            hourlyTemperatures.clear();
            hourlyIcons.clear();
            hourlyTimes.clear();
            new Date();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // "HH" gives 00 to 23 in the city's zone. This 24-hour value is what loadItems
            // receives, unlike the 12-hour value used for drawing.
            DateFormat format = new SimpleDateFormat("HH");
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            int hour = Integer.parseInt(format.format(calendar.getTime()));
            forecastItems = new WeatherStore().loadItems(this, id, hour);
            if (forecastItems != null && !forecastItems.isEmpty()) {
                // Needs at least twelve items. With fewer, get throws IndexOutOfBoundsException,
                // which is caught, and the three lists keep only the entries added before it.
                for (int i = 0; i < 12; i++) {
                    hourlyTemperatures.add(forecastItems.get(i).temperature);
                    hourlyIcons.add(forecastItems.get(i).icon);
                    // The epoch seconds are kept as the hour of day in the city's zone, once
                    // per load, so a redraw does not convert them again.
                    hourlyTimes.add(format.format(new Date(Long.parseLong(forecastItems.get(i).time) * 1000L)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHourIcon(int position, String icon) {
        // Maps the hyphenated keys to drawable names: clear-day to clear_day, clear-night to
        // clear_night, partly-cloudy-night to partlycloudynight and partly-cloudy-day to
        // partlycloudy. Other keys, such as "rain", are used as given.
        if (icon.equals("clear-day")) {
            icon = "clear_day";
        }
        if (icon.equals("clear-night")) {
            icon = "clear_night";
        }
        if (icon.equals("partly-cloudy-night")) {
            icon = "partlycloudynight";
        }
        String iconName = icon.equals("partly-cloudy-day") ? "partlycloudy" : icon;
        // getIdentifier returns 0 when no drawable has the name, and that value is passed on to
        // the slot unchanged.
        int identifier = getResources().getIdentifier(iconName, "drawable", getPackageName());
        // A position outside 1 to 12 sets no icon, but the fading below still runs.
        switch (position) {
            case 1:
                hourIcon1.setImageResource(identifier);
                break;
            case 2:
                hourIcon2.setImageResource(identifier);
                break;
            case 3:
                hourIcon3.setImageResource(identifier);
                break;
            case 4:
                hourIcon4.setImageResource(identifier);
                break;
            case 5:
                hourIcon5.setImageResource(identifier);
                break;
            case 6:
                hourIcon6.setImageResource(identifier);
                break;
            case 7:
                hourIcon7.setImageResource(identifier);
                break;
            case 8:
                hourIcon8.setImageResource(identifier);
                break;
            case 9:
                hourIcon9.setImageResource(identifier);
                break;
            case 10:
                hourIcon10.setImageResource(identifier);
                break;
            case 11:
                hourIcon11.setImageResource(identifier);
                break;
            case 12:
                hourIcon12.setImageResource(identifier);
                break;
            default:
                break;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        DateFormat format = new SimpleDateFormat("hh");
        format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        int hour = Integer.parseInt(format.format(calendar.getTime()));
        // Every slot is reset to opaque and the default text colour first, so slots faded for the
        // previous hour recover.
        hourIcon1.setAlpha(255);
        hourIcon2.setAlpha(255);
        hourIcon3.setAlpha(255);
        hourIcon4.setAlpha(255);
        hourIcon5.setAlpha(255);
        hourIcon6.setAlpha(255);
        hourIcon7.setAlpha(255);
        hourIcon8.setAlpha(255);
        hourIcon9.setAlpha(255);
        hourIcon10.setAlpha(255);
        hourIcon11.setAlpha(255);
        hourIcon12.setAlpha(255);
        hourTemp1.setTextColor(Color.argb(255, 86, 115, 119));
        hourTemp2.setTextColor(Color.argb(255, 86, 115, 119));
        hourTemp3.setTextColor(Color.argb(255, 86, 115, 119));
        hourTemp4.setTextColor(Color.argb(255, 86, 115, 119));
        hourTemp5.setTextColor(Color.argb(255, 86, 115, 119));
        hourTemp6.setTextColor(Color.argb(255, 86, 115, 119));
        hourTemp7.setTextColor(Color.argb(255, 86, 115, 119));
        hourTemp8.setTextColor(Color.argb(255, 86, 115, 119));
        hourTemp9.setTextColor(Color.argb(255, 86, 115, 119));
        hourTemp10.setTextColor(Color.argb(255, 86, 115, 119));
        hourTemp11.setTextColor(Color.argb(255, 86, 115, 119));
        hourTemp12.setTextColor(Color.argb(255, 86, 115, 119));
        // Fades the hours that have already passed on the clock face.
        switch (hour) {
            // For current hour h, the three slots just behind it (h-3, h-2 and h-1, wrapping past
            // 12) get alpha 95, 45 and 25. hourOffset gives those slots indexes 9, 10 and 11, so
            // the farthest-ahead hours are the faintest. At h = 1 they are slots 10, 11 and 12.
            case 1:
                hourIcon10.setAlpha(95);
                hourTemp10.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon11.setAlpha(45);
                hourTemp11.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon12.setAlpha(25);
                hourTemp12.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 2:
                hourIcon11.setAlpha(95);
                hourTemp11.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon12.setAlpha(45);
                hourTemp12.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon1.setAlpha(25);
                hourTemp1.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 3:
                hourIcon12.setAlpha(95);
                hourTemp12.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon1.setAlpha(45);
                hourTemp1.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon2.setAlpha(25);
                hourTemp2.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 4:
                hourIcon1.setAlpha(95);
                hourTemp1.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon2.setAlpha(45);
                hourTemp2.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon3.setAlpha(25);
                hourTemp3.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 5:
                hourIcon2.setAlpha(95);
                hourTemp2.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon3.setAlpha(45);
                hourTemp3.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon4.setAlpha(25);
                hourTemp4.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 6:
                hourIcon3.setAlpha(95);
                hourTemp3.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon4.setAlpha(45);
                hourTemp4.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon5.setAlpha(25);
                hourTemp5.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 7:
                hourIcon4.setAlpha(95);
                hourTemp4.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon5.setAlpha(45);
                hourTemp5.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon6.setAlpha(25);
                hourTemp6.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 8:
                hourIcon5.setAlpha(95);
                hourTemp5.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon6.setAlpha(45);
                hourTemp6.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon7.setAlpha(25);
                hourTemp7.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 9:
                hourIcon6.setAlpha(95);
                hourTemp6.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon7.setAlpha(45);
                hourTemp7.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon8.setAlpha(25);
                hourTemp8.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 10:
                hourIcon7.setAlpha(95);
                hourTemp7.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon8.setAlpha(45);
                hourTemp8.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon9.setAlpha(25);
                hourTemp9.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 11:
                hourIcon8.setAlpha(95);
                hourTemp8.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon9.setAlpha(45);
                hourTemp9.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon10.setAlpha(25);
                hourTemp10.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            case 12:
                hourIcon9.setAlpha(95);
                hourTemp9.setTextColor(Color.argb(95, 0, 0, 0));
                hourIcon10.setAlpha(45);
                hourTemp10.setTextColor(Color.argb(45, 0, 0, 0));
                hourIcon11.setAlpha(25);
                hourTemp11.setTextColor(Color.argb(25, 0, 0, 0));
                break;
            default:
                break;
        }
    }

    public void loadDayDetails(String id, int hour) {
        try {
            if (settings != null) {
                speedUnit = settings.getSpeedUnit(this);
                WeatherStore store = new WeatherStore();
                // A null page leaves every detail field and view unchanged. The page is loaded
                // again for use after this check.
                if (store.loadNamesPage(this, id, hour) != null) {
                    details = store.loadNamesPage(this, id, hour);
                    // Index 0 is a fraction, for example "0.35", which becomes 35 followed by the
                    // percent word. A null entry becomes a zero value.
                    if (details.get(0) == null) {
                        detailRainChance = "0 \u062f\u0631\u0635\u062f";
                    } else {
                        detailRainChance = String.valueOf(Math.round(Double.parseDouble(details.get(0)) * 100.0))
                                + " \u062f\u0631\u0635\u062f";
                    }
                    if (details.get(2) == null) {
                        detailHumidity = "0 \u062f\u0631\u0635\u062f";
                    } else {
                        detailHumidity = String.valueOf(Math.round(Double.parseDouble(details.get(2)) * 100.0))
                                + " \u062f\u0631\u0635\u062f";
                    }
                    // Wind speed follows speedUnit as refreshed above: 1 converts to kilometres
                    // per hour, anything else is rounded as miles per hour, and null gives 0 in
                    // the matching unit.
                    if (speedUnit == 1) {
                        if (details.get(1) == null) {
                            detailWindSpeed = "0 \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631 \u062f\u0631 \u0633\u0627\u0639\u062a";
                        } else {
                            detailWindSpeed = String.valueOf(converter.milesToKm(String.valueOf(details.get(1))))
                                    + " \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631 \u062f\u0631 \u0633\u0627\u0639\u062a";
                        }
                    } else if (details.get(1) == null) {
                        detailWindSpeed = "0 \u0645\u0627\u06cc\u0644 \u062f\u0631 \u0633\u0627\u0639\u062a";
                    } else {
                        detailWindSpeed = String.valueOf(converter.roundToInt(String.valueOf(details.get(1))))
                                + " \u0645\u0627\u06cc\u0644 \u062f\u0631 \u0633\u0627\u0639\u062a";
                    }
                    // A null condition shows a fixed label. Any other value goes through
                    // translateCondition.
                    if (details.get(3) == null) {
                        detailCondition = "\u0646\u0627\u0645\u0634\u062e\u0635";
                    } else {
                        detailCondition = translateCondition(details.get(3));
                    }
                    // The panel slides in before its texts are set. A page with fewer than four
                    // entries throws before this point and is caught, so the panel stays as it
                    // was.
                    detailsLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.details_slide_in);
                    detailsLayout.startAnimation(animation);
                    if (detailRainChance != null && detailHumidity != null && detailWindSpeed != null && detailCondition != null) {
                        conditionDetailText.setText("\u0648\u0636\u0639\u06cc\u062a \u0647\u0648\u0627: " + detailCondition);
                        rainChanceText.setText("\u0627\u062d\u062a\u0645\u0627\u0644 \u0628\u0627\u0631\u0634: " + detailRainChance);
                        humidityDetailText.setText("\u0645\u06cc\u0632\u0627\u0646 \u0631\u0637\u0648\u0628\u062a \u0647\u0648\u0627: "
                                + detailHumidity);
                        windDetailText.setText("\u0633\u0631\u0639\u062a \u0628\u0627\u062f: " + detailWindSpeed);
                    }
                    // Clears ready after the details are shown.
                    ready = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Index into the hourly lists for the given clock position relative to the current hour.
    public int hourOffset(int position, int currentHour) {
        // Examples: position 3 at hour 5 gives 12 - 2 = 10; position 5 at hour 5 gives 0; position
        // 1 at hour 12 gives 1; position 12 at hour 1 gives 11. For hours 1 to 12 the result is
        // always 0 to 11. The check for 12 matters only for hour 0, where it maps position 12 to
        // index 0.
        int offset;
        if (position < currentHour) {
            offset = 12 - (currentHour - position);
        } else {
            offset = position - currentHour;
        }
        return offset == 12 ? 0 : offset;
    }

    /**
     * AsyncTask runs onPreExecute on the UI thread, then doInBackground on a worker thread, then
     * onPostExecute on the UI thread. The context and activity fields hold the enclosing activity
     * directly, and the weak reference is used only for the finishing check before the dialog.
     */
    public class WeatherLoadTask extends AsyncTask<Void, Void, Boolean> {
        public final Context context = MainActivity.this;
        public final MainActivity activity = MainActivity.this;
        public final WeakReference<MainActivity> activityWeakReference;

        public WeatherLoadTask(MainActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // Works on the enclosing activity rather than the constructor argument. The returned
            // value is never read by onPostExecute.
            MainActivity activity = MainActivity.this;
            activity.loadHourlyForecast(activity.locationKey);
            return true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                // The loading overlay is brought to the front so it covers the dial while the
                // background load runs.
                MainActivity.this.startLoadingAnimation();
                MainActivity.this.loadingLayout.setVisibility(View.VISIBLE);
                MainActivity.this.loadingLayout.bringToFront();
                // When AppSettings.fetchState is 1, the user is told an update is in progress and
                // the updating label is shown.
                if (AppSettings.fetchState == 1) {
                    Toast.makeText(context,
                            "\u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u062f\u0631 \u062d\u0627\u0644 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f",
                            1).show();
                    MainActivity.this.updatingText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            try {
                // The stale-data dialog appears only when the outdated flag is 1 and the activity
                // is still alive and not finishing, so it is never attached to a closing window.
                if (MainActivity.this.settings.getOutdatedFlag(context) == 1 && this.activityWeakReference.get() != null && !this.activityWeakReference.get().isFinishing()) {
                    AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
                    dialog.setMessage("\u062e\u0637\u0627: \u06a9\u0627\u0631\u0628\u0631 \u06af\u0631\u0627\u0645\u06cc\u060c \u0634\u0645\u0627 \u0627\u06cc\u0646 \u067e\u06cc\u0627\u0645 \u0631\u0627 \u0628\u0647 \u0627\u06cc\u0646 \u0639\u0644\u062a \u0645\u0634\u0627\u0647\u062f\u0647 \u0645\u06cc\u200c\u06a9\u0646\u06cc\u062f \u06a9\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0622\u0628 \u0648 \u0647\u0648\u0627 \u062f\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0628\u0647\u200c\u0631\u0648\u0632 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a. \u06cc\u0627 \u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u062a\u0627\u0631\u06cc\u062e \u0648 \u0633\u0627\u0639\u062a \u062f\u0633\u062a\u06af\u0627\u0647\u200c\u062a\u0627\u0646 \u0627\u0634\u062a\u0628\u0627\u0647 \u0628\u0627\u0634\u062f! \u0644\u0637\u0641\u0627 \u0627\u06cc\u0646 \u0645\u0648\u0627\u0631\u062f \u0631\u0627 \u06a9\u0646\u062a\u0631\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f.");
                    dialog.setIcon(android.R.drawable.ic_menu_info_details);
                    // DismissDialogListener receives both this task and the dialog it closes.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, " \u0642\u0628\u0648\u0644 ", new DismissDialogListener(this, dialog));
                    if (dialog != null) {
                        dialog.show();
                        Typeface typeface = Typeface.createFromAsset(MainActivity.this.getAssets(), "yekan.ttf");
                        TextView messageView = dialog.findViewById(android.R.id.message);
                        TextView positiveButton = dialog.findViewById(android.R.id.button1);
                        if (messageView != null && positiveButton != null) {
                            messageView.setTypeface(typeface);
                            positiveButton.setTypeface(typeface);
                            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                            messageView.setTextColor(Color.parseColor("#565656"));
                            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                        }
                    }
                }
                // Hides the overlay and stops its spin, sets ready to true, and then draws the
                // slots from the lists that doInBackground just filled.
                MainActivity.this.loadingLayout.setVisibility(View.INVISIBLE);
                MainActivity.this.loadingIcon.clearAnimation();
                MainActivity.this.ready = true;
                MainActivity.this.showHourlyForecast();
                // ServiceStarter is posted five seconds after the forecast is drawn and receives
                // this task as its argument.
                if (MainActivity.this.serviceHandler != null) {
                    MainActivity.this.serviceHandler.postDelayed(new ServiceStarter(this), 5000L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
