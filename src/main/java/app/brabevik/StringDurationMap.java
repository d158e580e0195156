/*
 * Tracks how many whole seconds each text key has been current, with one key running at a time,
 * and saves the totals to a JSON object. setKey switches the running key and folds the previous
 * key's elapsed time into its total; stop ends timing; writeJson adds the running key's live time
 * to the written value only. A null key is valid and is stored as the text "null".
 */
package app.brabevik;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StringDurationMap {
    public long startTime;
    public String currentKey;
    public final HashMap<String, Long> durations;

    public final void setKey(String key) {
        // An empty key stops timing instead of being ignored.
        if (!isValidKey(key)) {
            stop();
            return;
        }

        // Turns a null key into the text "null", so currentKey is never null when equals is called
        // on it.
        key = String.valueOf(key);

        if (isRunning()) {
            // Setting the key that is already running keeps its original start time.
            if (currentKey.equals(key))
                return;
            stop();
        }

        if (!durations.containsKey(key))
            durations.put(key, 0L);
        currentKey = key;
        startTime = TrafficUtil.currentTime();
    }

    public final void stop() {
        if (isRunning())
            durations.put(currentKey, durations.get(currentKey) + elapsed());
        startTime = -1;
    }

    public final boolean isRunning() {
        return (startTime > 0);
    }

    public final void readJson(JSONObject jsonObject, String key) {
        durations.clear();
        startTime = -1;
        JSONObject jsonDurations = jsonObject.optJSONObject(key);
        if (jsonDurations == null)
            return;
        Iterator<String> keys = jsonDurations.keys();
        while (keys.hasNext()) {
            String item = keys.next();
            String name;
            // "null" in any letter case reads back as the text key "null", as setKey stores it.
            if (item.equalsIgnoreCase("null"))
                name = "null";
            else
                name = item;
            // Values are taken as seconds; optLong turns the string values from writeJson back
            // into numbers, and unreadable ones become 0.
            long duration = jsonDurations.optLong(item, 0);
            if (isValidKey(name))
                durations.put(name, duration);
        }
    }

    public final void writeJson(JSONObject jsonObject, String key) throws JSONException {
        if (durations.isEmpty() && !isRunning())
            return;
        JSONObject newJsonDurations = new JSONObject();
        Long realDuration;
        
        for (Map.Entry<String, Long> entry : durations.entrySet()) {
            String item = entry.getKey();
            realDuration = entry.getValue();
            // The running key's elapsed seconds go only into the written copy; the stored total
            // and the timer are left unchanged.
            if (isRunning() && currentKey.equals(item)) {
                realDuration += elapsed();
            }
            
            String keyString = String.valueOf(item);
            String valueString = realDuration.toString();
            
            if (keyString != null && !keyString.isEmpty())
                newJsonDurations.put(keyString, valueString);
        }

        jsonObject.put(key, newJsonDurations);
    }

    /**
     * Null counts as valid because setKey maps it to "null"; only empty text is invalid.
     */
    public static boolean isValidKey(String key) {
        return (key == null) || !key.isEmpty();
    }

    public final long elapsed() {
        return (isRunning() ? TrafficUtil.toSeconds(TrafficUtil.currentTime() - startTime) : 0);
    }

    public StringDurationMap() {
        startTime = -1;
        durations = new HashMap<>();
        // Matches the text that setKey stores for a null key.
        currentKey = "null";
    }
}
