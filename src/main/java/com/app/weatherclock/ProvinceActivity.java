/*
 * Shows a list of provinces for the user to pick from. The constructor creates the settings,
 * converter and tracker helpers. onCreate then colours the status bar and sets the header, and
 * points the static updateHandler at a ProvinceHandler bound to this activity. It fills the
 * ListView with an adapter built from dataLoader.getProvinces(this). Row taps go to a
 * ProvinceClickListener that receives the activity, and onResume resets Havashenas.foregroundCount
 * to zero.
 */
package com.app.weatherclock;

import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.ui.ActivityTracker;
import app.weather.ui.CityListAdapter;
import app.weather.ui.AppSettings;
import app.weather.ui.ProvinceClickListener;
import app.weather.ui.ProvinceHandler;
import app.weather.ui.TemperatureConverter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class ProvinceActivity extends AppCompatActivity {
    public ImageView iconView;
    public TextView titleView;
    public CityListAdapter provinceAdapter;
    public ListView provinceList;
    /**
     * Static, so every instance shares it; each call to initHandler overwrites it with a handler
     * for the newest activity.
     */
    public static Handler updateHandler;
    public ArrayList<String> provinceNames;
    public final Handler handler = new Handler();
    public AppSettings settingsManager;
    public TemperatureConverter cacheStore;
    public ActivityTracker dataLoader;

    /*******************************************************************************
     *                            init update process
     ******************************************************************************/
    public final void initHandler() {
        updateHandler = new ProvinceHandler(this);
    }


    /*******************************************************************************
     *                              public methods
     ******************************************************************************/
    public ProvinceActivity(){
        // The helpers are built at construction time, before onCreate runs, so dataLoader is ready
        // when the adapter is built.
        settingsManager = new AppSettings();
        cacheStore = new TemperatureConverter();
        dataLoader = new ActivityTracker();
        provinceNames = new ArrayList<String>();
    }


    /*******************************************************************************
     *                            overrided methods
     ******************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_layout);

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.secondary_color));
        }

        Typeface font = Typeface.createFromAsset( getAssets(), "yekan.ttf" );
        Typeface fontHead = Typeface.createFromAsset(getAssets(), "iransansblack.ttf");
        iconView = findViewById(R.id.main_loading);
        titleView = findViewById(R.id.profile_header);
        provinceList = findViewById(R.id.province_list);

        initHandler();

        titleView.setText("انتخاب استان ");
        titleView.setTypeface(fontHead);

        // If the province query throws SQLiteException, the error is only printed and no adapter
        // is set, so the list stays empty. The divider and click listener below are still applied.
        try {
            provinceAdapter = new CityListAdapter(this, R.layout.city_list_layout, dataLoader.getProvinces(this));
            provinceList.setAdapter(provinceAdapter);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        // The height is in pixels, not density-independent units.
        provinceList.setDividerHeight(15);
        provinceList.setOnItemClickListener(new ProvinceClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on the first start.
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


}
