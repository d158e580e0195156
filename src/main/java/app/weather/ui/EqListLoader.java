/*
 * Turns the stored JSON strings of forecasts, air quality, earthquakes and routes into lists and
 * items for the screens. Every public parser takes the raw string, parses it afresh and catches
 * JSONException, returning whatever it had collected so far, so a malformed reply yields a short
 * or empty list rather than an exception. Forecast lookups go through find, which puts each
 * entry's epoch-second time into a calendar in the forecast's own zone and matches one field;
 * details and parseValues build on it. text maps missing and JSON-null values to null and
 * everything else to strings.
 */
package app.weather.ui;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Parsers of the app server's JSON replies (as the app stores them after decodeResponse).
 * <p>
 * Forecast: the weather reply to "cityid=a,b" is an array with one forecast object per id, in the
 * order asked; the time machine's reply is one forecast object.
 * <pre>
 * {"timezone": "Asia/Tehran",
 *  "currently": {"time": 1718000000, "temperature": 86.2, "windSpeed": 6.1, "humidity": 0.21,
 *                "icon": "clear-day", "precipProbability": 0.1, "precipType": "rain", "cloudCover": 0.3},
 *  "hourly": [{"time": 1717999200, "temperature": 85.1, "icon": "clear-day",
 *              "precipProbability": 0.1, "windSpeed": 5.8, "humidity": 0.22}, ...],
 *  "daily":  [{"time": 1717965000, "temperatureMax": 95.0, "temperatureMin": 70.3, "icon": "clear-day",
 *              "precipProbability": 0.1, "windSpeed": 7.2, "humidity": 0.2}, ...]}
 * </pre>
 * Times are epoch seconds (the start of the hour or day), temperatures °F, wind speeds mph;
 * humidity, precipProbability and cloudCover are fractions. "hourly" holds at least 12 hours from
 * the current one, "daily" at least 7 days from today; hours and days are matched in the object's
 * time zone. Icons: clear-day, clear-night, partly-cloudy-day, partly-cloudy-night, cloudy, rain,
 * snow, sleet, wind, fog.
 * <p>
 * Air quality: {"cities": [{"name", "temperature", "lat", "lng",
 * "stations": [{"id", "name", "aqi" (integer), "latitude", "longitude"}]}]}.
 * <p>
 * Earthquakes: [{"id", "magnitude", "location", "state", "date" ("yyyy/MM/dd"), "time" ("HH:mm"),
 * "latitude", "longitude", "depth"}].
 * <p>
 * Road route: {"title", "subtitle", "steps": [{"title", "name", "code", "region", "description",
 * "temperature", "windSpeed", "humidity", "icon", "lat", "lng"}]}.
 */
public class EqListLoader {

