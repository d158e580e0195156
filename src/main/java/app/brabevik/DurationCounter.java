/*
 * Tracks how many whole seconds each integer key has been current, timing at most one key at a
 * time, and saves the totals to a JSON object and loads them back. add(key) switches the running
 * key and folds the previous key's elapsed time into its total; reset stops timing; writeJson
 * includes the running key's live time without stopping it. toKey, isValidKey, parseKey and
 * keyToString are overridable hooks, and a multiplier other than 1 lets fractional keys be stored
 * as scaled integers. Integer.MAX_VALUE marks an invalid key throughout.
 */
package app.brabevik;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DurationCounter {
    /**
     * -1 means not running; isRunning treats any value above zero as running.
     */
    public long startTime = -1;
    public int currentKey;
    public final HashMap<Integer, Long> durations;
    /**
     * Scale for fractional JSON keys: with 10, the key "2.5" parses to 25, and 25 writes back as
     * "2.5".
     */
    public int multiplier;

    /**
     * Takes milliseconds and rounds them up through TrafficUtil.toSeconds, so even a duration of 0
     * adds 1 second.
     */
    public final void add(int key, long duration) {
        if (!isValidKey(key))
            return;
        key = toKey(key);
        if (!durations.containsKey(key))
            durations.put(key, TrafficUtil.toSeconds(duration));
        else
            durations.put(key, durations.get(key) + TrafficUtil.toSeconds(duration));
    }
    
    public final boolean isRunning() {
        return (startTime > 0);
    }

    /**
     * Replaces all totals and stops timing; stored values are taken as seconds, and entries whose
     * key fails to parse are dropped.
     */
    public final void readJson(JSONObject jsonObject, String key) {
        durations.clear();
        startTime = -1;
        JSONObject jsonDurations = jsonObject.optJSONObject(key);
        if (jsonDurations == null)
            return;
        Iterator<String> keys = jsonDurations.keys();
        while (keys.hasNext()) {
            String keyString = keys.next();
            int item = parseKey(keyString);
            long duration = jsonDurations.optLong(keyString, 0);
            if (isValidKey(item))
                durations.put(item, duration);
        }
    }

    public final void add(int key) {
        if (!isValidKey(key)) {
            // An invalid key stops the current timing rather than being ignored.
            reset();
            return;
        }

        key = toKey(key);

        if (isRunning()) {
            // Adding the key that is already running keeps its original start time.
            if (currentKey == key)
                return;
            reset();
        }

        if (!durations.containsKey(key))
            durations.put(key, 0L);
        currentKey = key;
        startTime = TrafficUtil.currentTime();
    }

    /**
     * Folds the running key's elapsed seconds into its total; the entry is sure to exist because
     * add puts it before timing starts.
     */
    public final void reset() {
        if (isRunning())
            durations.put(currentKey, durations.get(currentKey) + elapsed());
        startTime = -1;
    }

    public final void writeJson(JSONObject jsonObject, String key) throws JSONException {
        if (durations.isEmpty() && !isRunning())
            return;
        JSONObject newJsonDurations = new JSONObject();
        Long realDuration;
        Integer item;
        String keyString, valueString;
        
        for (Map.Entry<Integer, Long> entry : durations.entrySet()) {
            item = entry.getKey();
            realDuration = entry.getValue();
            // The running key's elapsed seconds go only into the written copy, so the stored total
            // and the start time stay as they are.
            if (isRunning() && (item == currentKey)) {
                realDuration += elapsed();
            }
            
            keyString = keyToString(item);
            valueString = realDuration.toString();
            
            if (keyString != null && !keyString.isEmpty())
                newJsonDurations.put(keyString, valueString);
        }

        jsonObject.put(key, newJsonDurations);
    }

    public int toKey(int value) {
        return value;
    }

    public boolean isValidKey(int value) {
        return (value != Integer.MAX_VALUE);
    }

    /**
     * Elapsed time is rounded up to whole seconds with a minimum of 1: 1500 ms gives 2.
     */
    public final long elapsed() {
        return (isRunning() ? TrafficUtil.toSeconds(TrafficUtil.currentTime() - startTime) : 0);
    }

    public int parseKey(String keyString) {
        int item;
        try {
            if (multiplier == 1)
                item = Integer.parseInt(keyString);
            else
                item = (int)(Float.parseFloat(keyString) * multiplier);
        } catch (Exception e) {
            item = Integer.MAX_VALUE;
        }
        return item;
    }

    public String keyToString(int key) {
        if (multiplier == 1)
            return Integer.toString(key);
        else {
            return Float.toString((float)key / multiplier);
        }
    }
    
    public DurationCounter() {
        durations = new HashMap<>();
        multiplier = 1;
    }
}
