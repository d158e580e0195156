/*
 * Drives the city screens under Robolectric against the local AppServer rule. Each test builds
 * activities, taps rows or views, and idles the main looper. It then checks what ActivityTracker
 * and AppSettings stored, which requests reached the server and which activity started next. The
 * helpers chain these steps: cityList goes from the province list to a city list, search types
 * text until the cities reference changes, and pickFirst fires the first suggestion. setUp calls
 * tracker.update, copies a sample places reply and grants fine location before every test.
 */
package com.app.weatherclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.weather.ui.ActivityTracker;
import app.weather.ui.AppSettings;
import app.weather.ui.NatCityFilter;
import testing.AppServer;

/** The city flows: province and city lists, the search by name, the selection modes, the saved cities. */
@RunWith(RobolectricTestRunner.class)
public class CitiesTest {
    /**
     * The city key is latitude, "and", longitude, the same form the search flow stores for a
     * picked place. The Karaj and Shiraz keys checked later follow this form too.
     */
    static final String TEHRAN = "35.6892and51.389";
    /**
     * This is the smallest forecast body the server hands back, carrying only a timezone.
     */
    static final String FORECAST = "{\"timezone\":\"Asia/Tehran\"}";

    /**
     * The rule gives each test its own local server, whose received requests the assertions
     * inspect.
     */
    @Rule public AppServer server = new AppServer();
    Context context = RuntimeEnvironment.getApplication();
    AppSettings settings = new AppSettings();
    ActivityTracker tracker = new ActivityTracker();

