/*
 * Holds one integer that sums the valid additions and is saved to JSON as a string; the key is
 * left out while the value is unset.
 */
package app.brabevik;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Integer.MAX_VALUE means unset; the first valid add replaces it and later ones add to the
 * sum.
 */
public class IntValue {
    public int value;

    public final void add(int item) {
        if (!isValid(item))
            return;
        value = isUnset() ? item : value + item;
    }
    
    public final void readJson(JSONObject jsonObject, String key) {
        if (!jsonObject.isNull(key)) {
            // Overwrites rather than adds, and text that fails to parse makes the value unset
            // again; a missing or null key leaves the value as it was.
            value = parseInt(jsonObject.optString(key));
        }
    }

    public final void writeJson(JSONObject jsonObject, String key) throws JSONException {
        if (isUnset())
            return;
        String valueString = String.valueOf(value);
        jsonObject.put(key, valueString);
    }

    public final boolean isUnset() {
        return (value == Integer.MAX_VALUE);
    }

    public boolean isValid(int item) {
        return (item != Integer.MAX_VALUE);
    }
    
    public static int parseInt(String item) {
        try {
            return Integer.parseInt(item);
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    public IntValue() {
        this.value = Integer.MAX_VALUE;
    }
}
