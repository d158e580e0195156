package app.brabevik;

import org.json.JSONException;
import org.json.JSONObject;

public class NullableIntValue {
    public Integer value;

    /**
     * Any non-null key makes value non-null; unparsable text is stored as Integer.MAX_VALUE, since
     * add is not used here.
     */
    public final void readJson(JSONObject jsonObject, String key) {
        value = null;
        if (!jsonObject.isNull(key)) {
            int valueInteger = parseKey(jsonObject.optString(key));
            value = Integer.valueOf(valueInteger);
        }
    }
    
    public final boolean isEmpty() {
        return (value == null);
    }

    public final void writeJson(JSONObject jsonObject, String key) throws JSONException {
        if (isEmpty())
            return;
        String valueString = keyToString(value);
        jsonObject.put(key, valueString);
    }

    /**
     * Never resets value to null; only reset() does.
     */
    public final void add(int item) {
        // Integer.MAX_VALUE marks an invalid value
        if (item == Integer.MAX_VALUE)
            return;
        
        value = Integer.valueOf(item);
    }
    
    public final void reset() {
        value = null;
    }

    public int parseKey(String keyString) {
        try {
            return Integer.parseInt(keyString);
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    public String keyToString(int key) {
        return Integer.toString(key);
    }

    public NullableIntValue() {
        this.value = null;
    }
}