    @Before
    public void setUp() throws Exception {
        tracker.update(context);
        // This puts the sample places reply in place, so every search in these tests gets answers
        // from the server.
        server.copySample("places.json");
        // Fine location is granted so that hasLocationPermission returns true on every screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop polls at most 200 times with 25 ms sleeps, about 5 seconds in total, and idles
        // the main looper so posted results are delivered. On timeout it returns without failing,
        // so the assertion that follows reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // A final idle runs messages posted after the last check succeeded.
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view and lets its animation run to the end. */
    static void tap(View view) {
        view.performClick();
        // Advancing the looper by 2 seconds lets click animations and delayed posts finish before
        // the next step.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    static View row(ListView list, int position) {
        // A new row is taken from the adapter, so it can be clicked without the ListView laying
        // out children.
        return list.getAdapter().getView(position, null, list);
    }

    Intent started() {
        // Each call removes the intent it returns, so two calls in a row give two different
        // starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the city list of a province from the province list. */
    CityActivity cityList(int provinceRow) {
        ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
        // Tapping a province row starts CityActivity, and its intent is then used to build that
        // screen.
        tap(row(province.provinceList, provinceRow));
        return Robolectric.buildActivity(CityActivity.class, started()).setup().get();
    }

    /** Opens the search screen, taps search and types the text; returns once the server's places are in. */
    NatCityActivity search(Intent intent, String text) throws InterruptedException {
        NatCityActivity nat = Robolectric.buildActivity(NatCityActivity.class, intent).setup().get();
        tap(nat.animatedView);
        // Only the reference is saved. setItems replaces the list, so a change of identity marks
        // the arrival of results even when the count stays the same.
        List<?> before = nat.cities;
        AutoCompleteTextView field = nat.findViewById(R.id.natcity_search_field);
        field.requestFocus();
        field.setText(text);
        waitFor(() -> nat.cities != before);
        return nat;
    }

    /** Picks the first place in the search's drop-down list. */
    static void pickFirst(NatCityActivity nat) {
        AutoCompleteTextView field = nat.findViewById(R.id.natcity_search_field);
        // The drop-down is shown first, then the listener is called directly at position 0 with a
        // null parent and view.
        field.showDropDown();
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    void goOffline() {
        // A null active network makes connectivity checks see the device as offline. The local
        // server is not affected.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void aCityPickedFromItsProvinceIsFetchedAndOpensTheMainScreen() throws Exception {
        server.write("weather/301.json", FORECAST);
        CityActivity city = cityList(2);
        // Province row 2 has two cities in the sample data.
        assertEquals(2, city.cityList.getAdapter().getCount());

        tap(row(city.cityList, 0));
        // The spinner is visible right after the tap, before the forecast request finishes.
        assertEquals(View.VISIBLE, city.loadingContainer.getVisibility());
        // The test waits until the fetched weather is stored under key 301.
        waitFor(() -> tracker.readKey(context, "301") != null);

        // The city is requested by its id as the first query parameter.
        assertTrue(server.received("/weather").get(0).query.startsWith("cityid=301&"));
        assertEquals("شیراز", tracker.getCityName(context, "301"));
        assertEquals("301", settings.getCityId(context));
        assertTrue(settings.hasCities(context));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aCityAlreadyAddedIsNotFetchedAgain() throws Exception {
        // Both the province path and the search path are pre-filled, so each one hits its
        // duplicate check.
        tracker.saveCityName(context, "301");
        tracker.addCity(context, TEHRAN, "تهران");
        CityActivity city = cityList(2);
        tap(row(city.cityList, 0));
        assertEquals("مشکلی پیش آمده است", ShadowToast.getTextOfLatestToast());

        NatCityActivity nat = search(new Intent(context, NatCityActivity.class), "تهران");
        pickFirst(nat);
        // The search path reports the duplicate through addCity's message 5, before any request is
        // made.
        assertEquals("شهر مورد نظر قبلا انتخاب شده است", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("/weather").isEmpty());
    }

    @Test
    public void aSearchOffTheUiThreadLeavesTheShownPlacesUntilItsResultsArePublished() {
        NatCityActivity nat = Robolectric.buildActivity(NatCityActivity.class).setup().get();
        AutoCompleteTextView field = nat.findViewById(R.id.natcity_search_field);
        NatCityFilter filter = (NatCityFilter) ((Filterable) field.getAdapter()).getFilter();
        // performFiltering is called directly on the test thread, as a worker thread would call
        // it.
        var found = filter.performFiltering("تهران");
        // Filtering alone leaves the activity's list untouched.
        assertTrue(nat.cities.isEmpty());
        filter.publishResults("تهران", found);
        // The list changes only when publishResults runs. The sample reply for this text holds one
        // place.
        assertEquals(1, nat.cities.size());
    }

    @Test
    public void aPlaceFoundByNameIsAddedAsACityFromThePlacesScreen() throws Exception {
        // The forecast file is stored under the place's coordinate key, which the app requests
        // after the pick.
        server.write("weather/" + TEHRAN + ".json", FORECAST);
        PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        tap(places.addCityLayout);
        Intent intent = shadowOf(places).getNextStartedActivity();
        assertEquals(NatCityActivity.class.getName(), intent.getComponent().getClassName());

        NatCityActivity nat = search(intent, "تهران");
        // The server decodes the query, so the check compares the plain text of the search.
        assertTrue(server.received("/places").get(0).query.startsWith("place=تهران&"));
        pickFirst(nat);
        waitFor(() -> tracker.readKey(context, TEHRAN) != null);

        // The stored name is the reply's formatted_address.
        assertEquals("تهران، استان تهران، ایران", tracker.getCityName(context, TEHRAN));
        assertEquals(TEHRAN, settings.getCityId(context));
        assertTrue(nat.isFinishing());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aSearchWithoutMatchOrConnectionAddsNothing() throws Exception {
        // A text with no match in the sample reply gives zero suggestions.
        NatCityActivity nat = search(new Intent(context, NatCityActivity.class), "لندن");
        AutoCompleteTextView field = nat.findViewById(R.id.natcity_search_field);
        assertEquals(0, field.getAdapter().getCount());

        // Only ConnectivityManager is offline. The local server still answers the search, so a
        // place can be picked and the connectivity check happens at pick time.
        goOffline();
        nat = search(new Intent(context, NatCityActivity.class), "کرج");
        pickFirst(nat);
        assertEquals("ارتباط اینترنتی یافت نشد", ShadowToast.getTextOfLatestToast());
        assertTrue(tracker.getCityKeys(context).isEmpty());
        assertTrue(server.received("/weather").isEmpty());
    }

    @Test
    public void aForecastTheServerCannotGiveOffersARetry() throws Exception {
        NatCityActivity nat = search(new Intent(context, NatCityActivity.class), "کرج");
        pickFirst(nat);
        // No forecast file was written for this place, so the fetch fails and the screen offers a
        // retry instead of finishing.
        waitFor(() -> nat.retryView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, nat.retryView.getVisibility());
        assertEquals(View.INVISIBLE, nat.loadingView.getVisibility());
        assertFalse(nat.isFinishing());
        assertNull(started());
    }

    @Test
    public void theOtherModesHandThePickedCityBackToTheirScreen() throws Exception {
        // Mode 1 stores the picked place in the settings instead of adding it as a city.
        settings.setSelectMode(context, 1);
        NatCityActivity nat = search(new Intent(context, NatCityActivity.class), "کرج");
        pickFirst(nat);
        // The location is stored as latitude, "and", longitude.
        assertEquals("35.8327and50.9915", settings.getLocation(context));
        assertEquals("کرج، استان البرز، ایران", settings.getCityName(context));
        assertTrue(nat.isFinishing());

        settings.setSelectMode(context, 2);
        nat = search(new Intent(context, NatCityActivity.class), "شیراز");
        pickFirst(nat);
        // Mode 2 stores the coordinate key where getValue reads it.
        assertEquals("29.5918and52.5837", settings.getValue(context));
        assertTrue(nat.isFinishing());

        // Mode 3 goes through the province path and stores the city id.
        settings.setSelectMode(context, 3);
        ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
        tap(row(province.provinceList, 1));
        CityActivity city = Robolectric.buildActivity(CityActivity.class, started()).setup().get();
        tap(row(city.cityList, 1));
        assertEquals("202", settings.getUniqueId(context));
        assertTrue(city.isFinishing());
        // Both the province screen and the city screen close after a mode 3 pick.
        assertTrue(province.isFinishing());

        // The select mode is back at 0 after the picks. No city was added and no forecast was
        // requested.
        assertEquals(0, settings.getSelectMode(context));
        assertTrue(tracker.getCityKeys(context).isEmpty());
        assertTrue(server.received("/weather").isEmpty());
    }

    @Test
    public void placesListsTheSavedCitiesChoosesOneAndDeletesAllButTheCurrent() throws Exception {
        for (String id : new String[]{"101", "301"}) {
            tracker.saveCityName(context, id);
            // Each saved city gets its stored weather from the stub file of the same id.
            tracker.saveCityWeather(context, id, new String(Files.readAllBytes(Paths.get("stubs/data/weather/" + id + ".json")), StandardCharsets.UTF_8));
        }
        settings.setCurrentCity(context, "101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of looper time let the main screen render before its city name is tapped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        tap(main.cityNameText);
        PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(2, places.cityList.getAdapter().getCount());

        tap(row(places.cityList, 1));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Picking row 1 makes 301 the current city and updates the name shown on the main screen.
        assertEquals("301", settings.getCityId(context));
        assertEquals("شیراز", main.cityNameText.getText().toString());
        assertTrue(places.isFinishing());

        places = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        // Row 0 is deleted twice. With 301 current, the first deletion removes 101. The second tap
        // hits 301, which is refused with a toast, leaving only 301.
        for (int deleted = 0; deleted < 2; deleted++) {
            tap(row(places.cityList, 0).findViewById(R.id.button_delete));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        assertEquals(Arrays.asList("301"), tracker.getCityKeys(context));
        assertEquals(1, places.cityList.getAdapter().getCount());
        assertEquals("حذف شهر پیش‌فرض امکان‌پذیز نمی‌باشد.", ShadowToast.getTextOfLatestToast());
        main.clockTimer.cancel(); // its ticks would go on moving the looper clock of the tests after this one
    }

    @Test
    public void placesShowsTheTapsellNativeAdOrTheAlternateWhenItFails() {
        // These settings enable the native ad, and a non-empty zone id lets it load.
        settings.putInt(context, "v2_tapsell_native_7", 1);
        settings.putInt(context, "v2_tapsell_activation", 1);
        settings.putString(context, "places_zone_id", "places");
        PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup nativeParent = places.findViewById(R.id.ad_parent_native);
        assertEquals(View.VISIBLE, nativeParent.getChildAt(0).getVisibility());
        // While the native ad shows, the alternate container stays empty.
        assertEquals(0, places.dgContainer.getChildCount());

        // An empty zone id makes the native ad fail, so the alternate chosen by setting 2 is added
        // instead.
        settings.putString(context, "places_zone_id", "");
        settings.putInt(context, "alternatead7", 2);
        places = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        nativeParent = places.findViewById(R.id.ad_parent_native);
        assertEquals(View.GONE, nativeParent.getChildAt(0).getVisibility());
        assertEquals(1, places.dgContainer.getChildCount());
    }
}
