/*
 * Runs a place search for the city screens. onCreate wires the search field, buttons and the
 * static handler, and CityListAdapter serves the activity's cities list as the field's
 * suggestions. filterCities asks a configured search URL for the typed text and turns the JSON
 * reply into RouteStep entries. The adapter replaces cities with a new list rather than editing
 * it, and refreshCityList hands the list reference it has at that moment to the result list.
 * Handler messages call the loading, retry and finish methods further down. addCity records a new
 * city through ActivityTracker and WeatherStore. Both static handler fields are set in onCreate
 * and set back to null in onDestroy.
 */
package com.app.weatherclock;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.weather.ui.ActivityTracker;
import app.weather.ui.CityItemClickListener;
import app.weather.ui.HttpRequest;
import app.weather.ui.ItemsAdapter;
import app.weather.ui.AppSettings;
import app.weather.ui.NatCityAnimateClickListener;
import app.weather.ui.NatCityAnimatedClickListener;
import app.weather.ui.NatCityClickListener;
import app.weather.ui.NatCityFilter;
import app.weather.ui.NatCityHandler;
import app.weather.ui.NatCityTextWatcher;
import app.weather.ui.RouteStep;
import app.weather.ui.SearchClickListener;
import app.weather.ui.WeatherStore;

/**
 * Finds a place by name (or by the device's location) and hands the pick on by the select mode:
 * 0 adds it as a city, 1 time machine, 2 market, 3 offline (CityItemClickListener).
 */
public class NatCityActivity extends AppCompatActivity {

    /** Messages of NatCityHandler; the timeout timer reads the same handler as p. */
    public static Handler handler, p;
    /**
     * filterCities reads the search base URL from these settings under the key
     * "natcity_autocomplete_url".
     */
    public AppSettings settings = new AppSettings();
    /**
     * This list is replaced as a whole by CityListAdapter.setItems and is never edited in place.
     * refreshCityList passes the current reference to a new ItemsAdapter, so a list set later
     * reaches the result list only after another refresh.
     */
    public List<RouteStep> cities = new ArrayList<>();
    /**
     * addCity sets this from ActivityTracker.containsCity before it decides whether to add the
     * city.
     */
    public boolean alreadyAdded;
    public AsyncTask<Void, Void, Boolean> cityLoadTask;
    /**
     * These views are assigned in onCreate after setContentView and stay null before that.
     */
    public View dropdownView, animatedView, locationIcon, clearButton, listLayout, searchLayout, searchBar,
            gpsLayout, mainPanel, gpsPanel, titleView, loadingView, retryView;
    public ListView resultList;

    /** The search field's suggestions: the places the server finds for the typed text. */
    public static class CityListAdapter extends ArrayAdapter<RouteStep> implements Filterable {
        /**
         * The adapter reads its items through this activity's cities field, not through the
         * ArrayAdapter's own storage.
         */
        public final NatCityActivity activity;

        public CityListAdapter(NatCityActivity activity) {
            // The layout and text view ids go to ArrayAdapter, but the superclass's item storage
            // stays empty. getCount and getItem below use activity.cities instead.
            super(activity, R.layout.natcity_row, R.id.lista_titulo);
            this.activity = activity;
        }

        public static void setItems(CityListAdapter adapter, List<RouteStep> items) {
            // Only the activity's list reference changes here and nothing is copied. The next
            // getCount or getItem call sees the new list.
            adapter.activity.cities = items;
        }

        @Override
        public int getCount() {
            // The count follows whatever list is current, so it is 0 while cities is empty.
            return activity.cities.size();
        }

        @Override
        public RouteStep getItem(int position) {
            // A position at or beyond the current list size throws IndexOutOfBoundsException. This
            // can happen if the list was replaced by a shorter one.
            return activity.cities.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. The place's name
            // is the row's only text.
            View row = LayoutInflater.from(activity).inflate(R.layout.natcity_row, parent, false);
            ((TextView) row.findViewById(R.id.lista_titulo)).setText(getItem(position).getName());
            return row;
        }

