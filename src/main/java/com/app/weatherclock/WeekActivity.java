/*
 * Builds a seven-day forecast screen in which index 0 is today and 6 is six days ahead, each day
 * held in parallel fields and views suffixed 0 to 6. onCreate binds views and fonts, schedules a
 * delayed ads runnable, starts WeatherLoadTask, wires buttons and may log location state to
 * Firebase Analytics. The task's onPreExecute shows a spinner, reads the city and today's date,
 * and starts a ten-second WeekTimeoutTimer. Its doInBackground builds date labels and calls
 * loadWeatherData to fill the per-day temperature, icon and label fields. Its onPostExecute copies
 * those fields into the day columns, hides the loading layout and cancels the timer. showAds and
 * showAlternateAd pick ad placements from integer flags read through AppSettings.
 */
package com.app.weatherclock;

import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.clickyab.ClickYabFullAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import app.weather.ui.ClickAdRunnable;
import app.weather.ui.DayClickListener;
import app.weather.ui.DelayedAdsRunnable;
import app.weather.ui.HavaWebViewSetup;
import app.weather.ui.InterstitialCallback;
import app.weather.ui.MenuClickListener;
import app.weather.ui.NativeAdRunnable;
import app.weather.ui.PersianDateUtils;
import app.weather.ui.RefreshClickListener;
import app.weather.ui.TapsellErrorListener;
import app.weather.ui.TapsellLoadCallback;
import app.weather.ui.TemperatureConverter;
import app.weather.ui.WeatherStore;
import app.weather.ui.WeekAnimClickListener;
import app.weather.ui.WeekBannerLoader;
import app.weather.ui.WeekBannerTask;
import app.weather.ui.WeekTimeoutTimer;

import com.raykaad.RaykaAds;

import ad.controller.NativeBannerHolder;
import ad.controller.AdSdk;
import ad.controller.BannerSize;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Fields are public, and helpers such as DayClickListener, WeekTimeoutTimer, DelayedAdsRunnable
 * and the ad runnables and callbacks are handed this activity in their constructors, so renaming a
 * field or changing what it holds can affect those classes as well as this one.
 */
public class WeekActivity extends AppCompatActivity {

    public RelativeLayout adContainer;
    public WebView adWebView;
    /**
     * Integer mean of that day's high and low followed by a unit word; the seven avgTemp fields
     * are written only by loadWeatherData.
     */
    public String avgTemp0;
    public String avgTemp1;
    public String avgTemp2;
    public String avgTemp3;
    public String avgTemp4;
    public String avgTemp5;
    public String avgTemp6;
    /**
     * Read from settings in WeatherLoadTask.onPreExecute; the value "0" makes doInBackground and
     * loadWeatherData skip weather loading.
     */
    public String cityCode;
    public TextView cityNameView;
    /**
     * Set by loadCityName to the same extracted text that is shown in cityNameView.
     */
    public String cityTitle;
    /**
     * Entry 2 of currentList scaled by 100 and rounded, followed by a suffix; set only by
     * loadForecast.
     */
    public String cloudCoverText;
    /**
     * Labels produced by conditionLabelNight from the matching iconKey field, so forecast days use
     * the night mapping, not conditionLabelDay.
     */
    public String conditionLabel0;
    public String conditionLabel1;
    public String conditionLabel2;
    public String conditionLabel3;
    public String conditionLabel4;
    public String conditionLabel5;
    public String conditionLabel6;
    public ImageView conditionIcon0View;
    public ImageView conditionIcon1View;
    public ImageView conditionIcon2View;
    public ImageView conditionIcon3View;
    public ImageView conditionIcon4View;
    public ImageView conditionIcon5View;
    public ImageView conditionIcon6View;
    /**
     * Label for entry 3 of currentList, produced by conditionLabelDay in loadForecast.
     */
    public String conditionText;
    public LinearLayout dayColumn0;
    public LinearLayout dayColumn1;
    public LinearLayout dayColumn2;
    public LinearLayout dayColumn3;
    public LinearLayout dayColumn4;
    public LinearLayout dayColumn5;
    public LinearLayout dayColumn6;
    /**
     * One listener instance is attached to all seven day columns, so it must tell the columns
     * apart by the View it receives.
     */
    public View.OnClickListener dayClickListener;
    public TextView dayLabelView0;
    public TextView dayLabelView1;
    public TextView dayLabelView2;
    public TextView dayLabelView3;
    public TextView dayLabelView4;
    public TextView dayLabelView5;
    public TextView dayLabelView6;
    public TextView dayMaxTemp0View;
    public TextView dayMaxTemp1View;
    public TextView dayMaxTemp2View;
    public TextView dayMaxTemp3View;
    public TextView dayMaxTemp4View;
    public TextView dayMaxTemp5View;
    public TextView dayMaxTemp6View;
    public TextView dayMinTemp0View;
    public TextView dayMinTemp1View;
    public TextView dayMinTemp2View;
    public TextView dayMinTemp3View;
    public TextView dayMinTemp4View;
    public TextView dayMinTemp5View;
    public TextView dayMinTemp6View;
    public TextView dayNameView0;
    public TextView dayNameView1;
    public TextView dayNameView2;
    public TextView dayNameView3;
    public TextView dayNameView4;
    public TextView dayNameView5;
    public TextView dayNameView6;
    /**
     * Day-of-month text for day 0, from PersianDateUtils.dayOfMonth applied to todayDate plus the
     * day offset; the other dayNumber fields follow the same pattern.
     */
    public String dayNumber0;
    public TextView dayNumber0View;
    public String dayNumber1;
    public TextView dayNumber1View;
    public String dayNumber2;
    public TextView dayNumber2View;
    public String dayNumber3;
    public TextView dayNumber3View;
    public String dayNumber4;
    public TextView dayNumber4View;
    public String dayNumber5;
    public TextView dayNumber5View;
    public String dayNumber6;
    public TextView dayNumber6View;
    public boolean firstLaunch;

