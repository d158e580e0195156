/*
 * Runs the startup (splash) screen and decides where the user goes next. onCreate binds the views
 * and the font, starts CrashKit, the optional probe and the optional ad, then branches on the
 * stored startup state. State 0 spins the clock image and hands control to HelloPostTask. Any
 * other state prepares the local tables, then either opens HelpActivity on first run, or compares
 * the age of the last weather update with a stored threshold to choose between refreshing stations
 * through syncStations and going straight on through goToMainActivity. The static handler is set
 * at the start of onCreate and set back to null on each path where this activity finishes itself.
 */
package com.app.weatherclock;

import android.app.ActivityManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import app.weather.ui.HelloPostTask;
import app.weather.ui.SplashHandler;
import app.weather.ui.WeatherFetcher;
import app.weather.ui.WeatherStore;

import crashkit.CrashKit;

import ad.controller.AdSdk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class HelloActivity extends AppCompatActivity {

    public final int playServicesRequestCode = 9000;
    public ArrayList<String> stationIds = new ArrayList<>();
    public AppSettings prefs = new AppSettings();
    public ImageView clockImage;
    public LinearLayout updateLayout;
    public RelativeLayout clockLayout;
    public LinearLayout backgroundLayout;
    public RelativeLayout clockContainer;
    public LinearLayout updateContainer;
    public ImageView updateImage;
    public TextView clockText;
    public TextView clockMessage;
    public TextView titleText;
    public TextView greetingText;
    /**
     * Both values are read from prefs in onCreate, and a value of 0 selects the first-run branch
     * in each case.
     */
    public int startupState,previousVersion;
    public GoogleApiAvailability playServicesAvailability = GoogleApiAvailability.getInstance();
    public final static String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so code outside this instance can reach it. syncStations only messages apiService
     * while this is non-null.
     */
    public static Handler handler;


    public HelloActivity() {
    }

    /**
     * Shared exit to MainActivity. The clock animation is cleared first so nothing keeps drawing.
     * CLEAR_TOP closes any activities stacked above an existing MainActivity in the task, and
     * finish() keeps the splash out of the back stack.
     */
    public void goToMainActivity() {

        clockImage.clearAnimation();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 0);
        finish();

    }

    public final void initHandler() {

        // Called first in onCreate, before any branch can null the handler or depend on it.
        handler = new SplashHandler(this);
    }

    /**
     * Matches apiService by class name against the running-service list. Any exception, such as a
     * missing ActivityManager, is printed and reported as false. On newer Android versions this
     * list holds only the caller's own services, and apiService belongs to this app's package.
     */
    public final boolean isServiceRunning() {
        try{
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (apiService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Refreshes weather for the saved cities. No saved cities, a null list or an empty list each
     * lead straight to MainActivity. On the refresh path this method starts the fetch and, if the
     * service runs, sends what 1 to its handler, but it does not navigate itself.
     */
    public void syncStations() {
        final boolean haveCities = prefs.hasCities(this);

        if(haveCities){


            final WeatherStore weatherData = new WeatherStore();

            stationIds = weatherData.loadCities(this);

            if (stationIds != null) {
                final int citiesCount = stationIds.size();

                if(!stationIds.isEmpty()){
                    String ids = "";

                    // Joins the IDs with commas and adds none after the last one: ["12","34","56"]
                    // becomes "12,34,56", and a single ID has no comma.
                    for (int c = 0; c < citiesCount; c++) {
                        ids+= stationIds.get(c);
                        if(c != citiesCount-1){
                            ids += ",";
                        }
                    }

                    final WeatherFetcher fetchJobs = new WeatherFetcher();
                    fetchJobs.refreshWeather(this, ids);

                    // The message is sent only when the service is running and both this
                    // activity's handler and apiService.handler are non-null. Failures are printed
                    // and ignored.
                    if(isServiceRunning()){
                        if (prefs != null){
                            try{

                                if((handler!=null)&&(apiService.handler!=null)){
                                    try {
                                        apiService.handler.sendEmptyMessage(1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                            }

                        }
                    }


                }
                else{
                    goToMainActivity();
                }

            }
            else{
                goToMainActivity();
            }
        }
        else{
            goToMainActivity();
        }

    }

    /**
     * Two one-time setup steps, each guarded by its own pref flag. The airalert table uses IF NOT
     * EXISTS, so running it again would leave existing data alone.
     */
    public void initDatabase()
    {
        int status = prefs.getAirAlertState(this);
        if(status==0)
        {
            SQLiteDatabase myDB = openOrCreateDatabase("weatherdb", MODE_PRIVATE, null);

            try{

                myDB.execSQL("CREATE TABLE IF NOT EXISTS airalert"
                        + "(stationid int" +");");


            }
            finally {
                // In finally, so the flag becomes 1 and the database is closed even if execSQL
                // throws. The step is therefore not retried on the next launch.
                myDB.close();
                prefs.setAirAlertState(this,1);
            }

        }

        status = prefs.getActivityDbState(this);
        if(status==0){

            // This database handle is passed to ActivityTracker.setupDatabase and is not closed
            // here. This method also does not change the activity-db flag.
            SQLiteDatabase myDB = openOrCreateDatabase("weatherdb", MODE_PRIVATE, null);
            ActivityTracker at = new ActivityTracker();
            at.setupDatabase(this,myDB);
        }

    }

    /**
     * @param savedInstanceState the current activity's state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hello);

        initHandler();

        clockImage = findViewById(R.id.imageView14);
        updateImage = findViewById(R.id.imageView_clock2);
        clockLayout = findViewById(R.id.clock_layout2);
        backgroundLayout = findViewById(R.id.background_layout);
        clockContainer = findViewById(R.id.clock_main_container);
        updateLayout = findViewById(R.id.update_main_container);
        clockText = findViewById(R.id.clockText);
        updateContainer = findViewById(R.id.update_main_container);
        titleText = findViewById(R.id.helloTitleText);
        clockMessage = findViewById(R.id.clockMessage);
        greetingText = findViewById(R.id.greetingText);
        clockText.setText("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc\u060c \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
        greetingText.setText("\u0633\u0644\u0627\u0645!");

        Typeface yekanBold = Typeface.createFromAsset(this.getAssets(), "yekan.ttf");
        clockText.setTypeface(yekanBold);
        titleText.setTypeface(yekanBold);
        clockMessage.setTypeface(yekanBold);
        greetingText.setTypeface(yekanBold);

        previousVersion = prefs.getPreviousVersion(this);
        startupState = prefs.getStartupState(this);

        CrashKit.start(this);
        // The probe starts only when the stored int equals exactly 1. Its exceptions are printed
        // so startup continues.
        boolean speedMeterEnabled = prefs.getInt(this, "v3_speed_enabled")==1;
        if (speedMeterEnabled)
            try {
                app.probe.ProbeStarter.initialize(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        try{
            // When the plus activation flag is 1, the other activation flag is reset to 0 and an
            // ad is shown with the stored app key. Any error is printed and startup goes on.
            int tapsellStatus = prefs.getInt(this, "v2_tapsell_plus_activation")==1?1:0;
            if(tapsellStatus==1){
                prefs.putInt(getApplicationContext(),"v2_tapsell_activation",0);
                String key = prefs.getString(getApplicationContext(),"tapsell_app_key");
                AdSdk.showAd(this,key);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }


        // State 0 never navigates from onCreate. After the animation starts, HelloPostTask is
        // responsible for what happens next.
        if(startupState==0){

            if (Build.VERSION.SDK_INT >= 21) {

                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_background));
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_background));

            }


            try {
                clockImage.setVisibility(View.VISIBLE);
                clockLayout.setVisibility(View.VISIBLE);
                clockContainer.setVisibility(View.VISIBLE);
                // Rotates about the view's centre from 0 to 20000 degrees over 300000 ms, which is
                // about 55.6 turns in 5 minutes. Each setInterpolator call replaces the previous
                // one, so the DecelerateInterpolator set last is the one used. setFillAfter keeps
                // the final angle.
                RotateAnimation animateClock = new RotateAnimation(0,20000, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                animateClock.setInterpolator(new DecelerateInterpolator());
                animateClock.setInterpolator(new AccelerateDecelerateInterpolator());
                animateClock.setInterpolator(new DecelerateInterpolator());
                animateClock.setDuration(300000);
                animateClock.setFillAfter(true);
                clockImage.startAnimation(animateClock);
            }
            catch (Exception e){
                e.printStackTrace();
            }

            HelloPostTask postTask = new HelloPostTask(this);
            postTask.execute();

        }
        else{
            try {
                // Runs before any navigation, so the tables exist whichever page opens next.
                initDatabase();

                // First run after install: stores version 7 so this branch is skipped from then
                // on, then shows help instead of the main screen.
                if(previousVersion==0){

                    prefs.setPreviousVersion(HelloActivity.this,7);
                    Intent nextPage = new Intent(HelloActivity.this,HelpActivity.class);
                    startActivityForResult(nextPage,0);
                    handler = null;
                    finish();

                }
                else{

                    if (Build.VERSION.SDK_INT >= 21) {
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_background));
                    }

                    //Check if weather data have refreshed before
                    if (prefs.getLastUpdateTime(this) == 0){

                        backgroundLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                        goToMainActivity();
                        handler = null;
                        finish();
                    }else {

                        backgroundLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                        // Epoch seconds do not depend on the time zone, so the GMT calendar gives
                        // the same value as any other. The stored last-update time must also be in
                        // seconds for the subtraction to make sense.
                        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

                        final long appWeatherUpdateTime = prefs.getLastUpdateTime(this);
                        final long currentTime = calendar.getTimeInMillis() / 1000;

                        final long dataAge = (long) (currentTime - appWeatherUpdateTime);

                        //Refresh at startup only when the data is older than the startup update threshold (seconds)
                        final int canRefresh = prefs.getInt(this, "v2_startup_update_time");

                        // Example: last update at 1000, now 1900, threshold 600 gives an age of
                        // 900, which is greater than 600, so a refresh is shown. An age exactly
                        // equal to the threshold skips the refresh.
                        if (dataAge > canRefresh) {

                            // Reveals the update panel and spins updateImage with the same
                            // 5-minute rotation used for the first-run clock.
                            updateLayout.setVisibility(View.VISIBLE);
                            updateContainer.setVisibility(View.VISIBLE);

                            RotateAnimation animateClock = new RotateAnimation(0,20000, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                            animateClock.setInterpolator(new DecelerateInterpolator());
                            animateClock.setInterpolator(new AccelerateDecelerateInterpolator());
                            animateClock.setInterpolator(new DecelerateInterpolator());
                            animateClock.setDuration(300000);
                            animateClock.setFillAfter(true);
                            updateImage.startAnimation(animateClock);

                            // The title and the previous update time are shown only when stored
                            // text exists. Otherwise the layout keeps its default text.
                            String localizedTime = prefs.getLastUpdateText(this);
                            if(localizedTime!=null){
                                titleText.setText("\u0622\u062e\u0631\u06cc\u0646 \u0632\u0645\u0627\u0646 \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0634\u062f\u0647:");
                                clockMessage.setText(localizedTime);
                            }


                            // May still go straight to MainActivity if no cities are saved.
                            syncStations();

                        } else {
                            goToMainActivity();
                            handler = null;
                            finish();

                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in this branch is only printed, and no navigation happens from
                // onCreate.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared counter Havashenas.foregroundCount to 0 each time this screen resumes.
        Havashenas.foregroundCount = 0;
    }

    /**
     * Runs ActivityTracker.update on a background thread. It returns true even when the update
     * throws, because the exception is caught and printed.
     */
    public class BackgroundUpdateTask extends AsyncTask<Void,Integer,Boolean>
    {

        @Override
        public Boolean doInBackground(Void... voids) {
            try{
                ActivityTracker at = new ActivityTracker();
                at.update(HelloActivity.this);
            }
            catch (Exception e){
                e.printStackTrace();

            }

            return true;
        }

    }

}