        @Override
        public Filter getFilter() {
            // Each call returns a new NatCityFilter bound to this adapter, so no filter state
            // carries over between calls.
            return new NatCityFilter(this);
        }
    }

    /** Holds the screen for the load timeout (NatCityCountdownTimer). */
    public static class CityTimeoutHolder {
        /**
         * The holder keeps a reference to the search screen and nothing else.
         */
        public final NatCityActivity activity;

        public CityTimeoutHolder(NatCityActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Asks the place search for text, on the filter's worker thread. Reply: {"results":[{
     * "formatted_address":..,"geometry":{"location":{"lat":..,"lng":..}}}]}; an "error_message"
     * key or a failure gives no places.
     */
    public static ArrayList<RouteStep> filterCities(NatCityActivity activity, String text) {
        // The list is still empty on every early return and on every caught exception, so callers
        // get an empty list for an error reply or a failed request.
        ArrayList<RouteStep> found = new ArrayList<>();
        try {
            // PackageManager.NameNotFoundException from this lookup is caught by the catch below.
            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // The query is appended directly to the configured base, so the base must already end
            // in "?" or "&". For example, the text "new york" gives
            // "place=new+york&versioncode=N&language=fa", because URLEncoder turns a space into
            // "+".
            HttpRequest request = new HttpRequest(activity.settings.getString(activity, "natcity_autocomplete_url")
                    + "place=" + URLEncoder.encode(text, "utf8") + "&versioncode=" + versionCode + "&language=fa");
            request.execute(HttpRequest.HttpMethod.GET);
            // A body that is not JSON throws JSONException. It is caught below and the method
            // returns an empty list.
            JSONObject reply = new JSONObject(request.getResponseBody());
            // An "error_message" key returns nothing even if the reply also has a "results" array.
            if (reply.has("error_message")) return found;
            // If "results" is missing, getJSONArray throws. The list is still empty at that point.
            JSONArray results = reply.getJSONArray("results");
            // If one entry cannot be read, the exception ends the loop but keeps the places
            // already added. For example, three results whose second one has no "geometry" return
            // a list of one place.
            for (int i = 0; i < results.length(); i++) {
                JSONObject place = results.getJSONObject(i);
                JSONObject location = place.getJSONObject("geometry").getJSONObject("location");
                RouteStep step = new RouteStep();
                // getString turns numeric coordinates into their text form, so 35.6892 is stored
                // as "35.6892".
                step.setLocation(place.getString("formatted_address"), location.getString("lat"), location.getString("lng"));
                found.add(step);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_natcity);
        // Both static fields point to the same handler, and they are set before the listeners are
        // attached. Anything those listeners post therefore finds a handler.
        handler = p = new NatCityHandler(this);
        mainPanel = findViewById(R.id.natcity_main_panel);
        titleView = findViewById(R.id.natcity_title);
        animatedView = findViewById(R.id.natcity_search_button);
        locationIcon = findViewById(R.id.natcity_locate_button);
        gpsLayout = findViewById(R.id.natcity_gps_button);
        gpsPanel = findViewById(R.id.natcity_gps_panel);
        listLayout = findViewById(R.id.natcity_list_layout);
        resultList = findViewById(R.id.natcity_result_list);
        searchLayout = findViewById(R.id.natcity_search_layout);
        searchBar = findViewById(R.id.natcity_search_bar);
        clearButton = findViewById(R.id.natcity_clear_button);
        dropdownView = findViewById(R.id.natcity_dropdown);
        loadingView = findViewById(R.id.natcity_loading);
        retryView = findViewById(R.id.natcity_retry);
        AutoCompleteTextView searchField = findViewById(R.id.natcity_search_field);
        // The field's suggestions come from the shared cities list through CityListAdapter.
        searchField.setAdapter(new CityListAdapter(this));
        searchField.setOnItemClickListener(new CityItemClickListener(this, searchField));
        searchField.addTextChangedListener(new NatCityTextWatcher(this, searchField));
        clearButton.setOnClickListener(new NatCityClickListener(this));
        animatedView.setOnClickListener(new NatCityAnimatedClickListener(this));
        locationIcon.setOnClickListener(new NatCityAnimateClickListener(this));
        gpsLayout.setOnClickListener(new SearchClickListener(this));
        // cities is still empty when the activity is created, so this call shows the list without
        // starting the loading spinner.
        refreshCityList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both static fields are cleared together, so neither one outlives this activity.
        handler = p = null;
    }

    /** Adds a place as a city (select mode 0); the fetch then opens the main screen. */
    public void addCity(String key, String name) {
        ActivityTracker tracker = new ActivityTracker();
        // The check is by key, not by name.
        alreadyAdded = tracker.containsCity(this, key);
        if (alreadyAdded) {
            // A duplicate is reported through the handler as message 5. The method returns before
            // anything is written.
            handler.sendEmptyMessage(5);
            return;
        }
        // The tracker stores the name under the key before the weather store gets its entry.
        tracker.addCity(this, key, name);
        new WeatherStore().saveEntry(this, key, 1);
        // The refresh also starts the spinner when cities is non-empty.
        refreshCityList();
    }

    /** Shows the places of the last search as rows, and the loading sign while a city is added. */
    public void refreshCityList() {
        // A new ItemsAdapter is built on each call around the current cities reference.
        resultList.setAdapter(new ItemsAdapter(this, R.layout.natcity_row, cities));
        listLayout.setVisibility(View.VISIBLE);
        // When the list is empty, the spinner keeps whatever visibility it already had.
        if (!cities.isEmpty()) showLoading();
    }

    /** The clear button empties the search text. */
    public void handleButtonClick() {
        ((TextView) findViewById(R.id.natcity_search_field)).setText("");
    }

    /** Message 1: the city's weather could not be fetched. */
    public void onCitiesLoaded() {
        // The spinner is stopped before the retry view appears, so the two never show together.
        hideLoading();
        retryView.setVisibility(View.VISIBLE);
    }

    /** Message 2: a result row was added; its weather is being fetched. */
    public void showRemoveDialog() {
        showLoading();
    }

    /** Message 3: the city's weather arrived (the main screen opens) or the fetch timed out. */
    public void onCityAdded() {
        // The animation is cleared before finish, so no infinite rotation is left running as the
        // screen closes.
        hideLoading();
        finish();
    }

    /** Message 6: a time-machine place was chosen. */
    public void onCityRemoved() {
        finish();
    }

    public void onFirstSearch() {
        // The search bar gets focus.
        searchBar.requestFocus();
    }

    public void requestLocationPermissionFirst() {
        // A request is made only when fine location is not yet granted. The answer arrives
        // asynchronously.
        if (!hasLocationPermission()) requestLocationPermission();
    }

    public boolean hasLocationPermission() {
        // Only fine location is checked, so a grant of coarse location alone still gives false.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestLocationPermission() {
        // The request asks for both fine and coarse location with request code 0.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
    }

    public void showLoading() {
        // The retry view is hidden first, so the spinner and the retry view are not visible at the
        // same time.
        retryView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        // The view turns a full 360 degrees around its own center, since both pivots are at 0.5 of
        // its size.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn takes 1000 ms and repeats without end at a constant speed. Only hideLoading's
        // clearAnimation stops it.
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(spin);
    }

    public void hideLoading() {
        // The animation is cleared before the view is hidden, so no rotation keeps running on the
        // invisible view.
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
    }

    public void showGpsHint() {
        // A fixed Persian message is shown for Toast.LENGTH_LONG.
        Toast.makeText(this, "برای یافتن شهر از روی موقعیت، سرویس مکان‌یابی را روشن کنید", Toast.LENGTH_LONG).show();
    }
}