    public FirebaseAnalytics analytics;
    public AppSettings settings;
    /**
     * Read again in onPostExecute; 1 makes every unit label "C", any other value makes it "F".
     */
    public int tempUnit;
    /**
     * Speed unit from settings; 1 selects the milesToKm conversion in loadForecast, any other
     * value selects roundToInt with a different suffix.
     */
    public int unitSystem;
    /**
     * Temperature strings for day 0, filled from entries 0 and 1 of forecastList; onPostExecute
     * writes the seven highs only when all seven are non-null, and the seven lows under the same
     * rule.
     */
    public String highTemp0, lowTemp0;
    public String highTemp1, lowTemp1, highTemp2, lowTemp2;
    public String highTemp3, lowTemp3, highTemp4, lowTemp4;
    public String highTemp5, lowTemp5, highTemp6, lowTemp6;
    /**
     * Raw icon keys taken from every third forecast entry (2, 5, ... 20); setConditionIcon turns
     * them into drawables.
     */
    public String iconKey0, iconKey1, iconKey2, iconKey3, iconKey4, iconKey5, iconKey6;
    /**
     * There is no weekdayName0 because day 0 is shown with todayLabel instead of a weekday name.
     */
    public String weekdayName1, weekdayName2, weekdayName3, weekdayName4;
    public String weekdayName5, weekdayName6;
    public String monthName0, monthName1, monthName2, monthName3;
    public String monthName4, monthName5, monthName6;
    public TextView monthName0View, monthName1View, monthName2View, monthName3View;
    public TextView monthName4View, monthName5View, monthName6View;
    public TextView unitLabel0View, unitLabel1View, unitLabel2View, unitLabel3View;
    public TextView unitLabel4View, unitLabel5View, unitLabel6View;
    /**
     * Entry 0 of currentList scaled to a percentage; for example "0.63" becomes 63 followed by a
     * suffix.
     */
    public String maxHumidityText;
    /**
     * Entry 1 of currentList, converted according to unitSystem.
     */
    public String windSpeedText;
    public LinearLayout adInflateParent;
    public ImageView animatedIconA, animatedIconB;
    public TextView animatedTextA, animatedTextB;
    public TextView secondaryLabelView;
    public RelativeLayout fullAdContainer, raykaAdContainer, inlineAdContainer, magnetAdContainer;
    public ImageView loadingSpinner;
    public RelativeLayout weatherRootLayout, loadingLayout, settingsButton;
    public RelativeLayout nativeAdContainer;
    public TextView headerLabel1, headerLabel2, headerLabel3, headerLabel4;
    public ImageView menuButton;
    public ImageView refreshButton;
    public TextView adNoticeView;
    /**
     * Flat list with three entries per day in day order: high, low, icon key; loadWeatherData
     * reads indices 0 through 20, so 21 entries are needed for a full week.
     */
    public ArrayList<String> forecastList;
    /**
     * Needs at least four entries for loadForecast to use it: index 0, 1, 2 and 3 map to the
     * humidity, wind, cloud and condition texts.
     */
    public ArrayList<String> currentList;
    /**
     * Set to the running task by its onPreExecute, and doInBackground checks this field's
     * cancelled flag.
     */
    public AsyncTask<Void, Integer, Boolean> loadTask;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity; onCreate uses it for the delayed ads runnable.
     */
    public final Handler handler = new Handler();
    /**
     * Never assigned in this class; stopAnimations checks each for null before cancelling.
     */
    public Animation pulseAnimation, spinAnimation;
    /**
     * Zone used by every date formatter here; it is read in onCreate before the load task starts,
     * because onPreExecute already formats todayDate with it.
     */
    public String timezoneId;
    /**
     * Shared converter used by loadForecast; loadWeatherData and loadCityName create their own
     * instances instead.
     */
    public TemperatureConverter formatter;
    public String todayLabel;
    /**
     * Today's date as "yyyy/MM/dd" in timezoneId, set on the UI thread in onPreExecute and used as
     * the base for every addDaysToDate call.
     */
    public String todayDate;

    // Timeout mechanism
    public CountDownTimer timeoutTimer;

    /**
     * Runs before onCreate, so no views exist yet and the activity has no context; AppSettings and
     * TemperatureConverter are built without one and get the activity passed on each call.
     */
    public WeekActivity() {
        firstLaunch = true;
        loadTask = null;
        forecastList = new ArrayList();
        currentList = new ArrayList();
        settings = new AppSettings();
        formatter = new TemperatureConverter();
        // DayClickListener receives the activity before onCreate has run, so it can only use views
        // later, at click time.
        dayClickListener = new DayClickListener(this);
    }

    /**
     * Called from onPause; each icon and text view is handled separately, so a null view or a null
     * animation skips only its own pair, and the same spinAnimation object is cancelled for both
     * icons.
     */
    public void stopAnimations() {
        if (spinAnimation != null && animatedIconA != null) {
            spinAnimation.cancel();
            animatedIconA.clearAnimation();
        }
        if (pulseAnimation != null && animatedTextA != null) {
            pulseAnimation.cancel();
            animatedTextA.clearAnimation();
        }
        if (spinAnimation != null && animatedIconB != null) {
            spinAnimation.cancel();
            animatedIconB.clearAnimation();
        }
        if (pulseAnimation != null && animatedTextB != null) {
            pulseAnimation.cancel();
            animatedTextB.clearAnimation();
        }
    }

