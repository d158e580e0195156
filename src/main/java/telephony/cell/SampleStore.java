/*
 * Keeps the queue as one JSON array of strings under the key "samples". Every operation reads the
 * whole array, changes it and writes it back. The methods synchronize on the store, so one
 * thread's read-modify-write cannot interleave with another's.
 */
package telephony.cell;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/** The upload queue, kept in the preferences file of the given name so that it survives restarts. */
public final class SampleStore {
    public final SharedPreferences preferences;

    public SampleStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Takes every queued sample out of the store (samples are not kept per cell). */
    public synchronized ArrayList<Sample> samplesFor(int cellId) {
        ArrayList<Sample> samples = read();
        // Clearing right after reading hands the samples to the caller. If their upload then
        // fails, they are gone from the store unless the caller adds them back.
        write(new ArrayList<Sample>());
        return samples;
    }

    public synchronized void add(Sample sample) {
        ArrayList<Sample> samples = read();
        samples.add(sample);
        write(samples);
    }

    public synchronized long count() {
        return read().size();
    }

    private ArrayList<Sample> read() {
        ArrayList<Sample> samples = new ArrayList<>();
        try {
            // A missing key parses as an empty array, so a fresh store has no samples.
            JSONArray array = new JSONArray(preferences.getString("samples", "[]"));
            for (int i = 0; i < array.length(); i++) {
                samples.add(new Sample(array.getString(i)));
            }
        } catch (JSONException ignored) {
        }
        return samples;
    }

    private void write(ArrayList<Sample> samples) {
        JSONArray array = new JSONArray();
        for (Sample sample : samples) {
            array.put(sample.json);
        }
        // apply() writes to disk in the background, while later reads in this process see the new
        // value at once.
        preferences.edit().putString("samples", array.toString()).apply();
    }
}
