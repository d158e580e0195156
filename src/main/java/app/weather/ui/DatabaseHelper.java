/*
 * Stateless JSON readers over the market reply string; callers pass the raw reply every time, so
 * each call parses it anew.
 */
package app.weather.ui;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the market reply: a JSON object whose keys "0", "1", ... hold one product row each (an
 * array of strings) and whose key "expired" holds the SKU to consume.
 */
public class DatabaseHelper {

    /** The number of keys of the reply; 0 when it is not a JSON object. */
    public int getCount(Context context, String json) {
        try {
            // length() counts every key, including expired, so a reply with rows 0-2 plus expired
            // gives 4.
            return new JSONObject(json).length();
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** The strings of the array under key; empty when the key or the reply is missing. */
    public ArrayList<String> getValues(Context context, String json, String key) {
        ArrayList<String> values = new ArrayList<>();
        try {
            // getJSONArray throws when the key is absent or holds a non-array, which leaves values
            // empty.
            JSONArray row = new JSONObject(json).getJSONArray(key);
            for (int i = 0; i < row.length(); i++) {
                // getString turns numbers into text, so a row ["a", 5] yields "a" and "5".
                values.add(row.getString(i));
            }
        } catch (JSONException | NullPointerException e) {
            // Strings added before a failing element stay in the list, so a partly bad row returns
            // its leading strings.
            e.printStackTrace();
        }
        return values;
    }
}
