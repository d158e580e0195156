/*
 * Counts how often each integer key occurs and saves the counts to a JSON object with string
 * values. increment adds one per call, readJson replaces all counts, and parseKey and keyToString
 * are hooks that subclasses override to change the key text. Integer.MAX_VALUE marks an invalid
 * key and is never counted or loaded.
 */
package app.brabevik;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IntCounterMap {
    public final HashMap<Integer, Integer> counts;

    public final void increment(int item) {
        if (!isValidKey(item))
            return;
        if (!counts.containsKey(item)) {
            counts.put(item, 1);
        } else {
            counts.put(item, counts.get(item) + 1);
        }
    }
    
    public final void readJson(JSONObject jsonObject, String key) {
        counts.clear();
        JSONObject jsonCounts = jsonObject.optJSONObject(key);
        if (jsonCounts == null)
            return;
        Iterator<String> keys = jsonCounts.keys();
        while (keys.hasNext()) {
            String keyString = keys.next();
            int item = parseKey(keyString);
            // optInt turns the string values written by writeJson back into numbers, and
            // unreadable values become 0.
            int count = jsonCounts.optInt(keyString, 0);
            if (isValidKey(item))
                counts.put(item, count);
        }
    }

    public final void writeJson(JSONObject jsonObject, String key) throws JSONException {
        String keyString, valueString;
        
        // An empty map writes no key at all, so readJson later finds nothing and leaves the map
        // empty.
        if (counts.isEmpty())
            return;
        JSONObject newJsonCounts = new JSONObject();
        
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            Integer item = entry.getKey();
            Integer count = entry.getValue();

            keyString = keyToString(item);
            valueString = count.toString();

            // Keys whose text is null or empty are left out of the output.
            if (keyString != null && !keyString.isEmpty())
                newJsonCounts.put(keyString, valueString);
        }
        
        jsonObject.put(key, newJsonCounts);
    }

    /**
     * Static, so unlike parseKey, a subclass cannot change which keys count as valid.
     */
    public static boolean isValidKey(int item) {
        return (item != Integer.MAX_VALUE);
    }
    
    public int parseKey(String keyString) {
        int item;
        try {
            item = Integer.parseInt(keyString);
        } catch (Exception e) {
            item = Integer.MAX_VALUE;
        }
        return item;
    }
    
    public String keyToString(int key) {
        return Integer.toString(key);
    }

    public IntCounterMap() {
        counts = new HashMap<>();
    }
}
