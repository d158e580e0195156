/*
 * Holds a three-state flag, with null meaning absent, and saves it as "1" or "0"; nothing is
 * written while it is null.
 */
package app.brabevik;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBooleanValue {
    public Boolean value;

    public final void readJson(JSONObject jsonObject, String key) {
        value = null;
        if (!jsonObject.isNull(key))
            value = parseBoolean(jsonObject.optString(key));
    }

    public final void writeJson(JSONObject jsonObject, String key) throws JSONException {
        if (value == null)
            return;
        jsonObject.put(key, value ? "1" : "0");
    }

    public static Boolean parseBoolean(String item) {
        try {
            // "1" or "true" in any letter case reads as true; any other text, including "0", reads
            // as false.
            return "1".equals(item) || Boolean.parseBoolean(item);
        } catch (Exception e) {
            return null;
        }
    }

    public JsonBooleanValue() {
        value = null;
    }
}
