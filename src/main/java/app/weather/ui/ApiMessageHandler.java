/*
 * Receives messages on this handler's thread and passes the string form of the message object to
 * the service's handleResponse.
 */
package app.weather.ui;

import android.os.Handler;
import android.os.Message;

import com.app.weatherclock.apiService;

/**
 * Handler for receiving API response messages from the background thread.
 * Passes non-empty payloads to the service for processing.
 */
public class ApiMessageHandler extends Handler {

    public final apiService service;

    public ApiMessageHandler(apiService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null object, or one whose string form is "null" or empty, is dropped, so the service
        // only gets non-empty text.
        if (msg.obj == null || String.valueOf(msg.obj) == null || String.valueOf(msg.obj).equals("null") || String.valueOf(msg.obj).equals("")) {
            return;
        }
        if (String.valueOf(msg.obj) != null) {
            service.handleResponse(String.valueOf(msg.obj));
        }
    }
}