    /** The time zone of a city's stored forecast, else the one last saved in the settings. */
    public String getTimeZone(Context context, String cityId) {
        // The stored forecast string for this city id is read first; a null result skips straight
        // to the settings.
        String json = new ActivityTracker().readKey(context, cityId);
        try {
            if (json != null) {
                // getString throws when timezone is absent, and the catch falls through to the
                // settings value as well.
                return new JSONObject(json).getString("timezone");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new AppSettings().getTimeZoneId(context);
    }

    /** The current temperature, wind speed and humidity. */
    public ArrayList<String> parseNames(Context context, String json) {
        ArrayList<String> values = new ArrayList<>();
        try {
            // Values come in the order temperature, wind speed, humidity; a missing key adds null
            // rather than shortening the list, while a missing currently object yields an empty
            // list.
            JSONObject now = new JSONObject(json).getJSONObject("currently");
            values.add(text(now, "temperature"));
            values.add(text(now, "windSpeed"));
            values.add(text(now, "humidity"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return values;
    }

    /** Rain probability, wind speed, humidity and icon of the first forecast hour at this hour of day (0-23). */
    public ArrayList<String> parseNamesPage(Context context, String json, int hour) {
        // Hour 15 picks the first hourly entry timed 15:00-15:59 in the forecast's zone; an hour
        // already past today matches tomorrow's entry if the data reach it, else the result is
        // empty.
        return details(json, "hourly", Calendar.HOUR_OF_DAY, hour);
    }

    /** Rain probability, wind speed, humidity and icon of the forecast day with this day of month. */
    public ArrayList<String> parseNamesRange(Context context, String json, int dayOfMonth) {
        // Only the day of month is compared, so with daily data starting today, today's number
        // picks today; a number not in the list gives an empty result.
        return details(json, "daily", Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    /** High, low and icon of seven days from the one with this day of month (today): 21 values. */
    public ArrayList<String> parseValues(Context context, String json, int dayOfMonth) {
        ArrayList<String> values = new ArrayList<>();
        try {
            JSONObject forecast = new JSONObject(json);
            JSONArray days = forecast.getJSONArray("daily");
            int first = find(forecast, days, Calendar.DAY_OF_MONTH, dayOfMonth);
            // The loop stops after seven days or at the array's end; a first of -1 fails i >= 0 at
            // once and gives an empty list. With first 0 and seven days there are 21 values,
            // ordered max, min, icon per day.
            for (int i = first; i >= 0 && i < days.length() && i < first + 7; i++) {
                JSONObject day = days.getJSONObject(i);
                values.add(text(day, "temperatureMax"));
                values.add(text(day, "temperatureMin"));
                values.add(text(day, "icon"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return values;
    }

    /** The forecast hours from the first one at this hour of day (0-23) on. */
    public ArrayList<ForecastItem> parseItems(Context context, String json, int hour) {
        ArrayList<ForecastItem> items = new ArrayList<>();
        try {
            JSONObject forecast = new JSONObject(json);
            JSONArray hours = forecast.getJSONArray("hourly");
            int first = find(forecast, hours, Calendar.HOUR_OF_DAY, hour);
            // Every hour from the match to the end of the array is returned, not a fixed count; a
            // first of -1 returns none.
            for (int i = first; i >= 0 && i < hours.length(); i++) {
                ForecastItem item = new ForecastItem();
                // time stays the epoch-second text, e.g. "1717999200".
                item.time = text(hours.getJSONObject(i), "time");
                item.temperature = text(hours.getJSONObject(i), "temperature");
                item.icon = text(hours.getJSONObject(i), "icon");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /** A value of the forecast's "currently" object, null if it has none. */
    public String extractField(Context context, String json, String key) {
        try {
            // null comes back both when the key is absent or JSON null and when parsing fails, so
            // callers cannot tell these cases apart.
            return text(new JSONObject(json).getJSONObject("currently"), key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The names of the cities of the air-quality reply. */
    public ArrayList<String> loadCities(Context context, String json) {
        ArrayList<String> names = new ArrayList<>();
        try {
            JSONArray cities = new JSONObject(json).getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                // A city without a name throws, which ends the loop and returns the names
                // collected before it.
                names.add(cities.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return names;
    }

    /** The stations of the named city, each with the city's temperature and centre. */
    public ArrayList<AirItem> loadAirItems(Context context, String json, String cityName) {
        ArrayList<AirItem> items = new ArrayList<>();
        try {
            JSONArray cities = new JSONObject(json).getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.getJSONObject(i);
                // Cities are matched by exact, case-sensitive name; if several share the name, all
                // their stations are added.
                if (!city.getString("name").equals(cityName)) {
                    continue;
                }
                JSONArray stations = city.getJSONArray("stations");
                for (int s = 0; s < stations.length(); s++) {
                    AirItem item = new AirItem();
                    item.id = text(stations.getJSONObject(s), "id");
                    item.name = text(stations.getJSONObject(s), "name");
                    item.aqi = text(stations.getJSONObject(s), "aqi");
                    // Each station repeats its city's temperature, and infoOne and infoTwo carry
                    // the city's lat and lng, not the station's own coordinates.
                    item.temperature = text(city, "temperature");
                    item.infoOne = text(city, "lat");
                    item.infoTwo = text(city, "lng");
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /** Every station of the air-quality reply. */
    public ArrayList<StationInfo> parseStations(Context context, String json) {
        ArrayList<StationInfo> stations = new ArrayList<>();
        try {
            JSONArray cities = new JSONObject(json).getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                JSONArray cityStations = cities.getJSONObject(i).getJSONArray("stations");
                // Stations of all cities are flattened into one list in reply order; no city
                // values are copied onto them.
                for (int s = 0; s < cityStations.length(); s++) {
                    StationInfo station = new StationInfo();
                    station.name = text(cityStations.getJSONObject(s), "name");
                    station.latitude = text(cityStations.getJSONObject(s), "latitude");
                    station.longitude = text(cityStations.getJSONObject(s), "longitude");
                    station.aqi = text(cityStations.getJSONObject(s), "aqi");
                    stations.add(station);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stations;
    }

    /** The earthquakes of the list reply. */
    public ArrayList<EqItem> loadItems(Context context, String json) {
        ArrayList<EqItem> items = new ArrayList<>();
        try {
            // This reply is a top-level array, unlike the objects the other parsers read.
            JSONArray quakes = new JSONArray(json);
            for (int i = 0; i < quakes.length(); i++) {
                JSONObject quake = quakes.getJSONObject(i);
                EqItem item = new EqItem();
                item.id = text(quake, "id");
                // getDouble throws on a missing or non-numeric magnitude; the catch sits outside
                // the loop, so that quake and every later one are dropped.
                item.uvIndex = quake.getDouble("magnitude");
                item.label = text(quake, "location");
                item.region = text(quake, "state");
                item.dateString = text(quake, "date");
                item.hours = text(quake, "time");
                item.latitude = text(quake, "latitude");
                item.longitude = text(quake, "longitude");
                item.depth = text(quake, "depth");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /** The route's header (title, subtitle) followed by its places. */
    public ArrayList<RouteItem> parseRoutes(Context context, String json) {
        ArrayList<RouteItem> items = new ArrayList<>();
        try {
            JSONObject route = new JSONObject(json);
            // When the reply parses, item 0 is a header carrying only title and subtitle, and the
            // places start at index 1.
            RouteItem header = new RouteItem();
            header.title = text(route, "title");
            header.subtitle = text(route, "subtitle");
            items.add(header);
            // A missing steps array leaves only the header in the list.
            JSONArray steps = route.getJSONArray("steps");
            for (int i = 0; i < steps.length(); i++) {
                JSONObject step = steps.getJSONObject(i);
                RouteItem item = new RouteItem();
                item.title = text(step, "title");
                item.name = text(step, "name");
                item.code = text(step, "code");
                item.region = text(step, "region");
                item.description = text(step, "description");
                item.temperature = text(step, "temperature");
                item.windSpeed = text(step, "windSpeed");
                item.humidity = text(step, "humidity");
                item.icon = text(step, "icon");
                item.lat = text(step, "lat");
                item.lng = text(step, "lng");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Shared body of parseNamesPage and parseNamesRange: four values in the order precipitation
     * probability, wind speed, humidity, icon, or an empty list when no entry matches or parsing
     * fails.
     */
    private ArrayList<String> details(String json, String list, int field, int value) {
        ArrayList<String> values = new ArrayList<>();
        try {
            JSONObject forecast = new JSONObject(json);
            JSONArray entries = forecast.getJSONArray(list);
            int index = find(forecast, entries, field, value);
            if (index >= 0) {
                JSONObject entry = entries.getJSONObject(index);
                values.add(text(entry, "precipProbability"));
                values.add(text(entry, "windSpeed"));
                values.add(text(entry, "humidity"));
                values.add(text(entry, "icon"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return values;
    }

    /** The index of the first entry whose time has this calendar field value in the forecast's zone, or -1. */
    private int find(JSONObject forecast, JSONArray entries, int field, int value) throws JSONException {
        // The zone is read on every call; TimeZone.getTimeZone falls back to GMT for an unknown
        // id, so a bad zone shifts the matches rather than failing.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(forecast.getString("timezone")));
        for (int i = 0; i < entries.length(); i++) {
            // Epoch seconds become milliseconds in long arithmetic, e.g. 1717999200 gives
            // 1717999200000. The first match wins, so a repeated hour resolves to the earlier
            // entry.
            calendar.setTimeInMillis(entries.getJSONObject(i).getLong("time") * 1000L);
            if (calendar.get(field) == value) {
                return i;
            }
        }
        return -1;
    }

    private static String text(JSONObject object, String key) {
        // isNull is true for absent keys and JSON null, and both map to Java null; optString turns
        // numbers into text, e.g. 86.2 gives "86.2".
        return object.isNull(key) ? null : object.optString(key);
    }
}
