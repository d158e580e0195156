/*
 * Checks how EqListLoader slices a forecast JSON by the hour and the day in the forecast's own
 * time zone. forecast() builds 48 hourly and 8 daily entries counted from a zone midnight. Every
 * value in them is a simple function of its index, so each expected result can be traced back to
 * an entry. forecast() also sets the static start that the assertions use.
 */
package app.weather.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EqListLoaderTest {
    Context context = RuntimeEnvironment.getApplication();
    EqListLoader loader = new EqListLoader();

    /** 48 hours and 8 days from 10 June 2024 00:00 in Kabul. */
    static long start;

    static String forecast() throws Exception {
        // Midnight is taken in the same zone that the JSON names, so hour 5 in that zone is
        // exactly start + 5 × 3600 seconds.
        Calendar midnight = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kabul"));
        midnight.clear();
        midnight.set(2024, Calendar.JUNE, 10);
        start = midnight.getTimeInMillis() / 1000;
        JSONArray hourly = new JSONArray();
        for (int i = 0; i < 48; i++) {
            // For hour i the temperature is 60 + i and the precipitation chance is i / 100. Hour 5
            // therefore reads "65" and "0.05".
            hourly.put(new JSONObject().put("time", start + 3600L * i).put("temperature", 60 + i).put("icon", "rain")
                    .put("precipProbability", i / 100.0).put("windSpeed", 5).put("humidity", 0.5));
        }
        JSONArray daily = new JSONArray();
        for (int d = 0; d < 8; d++) {
            // For day d the maximum is 90 + d, the minimum is 70 + d and the precipitation chance
            // is d / 10.
            daily.put(new JSONObject().put("time", start + 86400L * d).put("temperatureMax", 90 + d).put("temperatureMin", 70 + d)
                    .put("icon", "clear-day").put("precipProbability", d / 10.0).put("windSpeed", 7).put("humidity", 0.2));
        }
        return new JSONObject().put("timezone", "Asia/Kabul").put("hourly", hourly).put("daily", daily)
                .put("currently", new JSONObject().put("temperature", 75).put("windSpeed", 6).put("humidity", 0.3)).toString();
    }

    @Test
    public void hoursAndDaysStartAtTheAskedHourAndDayInTheForecastsZone() throws Exception {
        String json = forecast();

        ArrayList<ForecastItem> hours = loader.parseItems(context, json, 5);
        // Asking for hour 5 drops hours 0 to 4, which leaves 48 − 5 = 43 items.
        assertEquals(43, hours.size());
        assertEquals(String.valueOf(start + 5 * 3600), hours.get(0).time);
        assertEquals("65", hours.get(0).temperature);
        assertEquals("0.05", loader.parseNamesPage(context, json, 5).get(0));

        ArrayList<String> week = loader.parseValues(context, json, 11);
        // Day 11 is one day after the start midnight, which leaves days 1 to 7. There are three
        // values per day, so 7 × 3 = 21. Index 0 is the maximum of day 1 (91). Index 19 is the
        // second value of day 7 (70 + 7 = 77).
        assertEquals(21, week.size());
        assertEquals("91", week.get(0));
        assertEquals("77", week.get(19));
        assertEquals("0.1", loader.parseNamesRange(context, json, 11).get(0));
        // parseNames reads the "currently" block, whose temperature is 75.
        assertEquals("75", loader.parseNames(context, json).get(0));
    }

    @Test
    public void theTimeZoneComesFromTheCitysStoredForecast() throws Exception {
        new ActivityTracker().update(context);
        new ActivityTracker().saveCityWeather(context, "101", forecast());

        // The zone is read from the weather stored for city 101. City 102 has nothing stored, so
        // the expected answer is the fallback zone.
        assertEquals("Asia/Kabul", loader.getTimeZone(context, "101"));
        assertEquals("Asia/Tehran", loader.getTimeZone(context, "102"));
    }
}
