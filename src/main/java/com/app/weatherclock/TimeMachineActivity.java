/*
 * Shows the weather for one chosen date at the stored location, and fills its screen with ads
 * according to flags read from AppSettings. loadWeather turns the month held in monthName into its
 * number and starts WeatherLoadTask. The task's onPreExecute builds the query date, splits the
 * location, and starts the spinner and a 40-second countdown. doInBackground fetches the response
 * and checks it. onPostExecute decodes the response, fills the condition, temperature, wind,
 * humidity and cloud views through the set methods, and may show full-screen ads. The steps pass
 * state only through the activity's public fields, so monthName, year, day and the stored location
 * must be ready before the task starts.
 */
package com.app.weatherclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.clickyab.Banner;
import com.clickyab.ClickYabFullAd;

import com.raykaad.RaykaAds;
import app.weather.ui.AcceptDialogListener;
import app.weather.ui.ActivityTracker;
import app.weather.ui.BannerLoader;
import app.weather.ui.ClickYabListener;
import app.weather.ui.DateClickListener;
import app.weather.ui.DateFormatter;
import app.weather.ui.DetailsClickListener;
import app.weather.ui.EqListLoader;
import app.weather.ui.HideAnimationClickListener;
import app.weather.ui.HttpRequest;
import app.weather.ui.HumidityClickListener;
import app.weather.ui.TimeMachineInterstitialCallback;
import app.weather.ui.LoadingClickListener;
import app.weather.ui.MagnetBannerLoader;
import app.weather.ui.AppSettings;
import app.weather.ui.PersianDateUtils;
import app.weather.ui.RaykaRunnable;
import app.weather.ui.TimeMachineShareClickListener;
import app.weather.ui.TemperatureClickListener;
import app.weather.ui.TemperatureConverter;
import app.weather.ui.TimeMachineCityClickListener;
import app.weather.ui.TimeMachineCounterClickListener;
import app.weather.ui.TimeMachineRefresher;
import app.weather.ui.TimeMachineStepListener;
import app.weather.ui.TimeMachineWebSetup;
import app.weather.ui.TimeoutCountDownTimer;
import app.weather.ui.UiHandler;
import app.weather.ui.WindClickListener;

import ir.talriza.client.Adad;
import ir.dgad.Dgad;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every listener and runnable built in onCreate and in the ad methods receives this activity, and
 * all the fields are public, so those classes can reach its views and state directly.
 */
public class TimeMachineActivity extends AppCompatActivity {

    public TextView dayText;
    /**
     * Holds the selected city name once onPostExecute runs; extractCityName turns it into the text
     * shown in dayNameText.
     */
    public String dayName;
    /**
     * Holds a Persian month name until loadWeather replaces it with that month's number as text,
     * for example مهر becomes "7". onPreExecute and onPostExecute then read it with
     * Integer.parseInt.
     */
    public String monthName;
    /**
     * Set by setDateParts to the weekday, day, month name and year, joined by single spaces.
     */
    public String dateString;
    public TextView monthText;
    public TextView yearText;
    public TextView weekdayText;
    public TextView dayNameText;
    public RelativeLayout loadingLayout;
    public RelativeLayout rotatingLayout;
    public WebView webView;
    public int year;
    public int day;
    public int secondOfMinute;
    public int hourOfDay;
    public int minuteOfHour;
    public LinearLayout resultsLayout;
    public RelativeLayout conditionLayout;
    public TextView conditionView;
    public TextView cloudPercentText;
    public RelativeLayout temperatureLayout;
    public TextView temperatureText;
    public TextView windText;
    public RelativeLayout windLayout;
    public RelativeLayout cloudLayout;
    public RelativeLayout humidityLayout;
    public ImageView weatherIcon;
    public ImageView detailsButton;
    public RelativeLayout dateLayout;
    public ImageView refreshButton;
    public RelativeLayout shareLayout;
    public RelativeLayout settingsLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout topContainer;
    public TextView unitText;
    public TextView humidityText;
    /**
     * Holds the raw response stored by doInBackground, or null. onPostExecute replaces it with its
     * decoded text before reading fields.
     */
    public String jsonResponse;
    /**
     * Read from AppSettings in loadWeather. onPreExecute splits it into latitude and longitude.
     */
    public String locationString;
    public RelativeLayout progressLayout;
    public RelativeLayout rootLayout;
    public TextView weatherStatusLabel;
    public TextView cloudLabel;
    public TextView windLabel;
    public LinearLayout adContainer;
    public RelativeLayout clickYabContainer;
    public RelativeLayout adadContainer;
    public RelativeLayout dgContainer;
    public RelativeLayout raykaContainer;
    public RelativeLayout tapsellContainer;
    /**
     * Static, so each onCreate call to initUiHandler replaces the one handler shared by every
     * instance of this activity.
     */
    public static Handler uiHandler;
    public final Handler delayHandler = new Handler();
    public TemperatureConverter unitConverter = new TemperatureConverter();
    public AppSettings prefs = new AppSettings();
    /**
     * Set by onPreExecute to the running task, so that onPostExecute can call cancel on it.
     */
    public AsyncTask<Void, Integer, Boolean> weatherTask = null;
    public Animation rotateAnim;
    public Animation pulseAnim;
    /**
     * Started in onPreExecute and cancelled on every exit from onPostExecute, so the timeout
     * cannot fire after the result or the error is shown.
     */
    public CountDownTimer loadCountdown;
    public TextView spinnerText;
    public ImageView spinnerImage;
    public ImageView spinnerImage2;
    public TextView spinnerText2;
    public TextView footerText;
    /**
     * latitude and longitude are the two halves of locationString, split in onPreExecute and put
     * into the request URL.
     */
    public String latitude;
    public String longitude;
    /**
     * Holds the "-"-separated date for the query first. onPostExecute then overwrites it with the
     * "/"-separated date that setDateParts parses.
     */
    public String dateForQuery;
    public int tempUnitIndex;
    public int windUnitIndex;
    public int cloudIndex;
    public String cachedResponse;
    public ArrayList<String> urlHistory = new ArrayList<>();
    public TextView acceptText;
    public TextView cancelText;
    public TextView startText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView hintText;
    /**
     * These five strings are set together with the on-screen text by the set methods, and carry
     * Persian unit words where the views show only numbers or symbols.
     */
    public String cloudDisplay;
    public String conditionDisplay;
    public String humidityDisplay;
    public String windSpeedDisplay;
    public String temperatureDisplay;

