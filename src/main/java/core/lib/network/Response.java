/*
 * Pairs a success flag with one keyed value. The map holds only the key given at construction, so
 * get returns null for any other key.
 */
package core.lib.network;

import java.util.HashMap;
import java.util.Map;

/**
 * The result of an SDK request: on success the body under "Body", on failure the reason under "Cause".
 */
public class Response<T> {
    private final boolean successful;
    private final Map<String, T> values = new HashMap<>();

    public Response(boolean successful, String key, T value) {
        this.successful = successful;
        values.put(key, value);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T get(String key) {
        return values.get(key);
    }
}
