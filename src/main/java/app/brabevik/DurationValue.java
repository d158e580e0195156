/*
 * Times a single duration in whole seconds and saves the total to JSON as a string. start records
 * the time only when not already running, stop folds the elapsed seconds into total, and writeJson
 * includes a running interval without stopping it.
 */
package app.brabevik;

import org.json.JSONException;
import org.json.JSONObject;

public class DurationValue {
    public long startTime;
    public long total;

    public final void start() {
        if (isRunning()) 
            return;
        startTime = TrafficUtil.currentTime();
    }

    public final void stop() {
        if (isRunning()) 
            total += elapsed();
        startTime = -1;
    }

    public final boolean isRunning() {
        return (startTime > 0);
    }

    public final void readJson(JSONObject jsonObject, String key) {
        total = 0;
        startTime = -1;
        // Text that fails to parse sets total to Integer.MAX_VALUE through parseLong, not to zero.
        if (!jsonObject.isNull(key)) {
            total = parseLong(jsonObject.optString(key));
        }
    }

    public final void writeJson(JSONObject jsonObject, String key) throws JSONException {
        // Writes nothing while total is zero or less and no interval is running.
        if ((total <= 0) && !isRunning())
            return;
        long realDuration = isRunning() ? (total + elapsed()) : total;
        jsonObject.put(key, String.valueOf(realDuration));
    }

    public final long elapsed() {
        return (isRunning() ? TrafficUtil.toSeconds(TrafficUtil.currentTime() - startTime) : 0);
    }

    public static long parseLong(String item) {
        try {
            return Long.parseLong(item);
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    public DurationValue() {
        this.startTime = -1;
        this.total = 0;
    }
}