    // Calculates date after adding N days
    public String addDaysToDate(String dateStr, Integer daysToAdd) {
        Calendar cal = null;
        if (dateStr != null) {
            try {
                cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                sdf.setTimeZone(TimeZone.getTimeZone(timezoneId));
                cal.setTime(sdf.parse(dateStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // In a GMT calendar one DATE step is always exactly 24 hours, because GMT has no daylight
        // saving shifts.
        cal.add(Calendar.DATE, daysToAdd);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd");
        fmt.setTimeZone(TimeZone.getTimeZone(timezoneId));
        return String.valueOf(fmt.format(cal.getTime()));
    }

    // Load weather data for the given city code
    public void loadWeatherData(String cityCode) {
        // Locks the activity; doInBackground locks the task object first, so a call from there
        // holds both locks, taken in that order.
        synchronized (this) {
            if (settings != null && !cityCode.equals("0")) {
                int tempUnitPref = settings.getTemperatureUnit(this);
                TemperatureConverter converter = new TemperatureConverter();
                WeatherStore weatherStore = new WeatherStore();
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd");
                sdf.setTimeZone(TimeZone.getTimeZone(timezoneId));
                // Passes the current day of the month in timezoneId as a number from 1 to 31; for
                // example, on the 7th this is 7.
                int refreshCount = Integer.parseInt(sdf.format(cal.getTime()));
                // If loadValues throws, forecastList keeps its previous value, which is the empty
                // list from the constructor on the first load, or the last list that was loaded.
                try {
                    forecastList = weatherStore.loadValues(this, cityCode, refreshCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (forecastList != null && !forecastList.isEmpty()) {
                    // A list shorter than 21 entries, or a converted value that is not a whole
                    // number, throws inside this try; fields assigned before the failing step keep
                    // their new values and later fields keep their old ones. For example, with 10
                    // entries get(12) throws after highTemp0 to highTemp3 are set, so on a first
                    // load highTemp4 stays null and onPostExecute shows no highs at all.
                    try {
                        // Each day takes three entries: high, low, icon key
                        if (tempUnitPref == 1) {
                            // Celsius
                            highTemp0 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(0), this));
                            highTemp1 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(3), this));
                            highTemp2 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(6), this));
                            highTemp3 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(9), this));
                            highTemp4 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(12), this));
                            highTemp5 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(15), this));
                            highTemp6 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(18), this));
                            lowTemp0 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(1), this));
                            lowTemp1 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(4), this));
                            lowTemp2 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(7), this));
                            lowTemp3 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(10), this));
                            lowTemp4 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(13), this));
                            lowTemp5 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(16), this));
                            lowTemp6 = String.valueOf(converter.fahrenheitToCelsius(forecastList.get(19), this));
                            if (highTemp0 == null) highTemp0 = "0";
                            if (highTemp1 == null) highTemp1 = "0";
                            if (highTemp2 == null) highTemp2 = "0";
                            if (highTemp3 == null) highTemp3 = "0";
                            if (highTemp4 == null) highTemp4 = "0";
                            if (highTemp5 == null) highTemp5 = "0";
                            if (highTemp6 == null) highTemp6 = "0";
                            if (lowTemp0 == null) lowTemp0 = "0";
                            if (lowTemp1 == null) lowTemp1 = "0";
                            if (lowTemp2 == null) lowTemp2 = "0";
                            if (lowTemp3 == null) lowTemp3 = "0";
                            if (lowTemp4 == null) lowTemp4 = "0";
                            if (lowTemp5 == null) lowTemp5 = "0";
                            if (lowTemp6 == null) lowTemp6 = "0";
                            // Integer division truncates toward zero: a high of 25 and a low of 14
                            // give 39 / 2 = 19, and -3 with -6 give -9 / 2 = -4. Integer.parseInt
                            // throws on a value with a decimal point.
                            avgTemp0 = (Integer.parseInt(highTemp0) + Integer.parseInt(lowTemp0)) / 2 + " \u062f\u0631\u062c\u0647 \u0633\u0627\u0646\u062a\u06cc\u06af\u0631\u0627\u062f";
                            avgTemp1 = (Integer.parseInt(highTemp1) + Integer.parseInt(lowTemp1)) / 2 + " \u062f\u0631\u062c\u0647 \u0633\u0627\u0646\u062a\u06cc\u06af\u0631\u0627\u062f";
                            avgTemp2 = (Integer.parseInt(highTemp2) + Integer.parseInt(lowTemp2)) / 2 + " \u062f\u0631\u062c\u0647 \u0633\u0627\u0646\u062a\u06cc\u06af\u0631\u0627\u062f";
                            avgTemp3 = (Integer.parseInt(highTemp3) + Integer.parseInt(lowTemp3)) / 2 + " \u062f\u0631\u062c\u0647 \u0633\u0627\u0646\u062a\u06cc\u06af\u0631\u0627\u062f";
                            avgTemp4 = (Integer.parseInt(highTemp4) + Integer.parseInt(lowTemp4)) / 2 + " \u062f\u0631\u062c\u0647 \u0633\u0627\u0646\u062a\u06cc\u06af\u0631\u0627\u062f";
                            avgTemp5 = (Integer.parseInt(highTemp5) + Integer.parseInt(lowTemp5)) / 2 + " \u062f\u0631\u062c\u0647 \u0633\u0627\u0646\u062a\u06cc\u06af\u0631\u0627\u062f";
                            avgTemp6 = (Integer.parseInt(highTemp6) + Integer.parseInt(lowTemp6)) / 2 + " \u062f\u0631\u062c\u0647 \u0633\u0627\u0646\u062a\u06cc\u06af\u0631\u0627\u062f";
                        } else {
                            // Fahrenheit
                            highTemp0 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(0), this));
                            highTemp1 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(3), this));
                            highTemp2 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(6), this));
                            highTemp3 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(9), this));
                            highTemp4 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(12), this));
                            highTemp5 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(15), this));
                            highTemp6 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(18), this));
                            lowTemp0 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(1), this));
                            lowTemp1 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(4), this));
                            lowTemp2 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(7), this));
                            lowTemp3 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(10), this));
                            lowTemp4 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(13), this));
                            lowTemp5 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(16), this));
                            lowTemp6 = String.valueOf(converter.adjustedFahrenheit(forecastList.get(19), this));
                            if (highTemp0 == null) highTemp0 = "0";
                            if (highTemp1 == null) highTemp1 = "0";
                            if (highTemp2 == null) highTemp2 = "0";
                            if (highTemp3 == null) highTemp3 = "0";
                            if (highTemp4 == null) highTemp4 = "0";
                            if (highTemp5 == null) highTemp5 = "0";
                            if (highTemp6 == null) highTemp6 = "0";
                            if (lowTemp0 == null) lowTemp0 = "0";
                            if (lowTemp1 == null) lowTemp1 = "0";
                            if (lowTemp2 == null) lowTemp2 = "0";
                            if (lowTemp3 == null) lowTemp3 = "0";
                            if (lowTemp4 == null) lowTemp4 = "0";
                            if (lowTemp5 == null) lowTemp5 = "0";
                            if (lowTemp6 == null) lowTemp6 = "0";
                            avgTemp0 = (Integer.parseInt(highTemp0) + Integer.parseInt(lowTemp0)) / 2 + " \u0641\u0627\u0631\u0646\u0647\u0627\u06cc\u062a";
                            avgTemp1 = (Integer.parseInt(highTemp1) + Integer.parseInt(lowTemp1)) / 2 + " \u0641\u0627\u0631\u0646\u0647\u0627\u06cc\u062a";
                            avgTemp2 = (Integer.parseInt(highTemp2) + Integer.parseInt(lowTemp2)) / 2 + " \u0641\u0627\u0631\u0646\u0647\u0627\u06cc\u062a";
                            avgTemp3 = (Integer.parseInt(highTemp3) + Integer.parseInt(lowTemp3)) / 2 + " \u0641\u0627\u0631\u0646\u0647\u0627\u06cc\u062a";
                            avgTemp4 = (Integer.parseInt(highTemp4) + Integer.parseInt(lowTemp4)) / 2 + " \u0641\u0627\u0631\u0646\u0647\u0627\u06cc\u062a";
                            avgTemp5 = (Integer.parseInt(highTemp5) + Integer.parseInt(lowTemp5)) / 2 + " \u0641\u0627\u0631\u0646\u0647\u0627\u06cc\u062a";
                            avgTemp6 = (Integer.parseInt(highTemp6) + Integer.parseInt(lowTemp6)) / 2 + " \u0641\u0627\u0631\u0646\u0647\u0627\u06cc\u062a";
                        }
                        // Icon keys are copied unchanged in both unit branches, because only the
                        // temperatures depend on the unit.
                        iconKey0 = forecastList.get(2);
                        iconKey1 = forecastList.get(5);
                        iconKey2 = forecastList.get(8);
                        iconKey3 = forecastList.get(11);
                        iconKey4 = forecastList.get(14);
                        iconKey5 = forecastList.get(17);
                        iconKey6 = forecastList.get(20);
                        // A null icon key here would throw from equals inside conditionLabelNight,
                        // and the catch below would then stop the remaining labels.
                        conditionLabel0 = conditionLabelNight(iconKey0);
                        conditionLabel1 = conditionLabelNight(iconKey1);
                        conditionLabel2 = conditionLabelNight(iconKey2);
                        conditionLabel3 = conditionLabelNight(iconKey3);
                        conditionLabel4 = conditionLabelNight(iconKey4);
                        conditionLabel5 = conditionLabelNight(iconKey5);
                        conditionLabel6 = conditionLabelNight(iconKey6);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    // Maps a weather icon key to a Persian condition label
    public String conditionLabelDay(String iconKey) {
        String label = "\u0646\u06cc\u0645\u0647 \u0627\u0628\u0631\u06cc";
        if (iconKey.equals("clear-day")) label = "\u0622\u0641\u062a\u0627\u0628\u06cc";
        if (iconKey.equals("clear-night")) label = "\u0635\u0627\u0641";
        if (iconKey.equals("rain")) label = "\u0628\u0627\u0631\u0627\u0646\u06cc";
        if (iconKey.equals("snow")) label = "\u0628\u0631\u0641\u06cc";
        if (iconKey.equals("sleet")) label = "\u0628\u0631\u0641 \u0648 \u0628\u0627\u0631\u0627\u0646";
        if (iconKey.equals("wind")) label = "\u0628\u0627\u062f\u06cc";
        if (iconKey.equals("fog")) label = "\u0645\u0647";
        if (iconKey.equals("cloudy")) label = "\u0627\u0628\u0631\u06cc";
        if (iconKey.equals("partly-cloudy-day")) label = "\u0646\u06cc\u0645\u0647 \u0627\u0628\u0631\u06cc";
        if (iconKey.equals("partly-cloudy-night")) label = "\u0646\u06cc\u0645\u0647 \u0627\u0628\u0631\u06cc";
        return label;
    }

    // Maps a weather icon key to a Persian condition label; unknown keys yield "clear-day"
    public String conditionLabelNight(String iconKey) {
        String label = "clear-day";
        if (iconKey.equals("clear-day")) label = "\u0635\u0627\u0641";
        if (iconKey.equals("clear-night")) label = "\u0635\u0627\u0641";
        if (iconKey.equals("rain")) label = "\u0628\u0627\u0631\u0627\u0646\u06cc";
        if (iconKey.equals("snow")) label = "\u0628\u0631\u0641\u06cc";
        if (iconKey.equals("sleet")) label = "\u0628\u0631\u0641 \u0648 \u0628\u0627\u0631\u0627\u0646";
        if (iconKey.equals("wind")) label = "\u0628\u0627\u062f\u06cc";
        if (iconKey.equals("fog")) label = "\u0645\u0647";
        if (iconKey.equals("cloudy")) label = "\u0627\u0628\u0631\u06cc";
        if (iconKey.equals("partly-cloudy-day")) label = "\u0646\u06cc\u0645\u0647 \u0627\u0628\u0631\u06cc";
        if (iconKey.equals("partly-cloudy-night")) label = "\u0646\u06cc\u0645\u0647 \u0627\u0628\u0631\u06cc";
        return label;
    }

    // Checks if coarse location permission is granted
    public boolean hasLocationPermission() {
        Boolean granted = false;
        try {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                granted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return granted;
    }

    // Loads the web ad into the WebView
    public void loadWebAd() {
        try {
            adWebView.post(new HavaWebViewSetup(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single Animation instance is shared by all seven columns, so they start and move together;
     * each view is made visible before its animation starts so that the animation is drawn. Called
     * from onPostExecute on the UI thread.
     */
    public void showDayColumns() {
        Animation slideUpFade = AnimationUtils.loadAnimation(this, R.anim.day_columns_slide_up);
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.city_fade_in);
        dayColumn0.setVisibility(View.VISIBLE);
        dayColumn1.setVisibility(View.VISIBLE);
        dayColumn2.setVisibility(View.VISIBLE);
        dayColumn3.setVisibility(View.VISIBLE);
        dayColumn4.setVisibility(View.VISIBLE);
        dayColumn5.setVisibility(View.VISIBLE);
        dayColumn6.setVisibility(View.VISIBLE);
        cityNameView.setVisibility(View.VISIBLE);
        cityNameView.startAnimation(fadeIn);
        dayColumn0.startAnimation(slideUpFade);
        dayColumn1.startAnimation(slideUpFade);
        dayColumn2.startAnimation(slideUpFade);
        dayColumn3.startAnimation(slideUpFade);
        dayColumn4.startAnimation(slideUpFade);
        dayColumn5.startAnimation(slideUpFade);
        dayColumn6.startAnimation(slideUpFade);
    }

    /**
     * Both flags must equal 1; called from both onPause and onResume, and any exception from the
     * ad SDK is printed and swallowed.
     */
    public void enableBannerAds() {
        if (settings.getInt(this, "v2_adad10") == 1 && settings.getInt(this, "v2_newactivity") == 1) {
            try {
                Adad.enableBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pivot type 1 is Animation.RELATIVE_TO_SELF, so the spinner rotates about its own centre. It
     * turns 20000 degrees over 300000 ms, about 55 turns in five minutes, or about 67 degrees per
     * second on average. Each setInterpolator call replaces the one before, so only the last
     * DecelerateInterpolator applies and the spin is fastest at the start. setFillAfter keeps the
     * final angle until onPostExecute clears the animation.
     */
    public void startRotateAnimation() {
        RotateAnimation spin = new RotateAnimation(0.0F, 20000F, 1, 0.5F, 1, 0.5F);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.setInterpolator(new AccelerateDecelerateInterpolator());
        spin.setInterpolator(new DecelerateInterpolator());
        spin.setDuration(300000L);
        spin.setFillAfter(true);
        loadingSpinner.startAnimation(spin);
    }

    @Override
    public void onBackPressed() {
        if (settings.getInt(this, "v2_fulladad10") == 1) {
            showInterstitialAd();
        } else {
            Intent result = new Intent();
            setResult(-1, result);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.week_layout);
        if (Build.VERSION.SDK_INT >= 21) {
            // Window.setStatusBarColor exists only from API 21, hence the version check.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_main));
        }

        // Typeface.createFromAsset throws a runtime exception if a font file is missing from
        // assets, which would fail onCreate.
        Typeface yekan = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface iransans = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
        timezoneId = settings.getTimeZoneId(this);

        // ── Find all views ──
        weatherRootLayout = findViewById(R.id.hourButtonsLayout);
        loadingLayout = findViewById(R.id.loadingLayout);
        settingsButton = findViewById(R.id.settingsButton);
        nativeAdContainer = findViewById(R.id.hourlyLayout);
        adInflateParent = findViewById(R.id.adContainer);
        fullAdContainer = findViewById(R.id.bannerLayout);
        raykaAdContainer = findViewById(R.id.adLayout);
        inlineAdContainer = findViewById(R.id.dgadBannerLayout);
        magnetAdContainer = findViewById(R.id.raykaBannerLayout);
        loadingSpinner = findViewById(R.id.loadingIcon);
        menuButton = findViewById(R.id.shortcutIcon);
        cityNameView = findViewById(R.id.cityNameText);
        adWebView = findViewById(R.id.webView);
        adContainer = findViewById(R.id.webLayout);
        adNoticeView = findViewById(R.id.updatingText);

        // Day columns
        dayColumn0 = findViewById(R.id.dayColumn0);
        dayColumn1 = findViewById(R.id.dayColumn1);
        dayColumn2 = findViewById(R.id.dayColumn2);
        dayColumn3 = findViewById(R.id.dayColumn3);
        dayColumn4 = findViewById(R.id.dayColumn4);
        dayColumn5 = findViewById(R.id.dayColumn5);
        dayColumn6 = findViewById(R.id.dayColumn6);

        // Temperature views
        dayMaxTemp0View = findViewById(R.id.dayMaxTemp0View);
        dayMaxTemp1View = findViewById(R.id.dayMaxTemp1View);
        dayMaxTemp2View = findViewById(R.id.dayMaxTemp2View);
        dayMaxTemp3View = findViewById(R.id.dayMaxTemp3View);
        dayMaxTemp4View = findViewById(R.id.dayMaxTemp4View);
        dayMaxTemp5View = findViewById(R.id.dayMaxTemp5View);
        dayMaxTemp6View = findViewById(R.id.dayMaxTemp6View);
        dayMinTemp0View = findViewById(R.id.dayMinTemp0View);
        dayMinTemp1View = findViewById(R.id.dayMinTemp1View);
        dayMinTemp2View = findViewById(R.id.dayMinTemp2View);
        dayMinTemp3View = findViewById(R.id.dayMinTemp3View);
        dayMinTemp4View = findViewById(R.id.dayMinTemp4View);
        dayMinTemp5View = findViewById(R.id.dayMinTemp5View);
        dayMinTemp6View = findViewById(R.id.dayMinTemp6View);

        // Day label views
        dayLabelView0 = findViewById(R.id.dayLabelView0);
        dayLabelView1 = findViewById(R.id.dayLabelView1);
        dayLabelView2 = findViewById(R.id.dayLabelView2);
        dayLabelView3 = findViewById(R.id.dayLabelView3);
        dayLabelView4 = findViewById(R.id.dayLabelView4);
        dayLabelView5 = findViewById(R.id.dayLabelView5);
        dayLabelView6 = findViewById(R.id.dayLabelView6);

        // Unit label views
        unitLabel0View = findViewById(R.id.unitLabel0View);
        unitLabel1View = findViewById(R.id.unitLabel1View);
        unitLabel2View = findViewById(R.id.unitLabel2View);
        unitLabel3View = findViewById(R.id.unitLabel3View);
        unitLabel4View = findViewById(R.id.unitLabel4View);
        unitLabel5View = findViewById(R.id.unitLabel5View);
        unitLabel6View = findViewById(R.id.unitLabel6View);

        // Day name, number and month views
        dayNameView0 = findViewById(R.id.dayNameView0);
        dayNameView1 = findViewById(R.id.dayNameView1);
        dayNameView2 = findViewById(R.id.dayNameView2);
        dayNameView3 = findViewById(R.id.dayNameView3);
        dayNameView4 = findViewById(R.id.dayNameView4);
        dayNameView5 = findViewById(R.id.dayNameView5);
        dayNameView6 = findViewById(R.id.dayNameView6);
        dayNumber0View = findViewById(R.id.dayNumber0View);
        dayNumber1View = findViewById(R.id.dayNumber1View);
        dayNumber2View = findViewById(R.id.dayNumber2View);
        dayNumber3View = findViewById(R.id.dayNumber3View);
        dayNumber4View = findViewById(R.id.dayNumber4View);
        dayNumber5View = findViewById(R.id.dayNumber5View);
        dayNumber6View = findViewById(R.id.dayNumber6View);
        monthName0View = findViewById(R.id.monthName0View);
        monthName1View = findViewById(R.id.monthName1View);
        monthName2View = findViewById(R.id.monthName2View);
        monthName3View = findViewById(R.id.monthName3View);
        monthName4View = findViewById(R.id.monthName4View);
        monthName5View = findViewById(R.id.monthName5View);
        monthName6View = findViewById(R.id.monthName6View);

        // Condition icons
        conditionIcon0View = findViewById(R.id.conditionIcon0View);
        conditionIcon1View = findViewById(R.id.conditionIcon1View);
        conditionIcon2View = findViewById(R.id.conditionIcon2View);
        conditionIcon3View = findViewById(R.id.conditionIcon3View);
        conditionIcon4View = findViewById(R.id.conditionIcon4View);
        conditionIcon5View = findViewById(R.id.conditionIcon5View);
        conditionIcon6View = findViewById(R.id.conditionIcon6View);

        // Header labels
        headerLabel1 = findViewById(R.id.rainChanceText);
        headerLabel2 = findViewById(R.id.humidityDetailText);
        headerLabel3 = findViewById(R.id.windDetailText);
        headerLabel4 = findViewById(R.id.conditionDetailText);
        refreshButton = findViewById(R.id.headerIcon);

        // ── Attach day column click listeners ──
        dayColumn0.setOnClickListener(dayClickListener);
        dayColumn1.setOnClickListener(dayClickListener);
        dayColumn2.setOnClickListener(dayClickListener);
        dayColumn3.setOnClickListener(dayClickListener);
        dayColumn4.setOnClickListener(dayClickListener);
        dayColumn5.setOnClickListener(dayClickListener);
        dayColumn6.setOnClickListener(dayClickListener);

        // ── Apply Yekan font to all temperature/day labels ──
        dayMaxTemp0View.setTypeface(yekan);
        dayMaxTemp1View.setTypeface(yekan);
        dayMaxTemp2View.setTypeface(yekan);
        dayMaxTemp3View.setTypeface(yekan);
        dayMaxTemp4View.setTypeface(yekan);
        dayMaxTemp5View.setTypeface(yekan);
        dayMaxTemp6View.setTypeface(yekan);
        dayNameView0.setTypeface(yekan);
        dayNameView1.setTypeface(yekan);
        dayNameView2.setTypeface(yekan);
        dayNameView3.setTypeface(yekan);
        dayNameView4.setTypeface(yekan);
        dayNameView5.setTypeface(yekan);
        dayNameView6.setTypeface(yekan);
        dayNumber0View.setTypeface(yekan);
        dayNumber1View.setTypeface(yekan);
        dayNumber2View.setTypeface(yekan);
        dayNumber3View.setTypeface(yekan);
        dayNumber4View.setTypeface(yekan);
        dayNumber5View.setTypeface(yekan);
        dayNumber6View.setTypeface(yekan);
        monthName0View.setTypeface(yekan);
        monthName1View.setTypeface(yekan);
        monthName2View.setTypeface(yekan);
        monthName3View.setTypeface(yekan);
        monthName4View.setTypeface(yekan);
        monthName5View.setTypeface(yekan);
        monthName6View.setTypeface(yekan);
        cityNameView.setTypeface(iransans);
        headerLabel1.setTypeface(yekan);
        headerLabel2.setTypeface(yekan);
        headerLabel3.setTypeface(yekan);
        headerLabel4.setTypeface(yekan);
        dayMinTemp0View.setTypeface(yekan);
        dayMinTemp1View.setTypeface(yekan);
        dayMinTemp2View.setTypeface(yekan);
        dayMinTemp3View.setTypeface(yekan);
        dayMinTemp4View.setTypeface(yekan);
        dayMinTemp5View.setTypeface(yekan);
        dayMinTemp6View.setTypeface(yekan);
        dayLabelView0.setTypeface(yekan);
        dayLabelView1.setTypeface(yekan);
        dayLabelView2.setTypeface(yekan);
        dayLabelView3.setTypeface(yekan);
        dayLabelView4.setTypeface(yekan);
        dayLabelView5.setTypeface(yekan);
        dayLabelView6.setTypeface(yekan);

        // Schedule delayed ads
        handler.postDelayed(new DelayedAdsRunnable(this), settings.getInt(this, "v2_addelay10"));

        // Start weather loading task
        if (Build.VERSION.SDK_INT >= 11) {
            new WeatherLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new WeatherLoadTask().execute();
        }

        // ── Set up buttons ──
        menuButton.setOnClickListener(new MenuClickListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        settingsButton.setOnClickListener(new WeekAnimClickListener(this));

        // Analytics: track location permission / service state
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle analyticsBundle = new Bundle();
        // The report runs only when this flag is 1; if either provider check throws, its value
        // stays false.
        if (settings.getInt(this, "v2_week_location_report") == 1) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            boolean gpsEnabled = false;
            try {
                gpsEnabled = locationManager.isProviderEnabled("gps");
            } catch (Exception e) { }
            boolean networkEnabled = false;
            try {
                networkEnabled = locationManager.isProviderEnabled("network");
            } catch (Exception e) { }
            // Only the four cases where both providers agree are tracked. With exactly one
            // provider on, no sendEvent is sent, but logEvent below still fires with an empty
            // bundle.
            if (Havashenas.getInstance() != null && analytics != null) {
                if (gpsEnabled && networkEnabled && hasLocationPermission()) {
                    String eventName = "Location_Test";
                    String eventValue = "[1]-Loc=1 , Perm=1";
                    Havashenas.getInstance().sendEvent(eventName, eventValue, "");
                    analyticsBundle.putString(eventName, eventValue);
                } else if (!gpsEnabled && !networkEnabled && !hasLocationPermission()) {
                    String eventName = "Location_Test";
                    String eventValue = "[2]-Loc=0 , Perm=0";
                    Havashenas.getInstance().sendEvent(eventName, eventValue, "");
                    analyticsBundle.putString(eventName, eventValue);
                } else if (!gpsEnabled && !networkEnabled && hasLocationPermission()) {
                    String eventName = "Location_Test";
                    String eventValue = "[3]-Loc=0 , Perm=1";
                    Havashenas.getInstance().sendEvent(eventName, eventValue, "");
                    analyticsBundle.putString(eventName, eventValue);
                } else if (gpsEnabled && networkEnabled && !hasLocationPermission()) {
                    String eventName = "Location_Test";
                    String eventValue = "[4]-Loc=1 , Perm=0";
                    Havashenas.getInstance().sendEvent(eventName, eventValue, "");
                    analyticsBundle.putString(eventName, eventValue);
                }
                // logEvent runs for every case that reaches this point, using whatever the bundle
                // holds.
                analytics.logEvent("Location_Test", analyticsBundle);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAnimations();
        enableBannerAds();
        overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);
    }

    @Override
    public void onResume() {
        super.onResume();
        enableBannerAds();
        Havashenas.foregroundCount = 0;
    }

    @Override
    public void onStart() { super.onStart(); }

    @Override
    public void onStop() { super.onStop(); }

    /**
     * Each flag is tested on its own, so several placements can show at once, and the order of the
     * checks is the order in which they are started. Some placements also need an activation flag,
     * and showTapsellPlusBanner checks its activation flag a second time. Exceptions from
     * showTapsellNative and showTapsellPlusNative are not caught here and pass to the caller.
     */
    public void showAds() {
        // Show all active ad types based on settings
        if (settings.getInt(this, "v2_hava_ad_10") == 1 && settings.isOnline(this)) {
            loadWebAd();
        }
        if (settings.getInt(this, "v2_tapsell_native_10") == 1 && settings.getInt(this, "v2_tapsell_activation") == 1) {
            showTapsellNative();
        }
        if (settings.getInt(this, "v2_tapsell_plus_native_10") == 1 && settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapsellPlusNative();
        }
        if (settings.getInt(this, "v2_tapsell_plus_mobile_10") == 1 && settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
            showTapsellPlusBanner();
        }
        if (settings.getInt(this, "v2_click10") == 1) {
            showClickAd();
        }
        if (settings.getInt(this, "v2_fullclick10") == 1) {
            try {
                new ClickYabFullAd(this, "YOUR_CLICKYAB_APP_ID").show();
            } catch (Exception e) { e.printStackTrace(); }
        }
        if (settings.getInt(this, "v2_adad10") == 1) {
            showNativeAd();
        }
        if (settings.getInt(this, "v2_dg10") == 1) {
            showInlineAd();
        }
        if (settings.getInt(this, "v2_rayka_10") == 1) {
            showRaykaAd();
        }
        if (settings.getInt(this, "v2_fulldg10") == 1) {
            try { Dgad.showRandomPopup(this); } catch (Exception e) { e.printStackTrace(); }
        }
        if (settings.getInt(this, "v2_full_rayka_10") == 1) {
            try { RaykaAds.prepareFullscreenAd(this); RaykaAds.showFullscreenAd(this); } catch (Exception e) { e.printStackTrace(); }
        }
        if (settings.getInt(this, "v2_magnet_native_10") == 1) {
            try { showMagnetAd(); } catch (Exception e) { e.printStackTrace(); }
        }
    }

    public void showNativeAd() {
        try {
            runOnUiThread(new NativeAdRunnable(this));
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The one-element array gives InterstitialCallback a mutable int it can change from inside the
     * callback; it starts at 0 and is a new array on each call.
     */
    public void showInterstitialAd() {
        try {
            final int[] retries = {0};
            Adad.prepareInterstitialAd(new InterstitialCallback(this, retries));
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Shows the fallback ad chosen by the "alternatead10" setting
    public void showAlternateAd() {
        int adIndex = settings.getInt(this, "alternatead10");
        if (adIndex == 0) loadWebAd();
        else if (adIndex == 1) showNativeAd();
        else if (adIndex == 2) showInlineAd();
        else if (adIndex == 3) showClickAd();
        else if (adIndex == 4) showRaykaAd();
        else if (adIndex == 5) showTapsellNative();
        else if (adIndex == 6) showMagnetAd();
        else if (adIndex == 7) showTapsellPlusNative();
        else if (adIndex == 8) showTapsellPlusBanner();
    }

    public void showClickAd() {
        try {
            runOnUiThread(new ClickAdRunnable(this));
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The view is inflated against adInflateParent only to get layout parameters (attachToRoot is
     * false) and is then added to inlineAdContainer, so each call adds one more banner view.
     */
    public void showInlineAd() {
        try {
            if (inlineAdContainer != null) {
                View inflated = getLayoutInflater().inflate(R.layout.dgad_banner, adInflateParent, false);
                inlineAdContainer.addView(inflated);
                inlineAdContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Unlike showRaykaAd, there is no container null check or try here, so an exception thrown by
     * runOnUiThread reaches the caller; showAds wraps this call in its own try.
     */
    public void showMagnetAd() {
        runOnUiThread(new WeekBannerLoader(this));
    }

    /**
     * Posts WeekBannerTask only when magnetAdContainer is bound; from a background thread,
     * runOnUiThread queues it on the UI thread.
     */
    public void showRaykaAd() {
        try {
            if (magnetAdContainer != null) {
                runOnUiThread(new WeekBannerTask(this));
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The banner container is looked up by id on each call; if it is missing, findViewById returns
     * null and the resulting exception is caught and printed.
     */
    public void showTapsellPlusBanner() {
        try {
            if (settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
                ViewGroup bannerContainer = findViewById(R.id.plusBannerContainer);
                bannerContainer.setVisibility(View.VISIBLE);
                AdSdk.showBanner(this, bannerContainer, settings.getString(getApplicationContext(), "week_plus_standard_zone_id"), BannerSize.BANNER_320x50, new TapsellErrorListener(this));
            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * The zone id is read once and handed to both the show call and TapsellLoadCallback, so the
     * callback works with the same zone and layout that were used for the request.
     */
    public void showTapsellPlusNative() {
        if (settings.getInt(this, "v2_tapsell_plus_activation") == 1) {
            LinearLayout adLayout = findViewById(R.id.adParent);
            adLayout.setVisibility(View.VISIBLE);
            NativeBannerHolder nativeBannerHolder = AdSdk.createNativeBanner(this, adLayout, R.layout.tapsell_native_template);
            String zoneId = settings.getString(getApplicationContext(), "week_plus_zone_id");
            AdSdk.showAdWithListener(this, zoneId, new TapsellLoadCallback(this, nativeBannerHolder, zoneId, adLayout));
        }
    }

    /**
     * The builder inflates the native template into adParent before the ad is requested, and the
     * manager, zone id and container are passed to WeekNativeAdCallback, which handles the
     * response.
     */
    public void showTapsellNative() {
        if (settings.getInt(this, "v2_tapsell_activation") == 1) {
            LinearLayout containerView = findViewById(R.id.adParent);
            TapsellNativeBannerViewManager manager = new TapsellNativeBannerManager.Builder()
                    .setParentView(containerView)
                    .setContentViewTemplate(R.layout.tapsell_native_template)
                    .setAppInstallationViewTemplate(R.layout.tapsell_native_template)
                    .inflateTemplate(this);
            String tapsellZoneId = settings.getString(getApplicationContext(), "week_zone_id");
            TapsellNativeBannerManager.getAd(this, tapsellZoneId, new WeekNativeAdCallback(this, manager, tapsellZoneId, containerView));
        }
    }

    /**
     * Calls setText, so it must run on the UI thread; onPostExecute calls it even when cityCode is
     * "0". extractCityName runs twice on the same raw name, once for the view and once for
     * cityTitle.
     */
    public void loadCityName(String cityCode) {
        String rawName = new ActivityTracker().getCityName(this, cityCode);
        TemperatureConverter converter = new TemperatureConverter();
        cityNameView.setText(converter.extractCityName(rawName));
        cityTitle = converter.extractCityName(rawName);
    }

    // Loads current details (percentages, wind speed, condition) for the given city
    public void loadForecast(String cityCode, int offset) {
        currentList = new WeatherStore().loadNamesRange(this, cityCode, offset);
        if (currentList != null && !currentList.isEmpty()
                && currentList.get(0) != null && currentList.get(1) != null
                && currentList.get(2) != null && currentList.get(3) != null) {
            unitSystem = settings.getSpeedUnit(this);
            // The stored value is a fraction, so 0.63 × 100 = 63, and Math.round takes 0.635 to
            // 64.
            maxHumidityText = String.valueOf(Math.round(Double.parseDouble(currentList.get(0)) * 100.0)) + " \u062f\u0631\u0635\u062f";
            cloudCoverText = String.valueOf(Math.round(Double.parseDouble(currentList.get(2)) * 100.0)) + " \u062f\u0631\u0635\u062f";
            if (unitSystem == 1) {
                windSpeedText = String.valueOf(formatter.milesToKm(String.valueOf(currentList.get(1)))) + " \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631 \u062f\u0631 \u0633\u0627\u0639\u062a";
            } else {
                windSpeedText = String.valueOf(formatter.roundToInt(String.valueOf(currentList.get(1)))) + " \u0645\u0627\u06cc\u0644 \u062f\u0631 \u0633\u0627\u0639\u062a";
            }
            conditionText = String.valueOf(conditionLabelDay(currentList.get(3)));
        }
    }

    // Sets the weather condition icon for a given column index
    public void setConditionIcon(int columnIndex, String iconKey) {
        if (iconKey != null) {
            if (iconKey.equals("clear-day")) iconKey = "clear_day";
            if (iconKey.equals("clear-night")) iconKey = "clear_night";
            if (iconKey.equals("partly-cloudy-night")) iconKey = "partlycloudynight";
            if (iconKey.equals("partly-cloudy-day")) iconKey = "partlycloudy";
            int drawableId = getResources().getIdentifier(iconKey, "drawable", getPackageName());
            switch (columnIndex) {
                case 0: conditionIcon0View.setImageResource(drawableId); break;
                case 1: conditionIcon1View.setImageResource(drawableId); break;
                case 2: conditionIcon2View.setImageResource(drawableId); break;
                case 3: conditionIcon3View.setImageResource(drawableId); break;
                case 4: conditionIcon4View.setImageResource(drawableId); break;
                case 5: conditionIcon5View.setImageResource(drawableId); break;
                case 6: conditionIcon6View.setImageResource(drawableId); break;
                default: break;
            }
        }
    }

    // ─── AsyncTask to load weather data off the UI thread ───────────────────────
    public class WeatherLoadTask extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Refers to the same object as WeekActivity.this.
         */
        public final WeekActivity activity = WeekActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadTask = this;

            startRotateAnimation();
            loadingLayout.setVisibility(View.VISIBLE);

            // Notify that the app is being updated
            if (AppSettings.fetchState == 1) {
                Toast.makeText(WeekActivity.this, "\u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u062f\u0631 \u062d\u0627\u0644 \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f", Toast.LENGTH_LONG).show();
                adNoticeView.setVisibility(View.VISIBLE);
            }

            // Load city code from settings
            if (settings != null) {
                cityCode = settings.getCityId(WeekActivity.this);
            } else {
                cityCode = settings.getCityId(WeekActivity.this);
            }

            // Build today's date string
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            sdf.setTimeZone(TimeZone.getTimeZone(timezoneId));
            todayDate = sdf.format(cal.getTime());

            new PersianDateUtils();

            // ── Timeout timer for the loading phase (10 seconds) ──
            timeoutTimer = new WeekTimeoutTimer(this, 10000L, 1000L);
            timeoutTimer.start();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            synchronized (this) {
                if (!loadTask.isCancelled()) {
                    try {
                        // Build labels for today and the next six days
                        todayLabel = "\u0627\u0645\u0631\u0648\u0632";
                        weekdayName1 = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 1));
                        weekdayName2 = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 2));
                        weekdayName3 = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 3));
                        weekdayName4 = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 4));
                        weekdayName5 = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 5));
                        weekdayName6 = PersianDateUtils.weekdayName(addDaysToDate(todayDate, 6));
                        dayNumber0 = PersianDateUtils.dayOfMonth(addDaysToDate(todayDate, 0));
                        dayNumber1 = PersianDateUtils.dayOfMonth(addDaysToDate(todayDate, 1));
                        dayNumber2 = PersianDateUtils.dayOfMonth(addDaysToDate(todayDate, 2));
                        dayNumber3 = PersianDateUtils.dayOfMonth(addDaysToDate(todayDate, 3));
                        dayNumber4 = PersianDateUtils.dayOfMonth(addDaysToDate(todayDate, 4));
                        dayNumber5 = PersianDateUtils.dayOfMonth(addDaysToDate(todayDate, 5));
                        dayNumber6 = PersianDateUtils.dayOfMonth(addDaysToDate(todayDate, 6));
                        monthName0 = PersianDateUtils.monthName(addDaysToDate(todayDate, 0));
                        monthName1 = PersianDateUtils.monthName(addDaysToDate(todayDate, 1));
                        monthName2 = PersianDateUtils.monthName(addDaysToDate(todayDate, 2));
                        monthName3 = PersianDateUtils.monthName(addDaysToDate(todayDate, 3));
                        monthName4 = PersianDateUtils.monthName(addDaysToDate(todayDate, 4));
                        monthName5 = PersianDateUtils.monthName(addDaysToDate(todayDate, 5));
                        monthName6 = PersianDateUtils.monthName(addDaysToDate(todayDate, 6));
                        // A cityCode of "0" skips the forecast but keeps the date labels, so the
                        // columns still show dates with their previous or layout-default
                        // temperatures.
                        if (!cityCode.equals("0")) {
                            loadWeatherData(cityCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            new TemperatureConverter();

            // ── Populate day name and date views ──
            dayNameView0.setText(todayLabel);
            dayNameView1.setText(weekdayName1);
            dayNameView2.setText(weekdayName2);
            dayNameView3.setText(weekdayName3);
            dayNameView4.setText(weekdayName4);
            dayNameView5.setText(weekdayName5);
            dayNameView6.setText(weekdayName6);
            dayNumber0View.setText(dayNumber0);
            dayNumber1View.setText(dayNumber1);
            dayNumber2View.setText(dayNumber2);
            dayNumber3View.setText(dayNumber3);
            dayNumber4View.setText(dayNumber4);
            dayNumber5View.setText(dayNumber5);
            dayNumber6View.setText(dayNumber6);
            monthName0View.setText(monthName0);
            monthName1View.setText(monthName1);
            monthName2View.setText(monthName2);
            monthName3View.setText(monthName3);
            monthName4View.setText(monthName4);
            monthName5View.setText(monthName5);
            monthName6View.setText(monthName6);

            // ── Populate high temperatures ──
            if (highTemp0 != null && highTemp1 != null && highTemp2 != null
                    && highTemp3 != null && highTemp4 != null && highTemp5 != null && highTemp6 != null) {
                dayMaxTemp0View.setText(highTemp0);
                dayMaxTemp1View.setText(highTemp1);
                dayMaxTemp2View.setText(highTemp2);
                dayMaxTemp3View.setText(highTemp3);
                dayMaxTemp4View.setText(highTemp4);
                dayMaxTemp5View.setText(highTemp5);
                dayMaxTemp6View.setText(highTemp6);
            }

            // ── Populate low temperatures ──
            if (lowTemp0 != null && lowTemp1 != null && lowTemp2 != null
                    && lowTemp3 != null && lowTemp4 != null && lowTemp5 != null && lowTemp6 != null) {
                dayMinTemp0View.setText(lowTemp0);
                dayMinTemp1View.setText(lowTemp1);
                dayMinTemp2View.setText(lowTemp2);
                dayMinTemp3View.setText(lowTemp3);
                dayMinTemp4View.setText(lowTemp4);
                dayMinTemp5View.setText(lowTemp5);
                dayMinTemp6View.setText(lowTemp6);
            }

            // ── Set unit labels (C or F) ──
            tempUnit = settings.getTemperatureUnit(WeekActivity.this);
            if (tempUnit == 1) {
                unitLabel0View.setText("C");
                unitLabel1View.setText("C");
                unitLabel2View.setText("C");
                unitLabel3View.setText("C");
                unitLabel4View.setText("C");
                unitLabel5View.setText("C");
                unitLabel6View.setText("C");
            } else {
                unitLabel0View.setText("F");
                unitLabel1View.setText("F");
                unitLabel2View.setText("F");
                unitLabel3View.setText("F");
                unitLabel4View.setText("F");
                unitLabel5View.setText("F");
                unitLabel6View.setText("F");
            }

            // ── Set condition icons ──
            setConditionIcon(0, iconKey0);
            setConditionIcon(1, iconKey1);
            setConditionIcon(2, iconKey2);
            setConditionIcon(3, iconKey3);
            setConditionIcon(4, iconKey4);
            setConditionIcon(5, iconKey5);
            setConditionIcon(6, iconKey6);

            loadCityName(cityCode);
            // Columns are revealed before the loading layout is hidden, and the spin is cleared so
            // the fill-after rotation does not hold the icon's last angle.
            showDayColumns();
            loadingLayout.setVisibility(View.INVISIBLE);
            loadingSpinner.clearAnimation();
            // The field is read once into a local, so the null check and cancel act on the same
            // timer object.
            CountDownTimer timer = timeoutTimer;
            if (timer != null) timer.cancel();
        }
    }
}
