/*
 * Wraps a command or response map in a JSONObject so it can be sent to the client.
 */
package ad.bridge;

import org.json.JSONObject;

import java.util.Map;

/**
 * Encodes the bridge's command and response maps as JSON.
 */
public final class JsonEncoder {
    public static JSONObject toJson(Map<String, ?> map) {
        return new JSONObject(map);
    }
}
