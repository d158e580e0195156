/*
 * Loads stored city and forecast lists. Each loader first reads a key for the given type through
 * ActivityTracker while holding a static lock, then hands that key to a new EqListLoader. The
 * EqListLoader parses names, a page, a range, values or forecast items from it. A null key makes
 * each of these loaders return null instead of a list. The last key read stays in currentKey.
 */
package app.weather.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeatherStore {
    // Serializes reads of the stored data.
    public static Lock lock = new ReentrantLock(false);
    public String currentKey;
    public ArrayList<String> items = new ArrayList<>();
    public ArrayList<String> cityNames = new ArrayList<>();

    public String loadKey(Context context, String prefix) {
        // The lock is static, so key reads from every instance take turns. The finally block
        // releases the lock even when readKey throws.
        WeatherStore.lock.lock();
        try {
            currentKey = new ActivityTracker().readKey(context, prefix);
        } finally {
            WeatherStore.lock.unlock();
        }
        return currentKey;
    }

    /**
     * Returns null when no key is stored for the type, so callers must check the result before
     * using it.
     */
    public ArrayList<String> loadNames(Context context, String type) {
        currentKey = loadKey(context, type);
        if (currentKey != null) {
            return new EqListLoader().parseNames(context, currentKey);
        }
        return null;
    }

    public ArrayList<String> loadNamesPage(Context context, String type, int offset) {
        currentKey = loadKey(context, type);
        if (currentKey != null) {
            return new EqListLoader().parseNamesPage(context, currentKey, offset);
        }
        return null;
    }

    public ArrayList<String> loadNamesRange(Context context, String type, int count) {
        currentKey = loadKey(context, type);
        if (currentKey != null) {
            return new EqListLoader().parseNamesRange(context, currentKey, count);
        }
        return null;
    }

    /**
     * Delegates to WeatherFetcher.addCity. The city click handler passes the
     * latitude-and-longitude key as type and 1 as offset.
     */
    public void saveEntry(Context context, String type, int offset) {
        new WeatherFetcher().addCity(context, type, offset);
    }

    public ArrayList<String> loadValues(Context context, String type, int count) {
        currentKey = loadKey(context, type);
        if (currentKey != null) {
            return new EqListLoader().parseValues(context, currentKey, count);
        }
        return null;
    }

    public ArrayList<ForecastItem> loadItems(Context context, String type, int count) {
        currentKey = loadKey(context, type);
        if (currentKey != null) {
            return new EqListLoader().parseItems(context, currentKey, count);
        }
        return null;
    }

    /**
     * Replaces cityNames with the keys from ActivityTracker and returns that same list object, so
     * the caller and this store hold one list.
     */
    public ArrayList<String> loadCities(Context context) {
        cityNames = new ActivityTracker().getCityKeys(context);
        return cityNames;
    }
}
