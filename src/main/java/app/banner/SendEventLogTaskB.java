/*
 * Issues a single SDK initializer request for key, logging the "Cause" entry under the "ADAD" tag
 * on an unsuccessful response and discarding any exception.
 */
package app.banner;

import core.lib.logging.Logger;
import core.lib.network.Response;
import ir.talriza.client.reborn.EventReporter;
import ir.talriza.client.reborn.SdkInitializer;

public class SendEventLogTaskB implements Runnable {

    public final EventReporter owner;
    public final String key;

    public SendEventLogTaskB(EventReporter owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            Response<String> response = SdkInitializer.getInstance().request(key);
            if (!response.isSuccessful()) {
                Logger.error("ADAD", response.get("Cause"));
            }
        } catch (Exception ignored) {
        }
    }
}
