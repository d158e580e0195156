/*
 * Exercises ActivityTracker's saved-city and purchase bookkeeping against the application's real
 * preferences. Every test calls update(context) before it stores anything. The city test saves two
 * keys, marks one as current through AppSettings, and then checks names, deletion and the
 * remaining keys. The purchase test checks that a submitted purchase stays ready until
 * applyPurchase clears it.
 */
package app.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh tracker. Both
     * trackers share the one Robolectric application.
     */
    Context context = RuntimeEnvironment.getApplication();
    ActivityTracker tracker = new ActivityTracker();

    @Test
    public void savedCitiesTakeThePickerNameAndTheCurrentCityIsNotDeleted() {
        tracker.update(context);
        tracker.saveCityName(context, "101");
        tracker.saveCityName(context, "301");
        // Only 301 gets stored weather, so readKey can later show that deleting a city also drops
        // its weather.
        tracker.saveCityWeather(context, "301", "{}");
        new AppSettings().setCurrentCity(context, "101");

        // The name is not stored by the test: it is expected to come from the city picker's list
        // for key 301.
        assertEquals("شیراز", tracker.getCityName(context, "301"));
        // Deleting the current city is refused with false, and 101 stays in the key list.
        assertFalse(tracker.deleteCity(context, "101"));
        assertTrue(tracker.deleteCity(context, "301"));
        assertEquals(Collections.singletonList("101"), tracker.getCityKeys(context));
        assertNull(tracker.readKey(context, "301"));
    }

    @Test
    public void aSubmittedPurchaseWaitsUntilItIsReported() {
        tracker.update(context);
        tracker.submitPurchase(context, "0912", "a@b.c", "sysad", "0", "order", "token", "", "", "");

        assertTrue(tracker.isReady(context));
        // The list comes back with the email first and the phone second, the reverse of the order
        // in submitPurchase. The remaining seven values keep their order.
        assertEquals(Arrays.asList("a@b.c", "0912", "sysad", "0", "order", "token", "", "", ""), tracker.getPurchaseInfo(context));
        tracker.applyPurchase(context);
        assertFalse(tracker.isReady(context));
    }
}
