/*
 * Sends one batch of queued samples and reports the outcome on the thread that created the task.
 * The constructor starts the worker at once, so building the object is the whole call. A subclass
 * supplies onSuccess and onFailure, and exactly one of them runs per task.
 */
package telephony.cell;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import lib.log.Logger;

/**
 * One upload of queued samples: a POST of {"token": ..., "samples": [...]} to config.url on a
 * worker thread, started at construction. onSuccess() (a 2xx answer) or onFailure() then runs on
 * the constructing thread's Looper.
 */
public abstract class NeighbourTask implements Runnable {
    public final MonitorConfig config;
    public final ArrayList<Sample> samples;
    /**
     * Created during construction, so it binds to the constructing thread's Looper. Constructing
     * on a thread without a Looper throws.
     */
    public final Handler handler = new Handler();

    public NeighbourTask(MonitorConfig config, ArrayList<Sample> samples) {
        this.config = config;
        this.samples = samples;
        new Thread(this).start();
    }

    public abstract void onSuccess();

    public abstract void onFailure();

    @Override
    public final void run() {
        boolean sent = false;
        try {
            JSONArray array = new JSONArray();
            for (Sample sample : samples) {
                // Each stored string is parsed back into an object, so samples nest in the body as
                // JSON rather than quoted strings. One unparsable sample sends the whole batch to
                // onFailure.
                array.put(new JSONObject(sample.json));
            }
            byte[] body = new JSONObject().put("token", config.token).put("samples", array).toString().getBytes("UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(config.url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Any 2xx status counts; for example, 204 / 100 is 2. A 4xx or 5xx answer gives false
            // without an exception.
            sent = connection.getResponseCode() / 100 == 2;
            connection.disconnect();
        } catch (Exception e) {
            // Network, timeout and JSON errors all end here and leave sent false.
            Logger.error("Upload failed: %s", e.getMessage());
        }
        final boolean success = sent;
        // Posting back keeps both callbacks off the worker thread, so they can touch state owned
        // by the creating thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    onSuccess();
                } else {
                    onFailure();
                }
            }
        });
    }
}