    /**
     * Builds and shows the dialog, then styles it. findViewById on an AlertDialog finds the
     * message and button views only after show() has created them, so the styling must come after
     * show(), and the null check skips styling if they are absent.
     */
    public void showDialog(String message) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(message);
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " قبول ", new AcceptDialogListener(this));
        dialog.show();
        Typeface yekanFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        TextView messageView = dialog.findViewById(android.R.id.message);
        TextView buttonView = dialog.findViewById(android.R.id.button1);

        if (messageView != null && buttonView != null) {
            messageView.setTypeface(yekanFont);
            buttonView.setTypeface(yekanFont);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            messageView.setTextColor(Color.parseColor("#565656"));
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        }
    }

    /**
     * Runs the fetch in three stages: onPreExecute on the UI thread, doInBackground off it, then
     * onPostExecute back on the UI thread.
     */
    public class WeatherLoadTask extends AsyncTask<Void, Integer, Boolean> {
        public final TimeMachineActivity activity = TimeMachineActivity.this;

        @Override
        public Boolean doInBackground(Void... voids) {
            // When offline, no request is made but true is still returned. onPostExecute then
            // finds jsonResponse null and takes the error path.
            if (prefs.isOnline(TimeMachineActivity.this)) {
                String versionCode = null;
                try {
                    // If the package lookup fails, versionCode stays null and string concatenation
                    // writes "versioncode=null" into the URL.
                    versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The stored base from "timemachine_url" is followed directly by the query. With
                // latitude "35.7" and longitude "51.4" this gives
                // "latitude=35.7&longitude=51.4&finaldate=<date>T12:00:00-0400&versioncode=<code>",
                // which asks for noon at a fixed -04:00 offset.
                String apiUrl = prefs.getString(TimeMachineActivity.this, "timemachine_url") +
                        "latitude=" + latitude +
                        "&longitude=" + longitude +
                        "&finaldate=" + dateForQuery + "T12:00:00-0400" +
                        "&versioncode=" + versionCode;
                HttpRequest request = new HttpRequest(apiUrl);
                try {
                    // Failures are only printed, so the body check below also covers a request
                    // that threw.
                    request.execute(HttpRequest.HttpMethod.GET);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (request.getResponseBody() != null) {
                    // Only the validity check uses the decoded text. The raw response is stored,
                    // and onPostExecute decodes it again before reading fields. onPreExecute
                    // cleared jsonResponse, so a request that stores nothing leaves it null.
                    String decoded = prefs.decodeResponse(request.getResponseBody());
                    if (isValidJson(decoded)) {
                        String response = request.getResponseBody();
                        jsonResponse = response.toString();
                    }
                }
            }
            // The returned value is not what decides success; onPostExecute judges the result only
            // by jsonResponse.
            return true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            DateFormatter formatter = new DateFormatter();
            // The month comes from monthName, which loadWeather has already turned into a number.
            // An unknown month name arrives here as 0.
            formatter.setDate(year, Integer.parseInt(monthName), day);
            new ActivityTracker();

            // Publishes this task so that onPostExecute and the countdown's owner can reach it
            // through the activity.
            weatherTask = this;
            jsonResponse = null;

            startRotation();

            // 40000 ms with a 1000 ms interval gives up to 40 ticks before the timeout, and the
            // timer is handed this task.
            loadCountdown = new TimeoutCountDownTimer(this, 40000, 1000);
            loadCountdown.start();

            dateForQuery = formatter.format("-");

            // The location is stored as "<latitude>and<longitude>"
            String[] parts = String.valueOf(locationString).split("and");
            // For example "35.7and51.4" gives "35.7" and "51.4". A string without "and" splits
            // into one part, so parts[1] throws ArrayIndexOutOfBoundsException on the UI thread
            // before any request is made.
            latitude = parts[0];
            longitude = parts[1];

            // Hides the start layouts while loading; showStartAgain makes them visible again.
            loadingLayout.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPostExecute(Boolean success) {
            // Reset to 0 here as in onResume.
            Havashenas.foregroundCount = 0;
            DateFormatter formatter = new DateFormatter();
            // Rebuilt from the same year, month and day fields, because onPreExecute's formatter
            // was local.
            formatter.setDate(year, Integer.parseInt(monthName), day);

            // An empty body and an undecodable body end the same way. Both stop the spinner and
            // the countdown and show the start layouts again, as the timeout does.
            if (jsonResponse == null || jsonResponse.trim().equals("")) {
                Toast.makeText(TimeMachineActivity.this, "مشکلی پیش آمده است", 1).show();
                weatherTask.cancel(true);
                showStartAgain();
                if (loadCountdown != null) loadCountdown.cancel();
                return;
            }

            // Checked a second time here because doInBackground may have left an undecodable body
            // in place.
            if (!isValidJson(prefs.decodeResponse(jsonResponse))) {
                Toast.makeText(TimeMachineActivity.this, "مشکلی پیش آمده است", 1).show();
                weatherTask.cancel(true);
                showStartAgain();
                if (loadCountdown != null) loadCountdown.cancel();
                return;
            }

            // From here on jsonResponse holds decoded text, and every extractField call reads
            // that.
            jsonResponse = prefs.decodeResponse(jsonResponse);

            EqListLoader loader = new EqListLoader();
            String cityName = prefs.getCityName(TimeMachineActivity.this);
            String icon = loader.extractField(TimeMachineActivity.this, jsonResponse, "icon");
            String precipType = loader.extractField(TimeMachineActivity.this, jsonResponse, "precipType");
            String temperature = loader.extractField(TimeMachineActivity.this, jsonResponse, "temperature");
            String windSpeed = loader.extractField(TimeMachineActivity.this, jsonResponse, "windSpeed");
            String humidity = loader.extractField(TimeMachineActivity.this, jsonResponse, "humidity");
            String cloudCover = loader.extractField(TimeMachineActivity.this, jsonResponse, "cloudCover");

            // A missing field falls back to a default. "clear" matches none of the ids in
            // setWeatherIcon, so the previous icon stays. "0" makes setPrecipitation show clear
            // weather, and zeros for the numeric fields.
            if (icon == null) icon = "clear";
            if (precipType == null) precipType = "0";
            if (temperature == null) temperature = "0";
            if (windSpeed == null) windSpeed = "0";
            if (humidity == null) humidity = "0";
            if (cloudCover == null) cloudCover = "0";

            // Stops the loading animation and the countdown before the results are drawn, so the
            // timeout does not reset the screen afterwards.
            weatherTask.cancel(true);
            loadingLayout.clearAnimation();
            if (loadCountdown != null) loadCountdown.cancel();

            setWeatherIcon(icon);

            // setDateParts reads the "/"-separated form, so the query form is overwritten here.
            dateForQuery = formatter.format("/");
            setDateParts(dateForQuery);

            dayName = String.valueOf(cityName);
            dayNameText.setText(unitConverter.extractCityName(dayName));

            setPrecipitation(precipType);
            setTemperature(temperature);
            setWindSpeed(windSpeed);
            setHumidity(humidity);

            // cloudCover was already given "0" when null, so only a blank string skips this step,
            // leaving the previous percentage on screen.
            if (cloudCover != null && !cloudCover.trim().equals(""))
                setCloudCover(cloudCover);

            // Shows the results with the fadein2 animation and hides the spinner that
            // startRotation began.
            resultsLayout.setVisibility(View.VISIBLE);
            Animation fadeIn = AnimationUtils.loadAnimation(TimeMachineActivity.this, R.anim.fadein2);
            resultsLayout.startAnimation(fadeIn);
            detailsButton.setVisibility(View.VISIBLE);
            rotatingLayout.clearAnimation();
            rotatingLayout.setVisibility(View.INVISIBLE);

            // The two full-screen ads are checked separately, so both may be shown after one load.
            if (prefs.getInt(TimeMachineActivity.this, "v2_fulladad13") == 1) {
                try {
                    showAdadInterstitial();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (prefs.getInt(TimeMachineActivity.this, "v2_fullclick13") == 1) {
                try {
                    ClickYabFullAd ad = new ClickYabFullAd(TimeMachineActivity.this, "YOUR_CLICKYAB_AD_ID");
                    ad.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Stops the spinner and shows the start layouts that onPreExecute hid.
    public void showStartAgain() {
        rotatingLayout.clearAnimation();
        rotatingLayout.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * True only when the text parses as a JSON object. A top-level array such as "[1]" returns
     * false, because only JSONObject parsing is tried.
     */
    public boolean isValidJson(String str) {
        try {
            new JSONObject(str);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    // 1-based number of a Persian month name, 0 if the name is unknown
    public int getPersianMonthIndex(String month) {
        // Each if is tested in turn, but the names are all different, so at most one matches. The
        // result is what onPreExecute later parses as the month.
        int idx = 0;
        if (month.equals("فروردین")) idx = 1;
        if (month.equals("اردیبهشت")) idx = 2;
        if (month.equals("خرداد")) idx = 3;
        if (month.equals("تیر")) idx = 4;
        if (month.equals("مرداد")) idx = 5;
        if (month.equals("شهریور")) idx = 6;
        if (month.equals("مهر")) idx = 7;
        if (month.equals("آبان")) idx = 8;
        if (month.equals("آذر")) idx = 9;
        if (month.equals("دی")) idx = 10;
        if (month.equals("بهمن")) idx = 11;
        if (month.equals("اسفند")) idx = 12;
        return idx;
    }

    @Override
    public void onBackPressed() {
        // When the flag is 1, this branch shows the interstitial and neither calls setResult nor
        // finish.
        if (prefs.getInt(TimeMachineActivity.this, "v2_fulladad9") == 1) {
            showAdadInterstitial();
        } else {
            Intent result = new Intent();
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onPause() {
        // Stops any spinner animations that have been assigned, then applies the same banner flags
        // as onResume.
        super.onPause();
        stopAnimations();
        enableBannerAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        enableBannerAds();
        // Resets the same counter that onPostExecute resets.
        Havashenas.foregroundCount = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void enableBannerAds() {
        // Both flags must equal 1. Any exception from the ad library is printed and ignored.
        if (prefs.getInt(this, "v2_adad9") == 1 && prefs.getInt(this, "v2_newactivity") == 1) {
            try {
                Adad.enableBannerAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void initUiHandler() {
        uiHandler = new UiHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Loads the views, applies fonts and labels, shows the one-time introduction, schedules
        // TimeMachineRefresher and wires each detail layout to its listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_machine);

        // setStatusBarColor exists only from API 21, so older devices keep the default colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar));
        }

        Typeface yekanFont = Typeface.createFromAsset(getAssets(), "yekan.ttf");
        Typeface blackFont = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");

        // Must run before anything posts to the static uiHandler, since each new instance replaces
        // it here.
        initUiHandler();

        webView = findViewById(R.id.webbackground);
        contentLayout = findViewById(R.id.content);
        rootLayout = findViewById(R.id.root);
        conditionView = findViewById(R.id.condition);
        cloudPercentText = findViewById(R.id.cloudpercent);
        windText = findViewById(R.id.wind);
        humidityText = findViewById(R.id.humidity);
        temperatureText = findViewById(R.id.temperature);
        topContainer = findViewById(R.id.topcontainer);
        adContainer = findViewById(R.id.adcontainer);
        clickYabContainer = findViewById(R.id.clickcontainer);
        adadContainer = findViewById(R.id.adadcontainer);
        dgContainer = findViewById(R.id.dgcontainer);
        raykaContainer = findViewById(R.id.raykacontainer);
        weatherStatusLabel = findViewById(R.id.weatherstatuslabel);
        cloudLabel = findViewById(R.id.cloudlabel);
        windLabel = findViewById(R.id.windlabel);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subtitle);
        footerText = findViewById(R.id.footer);
        dayNameText = findViewById(R.id.nameofday);
        dayText = findViewById(R.id.dayofmonth);
        monthText = findViewById(R.id.nameofmonth);
        yearText = findViewById(R.id.year);
        weekdayText = findViewById(R.id.nameofweek);
        acceptText = findViewById(R.id.accept);
        cancelText = findViewById(R.id.cancel);
        startText = findViewById(R.id.start);
        unitText = findViewById(R.id.Unit);
        windLayout = findViewById(R.id.winddetail);
        humidityLayout = findViewById(R.id.humiditydetail);
        temperatureLayout = findViewById(R.id.temperaturedetail);
        conditionLayout = findViewById(R.id.conditiondetail);
        cloudLayout = findViewById(R.id.clouddetail);
        dateLayout = findViewById(R.id.datedetail);
        resultsLayout = findViewById(R.id.mainresults);
        loadingLayout = findViewById(R.id.child);
        rotatingLayout = findViewById(R.id.rotatingbody);
        progressLayout = findViewById(R.id.loadingBotanyLayout);
        weatherIcon = findViewById(R.id.icon);
        detailsButton = findViewById(R.id.nearby);
        refreshButton = findViewById(R.id.refresh);
        shareLayout = findViewById(R.id.shareboard);
        settingsLayout = findViewById(R.id.settings);
        tapsellContainer = findViewById(R.id.tapsellcontainer);

        acceptText.setText("قبول");
        cancelText.setText("لغو");
        startText.setText("شروع");

        dayNameText.setTypeface(blackFont);
        dayText.setTypeface(yekanFont);
        monthText.setTypeface(yekanFont);
        yearText.setTypeface(yekanFont);
        weekdayText.setTypeface(yekanFont);
        conditionView.setTypeface(yekanFont);
        cloudPercentText.setTypeface(yekanFont);
        windText.setTypeface(yekanFont);
        humidityText.setTypeface(yekanFont);
        temperatureText.setTypeface(yekanFont);
        weatherStatusLabel.setTypeface(yekanFont);
        cloudLabel.setTypeface(yekanFont);
        windLabel.setTypeface(yekanFont);
        titleText.setTypeface(yekanFont);
        subtitleText.setTypeface(yekanFont);
        footerText.setTypeface(yekanFont);
        startText.setTypeface(yekanFont);
        acceptText.setTypeface(yekanFont);
        cancelText.setTypeface(yekanFont);

        // The introduction is shown only once
        if (prefs.getInfoShownState(this) == 0) {
            String infoText = "در این بخش می توانید اطلاعات آب و هوای مربوط به 10 سال گذشته و همچنین 60 سال آینده را مشاهده نمایید. کافیست تاریخ و شهر مورد نظر را انتخاب نمایید! لازم به ذکر است که این گزارش برمبنای اصول علمی و معتبر چندین مرکز علمی بین المللی می باشد که لیست آن منابع را می توانید در بخش درباره ما مشاهده نمایید. این بخش به صورت آزمایشی راه اندازی شده و ممکن است در برخی مواقع اطلاعات دریافتی شما با کمی تفاوت از آب و هوای واقعی به نمایش درآید. البته این تفاوت بسیار کم  و ناچیز خواهد بود.";
            showDialog(infoText);
            // The state is stored as soon as the dialog is shown, so it does not reappear even if
            // the user leaves without tapping accept.
            prefs.setInfoShown(this, 1);
        }

        // TimeMachineRefresher runs once, after the number of milliseconds stored under
        // "v2_addelay9".
        delayHandler.postDelayed(new TimeMachineRefresher(this), prefs.getInt(this, "v2_addelay9"));

        // Every listener receives this activity and works through its public fields and methods.
        refreshButton.setOnClickListener(new TimeMachineShareClickListener(this));
        loadingLayout.setOnClickListener(new LoadingClickListener(this));
        detailsButton.setOnClickListener(new DetailsClickListener(this));
        shareLayout.setOnClickListener(new TimeMachineCityClickListener(this));
        settingsLayout.setOnClickListener(new HideAnimationClickListener(this));
        windLayout.setOnClickListener(new WindClickListener(this));
        humidityLayout.setOnClickListener(new HumidityClickListener(this));
        cloudLayout.setOnClickListener(new TimeMachineCounterClickListener(this));
        dateLayout.setOnClickListener(new DateClickListener(this));
        temperatureLayout.setOnClickListener(new TemperatureClickListener(this));
        conditionLayout.setOnClickListener(new TimeMachineStepListener(this));

        // Labels are set in code after the fonts, overriding any text from the layout.
        weatherStatusLabel.setText("وضعیت هوا");
        cloudLabel.setText("پوشش ابر");
        windLabel.setText("سرعت باد");
    }

    public void setCloudCover(String percent) {
        // A fraction is shown as a whole percentage: "0.37" gives 0.37 * 100 = 37.0, rounded to
        // 37, giving "37 درصد". Non-numeric text is caught, and the old text is kept.
        if (percent != null && !percent.trim().equals("")) {
            try {
                cloudPercentText.setText(String.valueOf(Math.round(Double.parseDouble(percent) * 100)) + " درصد");
                cloudDisplay = String.valueOf(Math.round(Double.parseDouble(percent) * 100)) + " درصد";
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public void setWindSpeed(String speed) {
        // Speed unit 1 converts with milesToKm and labels the result in kilometres per hour. Any
        // other value shows the input rounded by roundToInt and labels it in miles per hour. The
        // conversion runs twice, once for the view and once for the display string.
        if (prefs.getSpeedUnit(this) == 1) {
            windText.setText(String.valueOf(unitConverter.milesToKm(String.valueOf(speed))) + " کیلومتر در ساعت");
            windSpeedDisplay = String.valueOf(unitConverter.milesToKm(String.valueOf(speed))) + " کیلومتر در ساعت";
        } else {
            windText.setText(String.valueOf(unitConverter.roundToInt(String.valueOf(speed))) + " مایل در ساعت");
            windSpeedDisplay = String.valueOf(unitConverter.roundToInt(String.valueOf(speed))) + " مایل در ساعت";
        }
    }

    public void setTemperature(String temp) {
        // Temperature unit 1 converts with fahrenheitToCelsius and labels it C. Any other value
        // uses adjustedFahrenheit and labels it F.
        if (prefs.getTemperatureUnit(getApplicationContext()) == 1) {
            // fahrenheitToCelsius is called separately for the view and for temperatureDisplay.
            // Only the display string carries the unit in words.
            temperatureText.setText(String.valueOf(unitConverter.fahrenheitToCelsius(temp, this)));
            unitText.setText("C");
            temperatureDisplay = String.valueOf(unitConverter.fahrenheitToCelsius(temp, this)) + " درجه سانتیگراد ";
        } else {
            temperatureText.setText(String.valueOf(unitConverter.adjustedFahrenheit(temp, this)));
            unitText.setText("F");
            temperatureDisplay = String.valueOf(unitConverter.adjustedFahrenheit(temp, this)) + " فارنهایت ";
        }
    }

    public void setWeatherIcon(String weatherId) {
        // Only the ten listed ids change the image, and each if is tested but at most one matches.
        // Any other value, such as the "clear" default, leaves whatever image was there before.
        if (weatherId.equals("clear-day")) weatherIcon.setImageResource(R.drawable.clearday);
        if (weatherId.equals("clear-night")) weatherIcon.setImageResource(R.drawable.clearnight);
        if (weatherId.equals("rain")) weatherIcon.setImageResource(R.drawable.rain);
        if (weatherId.equals("snow")) weatherIcon.setImageResource(R.drawable.snow);
        if (weatherId.equals("sleet")) weatherIcon.setImageResource(R.drawable.sleet);
        if (weatherId.equals("wind")) weatherIcon.setImageResource(R.drawable.wind);
        if (weatherId.equals("fog")) weatherIcon.setImageResource(R.drawable.fog);
        if (weatherId.equals("cloudy")) weatherIcon.setImageResource(R.drawable.cloudy);
        if (weatherId.equals("partly-cloudy-day")) weatherIcon.setImageResource(R.drawable.cloudyday);
        if (weatherId.equals("partly-cloudy-night")) weatherIcon.setImageResource(R.drawable.cloudynight);
    }

    public void setPrecipitation(String precip) {
        // Clear weather is set first, so any value other than rain, snow, sleet or hail, including
        // the "0" default, ends as clear.
        conditionView.setText("صاف");
        conditionDisplay = "صاف";
        if (precip.equals("rain")) {
            conditionView.setText("بارانی");
            conditionDisplay = "بارانی";
        }
        if (precip.equals("snow")) {
            conditionView.setText("برفی");
            conditionDisplay = "برفی";
        }
        if (precip.equals("sleet")) {
            conditionView.setText("برف و باران");
            conditionDisplay = "برف و باران";
        }
        if (precip.equals("hail")) {
            conditionView.setText("تگرگ");
            conditionDisplay = "تگرگ";
        }
    }

    public void setHumidity(String hum) {
        // "0.65" gives 65.0, rounded to 65, giving "65%". Unlike setCloudCover there is no catch,
        // so blank or non-numeric text throws NumberFormatException here.
        humidityText.setText(String.valueOf(Math.round(Double.parseDouble(hum) * 100) + "%"));
        humidityDisplay = String.valueOf(Math.round(Double.parseDouble(hum) * 100) + " درصد ");
    }

    public void setDateParts(String dateStr) {
        // All four parts come from PersianDateUtils parsing the same "/"-separated date that
        // onPostExecute passes in.
        String dayOfWeek = String.valueOf(PersianDateUtils.weekdayName(dateStr));
        String dayOfMonth = String.valueOf(PersianDateUtils.dayOfMonth(dateStr));
        String monthNamePersian = String.valueOf(PersianDateUtils.monthName(dateStr));
        String yearStr = String.valueOf(PersianDateUtils.year(dateStr));

        dayText.setText(dayOfMonth);
        monthText.setText(monthNamePersian);
        yearText.setText(yearStr);
        weekdayText.setText(dayOfWeek);

        dateString = dayOfWeek + " " + dayOfMonth + " " + monthNamePersian + " " + yearStr;
    }

    public void loadWeather() {
        if (prefs.isOnline(this)) {
            locationString = prefs.getLocation(this);
            // monthName must hold a Persian month name when this runs. If it already holds a
            // number, for example "7" from an earlier call, getPersianMonthIndex returns 0 and the
            // task queries month 0.
            monthName = String.valueOf(getPersianMonthIndex(monthName));

            // From Honeycomb on, the task runs on the shared thread pool, so it does not wait
            // behind other AsyncTasks. Earlier versions use plain execute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new WeatherLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new WeatherLoadTask().execute();
            }
        } else {
            Toast.makeText(this, "اتصال اینترنتی یافت نشد", Toast.LENGTH_LONG).show();
        }
    }

    // Following month; Esfand stays Esfand
    public String getNextMonth(String month) {
        // Returns null for a name outside the twelve.
        String result = null;

        if (month.equals("فروردین")) result = "اردیبهشت";
        if (month.equals("اردیبهشت")) result = "خرداد";
        if (month.equals("خرداد")) result = "تیر";
        if (month.equals("تیر")) result = "مرداد";
        if (month.equals("مرداد")) result = "شهریور";
        if (month.equals("شهریور")) result = "مهر";
        if (month.equals("مهر")) result = "آبان";
        if (month.equals("آبان")) result = "آذر";
        if (month.equals("آذر")) result = "دی";
        if (month.equals("دی")) result = "بهمن";
        if (month.equals("بهمن")) result = "اسفند";
        if (month.equals("اسفند")) result = "اسفند";

        return result;
    }

    // Preceding month; Farvardin stays Farvardin
    public String getPreviousMonth(String month) {
        // Returns null for a name outside the twelve.
        String result = null;

        if (month.equals("فروردین")) result = "فروردین";
        if (month.equals("اردیبهشت")) result = "فروردین";
        if (month.equals("خرداد")) result = "اردیبهشت";
        if (month.equals("تیر")) result = "خرداد";
        if (month.equals("مرداد")) result = "تیر";
        if (month.equals("شهریور")) result = "مرداد";
        if (month.equals("مهر")) result = "شهریور";
        if (month.equals("آبان")) result = "مهر";
        if (month.equals("آذر")) result = "آبان";
        if (month.equals("دی")) result = "آذر";
        if (month.equals("بهمن")) result = "دی";
        if (month.equals("اسفند")) result = "بهمن";

        return result;
    }

    public void stopAnimations() {
        // Each spinner view is checked on its own, so any pair that has not been assigned is
        // skipped. startRotation keeps its animation in a local variable, so that animation is
        // cleared by showStartAgain and onPostExecute, not here.
        if (rotateAnim != null && spinnerImage != null) {
            rotateAnim.cancel();
            spinnerImage.clearAnimation();
        }
        if (pulseAnim != null && spinnerText != null) {
            pulseAnim.cancel();
            spinnerText.clearAnimation();
        }
        if (rotateAnim != null && spinnerImage2 != null) {
            rotateAnim.cancel();
            spinnerImage2.clearAnimation();
        }
        if (pulseAnim != null && spinnerText2 != null) {
            pulseAnim.cancel();
            spinnerText2.clearAnimation();
        }
    }

    public void startRotation() {
        // The pivot sits at the centre of the view (relative type 1 with 0.5, 0.5). 20000 degrees
        // over 100000 ms is about 55.6 turns in 100 seconds, an average of 200 degrees per second.
        Animation rotateAnim = new RotateAnimation(0.0f, 20000.0f, 1, 0.5f, 1, 0.5f);
        rotateAnim.setInterpolator(new DecelerateInterpolator());
        rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each setInterpolator call replaces the previous one, so only this DecelerateInterpolator
        // takes effect, and the spin slows toward its end.
        rotateAnim.setInterpolator(new DecelerateInterpolator());
        rotateAnim.setDuration(100000);
        // fillAfter keeps the final angle after the animation ends, until clearAnimation is
        // called.
        rotateAnim.setFillAfter(true);
        rotatingLayout.setVisibility(View.VISIBLE);
        rotatingLayout.startAnimation(rotateAnim);
    }

    public void showAds() {
        // Every flag is tested on its own, so one call can show several banners, natives and
        // full-screen ads. The checks run in the order written.
        if (prefs.getInt(this, "v2_hava_ad_9") == 1 && prefs.isOnline(this)) {
            showAdadBanner();
        }
        if (prefs.getInt(this, "v2_tapsell_native_9") == 1 && prefs.getInt(this, "v2_tapsell_activation") == 1) {
            showTapsellNative();
        }
        if (prefs.getInt(this, "v2_click9") == 1) {
            showClickYabBanner();
        }
        if (prefs.getInt(this, "v2_fullclick9") == 1) {
            try {
                ClickYabFullAd ad = new ClickYabFullAd(this, "YOUR_CLICKYAB_AD_ID");
                ad.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (prefs.getInt(this, "v2_adad9") == 1) {
            showAdadPopup();
        }
        if (prefs.getInt(this, "v2_dg9") == 1) {
            showDgBanner();
        }
        if (prefs.getInt(this, "v2_rayka_9") == 1) {
            showRaykaNative();
        }
        if (prefs.getInt(this, "v2_fulldg9") == 1) {
            try {
                Dgad.showRandomPopup(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (prefs.getInt(this, "v2_full_rayka_9") == 1) {
            try {
                // The full-screen ad is prepared and then shown straight away in the same call.
                RaykaAds.prepareFullscreenAd(this);
                RaykaAds.showFullscreenAd(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (prefs.getInt(this, "v2_magnet_native_9") == 1) {
            try {
                showMagnetNative();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showAdadBanner() {
        try {
            // The setup runs when the WebView processes its message queue, not at once.
            webView.post(new TimeMachineWebSetup(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdadPopup() {
        try {
            // Runs BannerLoader on the UI thread even when this is called from another thread.
            runOnUiThread(new BannerLoader(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showClickYabBanner() {
        try {
            // adContainer only supplies layout parameters, since attachToRoot is false. The view
            // is actually added to clickYabContainer, and the banner is then found through the
            // activity's view tree.
            View view = getLayoutInflater().inflate(R.layout.clickyab, adContainer, false);
            clickYabContainer.addView(view);
            clickYabContainer.setVisibility(View.VISIBLE);
            Banner banner = findViewById(R.id.cy_banner);
            banner.setClickYabAdListener(new ClickYabListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDgBanner() {
        try {
            if (dgContainer != null) {
                // Inflated against adContainer for layout parameters, then added to dgContainer.
                // Nothing is done if dgContainer is absent from the layout.
                View view = getLayoutInflater().inflate(R.layout.dgbanner, adContainer, false);
                dgContainer.addView(view);
                dgContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMagnetNative() {
        // Hands showAlternativeAd to MagnetBannerLoader as a callback, and runs the loader on the
        // UI thread.
        runOnUiThread(new MagnetBannerLoader(this, this::showAlternativeAd));
    }

    public void showAdadInterstitial() {
        try {
            // The one-element array gives TimeMachineInterstitialCallback a counter it can change;
            // a plain int could not be changed through the callback.
            final int[] attempts = {0};
            Adad.prepareInterstitialAd(new TimeMachineInterstitialCallback(this, attempts));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRaykaNative() {
        try {
            // RaykaRunnable runs only when the layout has the Rayka container.
            if (raykaContainer != null) {
                runOnUiThread(new RaykaRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTapsellNative() {
        LinearLayout layoutView = findViewById(R.id.nativeadvertising);
        // The same tapsell_native6 template is used for content ads and app-installation ads,
        // inflated into the nativeadvertising layout. Unlike most show methods, this one does not
        // catch exceptions.
        TapsellNativeBannerViewManager manager = new TapsellNativeBannerManager.Builder()
                .setParentView(layoutView)
                .setContentViewTemplate(R.layout.tapsell_native6)
                .setAppInstallationViewTemplate(R.layout.tapsell_native6)
                .inflateTemplate(this);

        String zoneId = prefs.getString(getApplicationContext(), "timemachine_zone_id");
        // The zone id from "timemachine_zone_id" is used both for the request and in the callback,
        // along with the manager and the parent layout.
        TapsellNativeBannerManager.getAd(this, zoneId, new TimeMachineAdCallback(this, manager, zoneId, layoutView));
    }

    public void showAlternativeAd() {
        // Chooses one ad by the stored number, 0 to 6. Any other value shows nothing. Value 6
        // calls showMagnetNative, which passes this method as its callback again.
        int adType = prefs.getInt(this, "alternatead9");
        if (adType == 0) showAdadBanner();
        else if (adType == 1) showAdadPopup();
        else if (adType == 2) showDgBanner();
        else if (adType == 3) showClickYabBanner();
        else if (adType == 4) showRaykaNative();
        else if (adType == 5) showTapsellNative();
        else if (adType == 6) showMagnetNative();
    }
}
