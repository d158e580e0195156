/*
 * Lists the cities of the province saved in AppSettings and works with the city list screen
 * through handlers. onCreate stores a CityMessageHandler bound to this activity in the static
 * sharedHandler. If CityListAdapter.reloadHandler exists, it then sends that handler message 1,
 * before the views are looked up. The cities come from ActivityTracker.getCities for the saved
 * province id and are shown through CityAdapter. A database error leaves the list without an
 * adapter.
 */
package com.app.weatherclock;

import android.app.Activity;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.weather.ui.CityAdapter;
import app.weather.ui.TemperatureConverter;
import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import app.weather.ui.CityListAdapter;
import app.weather.ui.CityMessageHandler;

import java.util.ArrayList;

public class CityActivity extends Activity {
    public final Handler uiHandler = new Handler();
    public ArrayList<String> cityNames = new ArrayList<>();
    public ListView cityList;
    public TextView titleView;
    public CityAdapter cityAdapter;
    public RelativeLayout loadingContainer;
    public AppSettings config = new AppSettings();
    public ImageView progressIcon;
    public ImageView loadingIcon;
    public ArrayList<String> selectedCities = new ArrayList<>();
    public TemperatureConverter screenHelper = new TemperatureConverter();
    public ActivityTracker cityListProvider = new ActivityTracker();
    /**
     * Static, so it outlives this instance; each onCreate replaces it with a handler bound to the
     * newest CityActivity.
     */
    public static Handler sharedHandler;

    public CityActivity() {
    }

    public void closeScreen() {
        this.finish();
    }

    public final void initSharedHandler() {
        sharedHandler = new CityMessageHandler(this);
    }

    /**
     * Shows the loading overlay. hideList hides it and stops loadingIcon, while stopIconAnimation
     * affects only progressIcon.
     */
    public void showList() {
        this.loadingContainer.setVisibility(View.VISIBLE);
    }

    public void hideList() {
        this.loadingContainer.setVisibility(View.INVISIBLE);
        this.loadingIcon.clearAnimation();
    }

    public void stopIconAnimation() {
        this.progressIcon.clearAnimation();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_city);
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusbaractivity));
        }
        Typeface.createFromAsset(this.getAssets(), "yekan.ttf");
        final Typeface titleTypeface = Typeface.createFromAsset(this.getAssets(), "iransansblack.ttf");
        initSharedHandler();
        // Ask the list screen to reload once this screen's handler is ready
        try {
            // sharedHandler was just assigned, so only the reloadHandler check can fail here; an
            // exception while sending is logged.
            if (CityListAdapter.reloadHandler != null && sharedHandler != null) {
                CityListAdapter.reloadHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.progressIcon = (ImageView) this.findViewById(R.id.progressicon);
        this.titleView = (TextView) this.findViewById(R.id.tv_title);
        this.cityList = (ListView) this.findViewById(R.id.city_list);
        this.titleView.setTypeface(titleTypeface);
        this.loadingContainer = (RelativeLayout) this.findViewById(R.id.loadingoverlay);
        this.loadingIcon = (ImageView) this.findViewById(R.id.cityLoadingIcon);
        this.titleView.setText("انتخاب شهرستان ");
        final int provinceId = this.config.getSelectedProvince(this);
        try {
            // If getCities throws SQLiteException, setAdapter never runs and the list shows
            // nothing.
            this.cityAdapter = new CityAdapter(this, R.layout.itemview_cityname, this.cityListProvider.getCities(this, provinceId));
            this.cityList.setAdapter(this.cityAdapter);
        } catch (SQLiteException e2) {
            e2.printStackTrace();
        }
        // The divider height is in pixels, not dp.
        this.cityList.setDividerHeight(15);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hides the overlay and shows a long toast; duration 1 is Toast.LENGTH_LONG.
     */
    public void showErrorToast() {
        new TemperatureConverter();
        this.loadingContainer.setVisibility(View.INVISIBLE);
        Toast.makeText(this, "مشکلی پیش آمده است", 1).show();
    }
}
