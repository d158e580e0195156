/*
 * Runs one request for key via the SDK initializer and logs the response's "Cause" under "ADAD" if
 * it fails; any exception thrown is silently swallowed.
 */
package app.banner;

import core.lib.logging.Logger;
import core.lib.network.Response;
import ir.talriza.client.reborn.EventReporter;
import ir.talriza.client.reborn.SdkInitializer;

public class SendEventLogTaskAlt implements Runnable {

    public final EventReporter owner;
    public final String key;

    public SendEventLogTaskAlt(EventReporter owner, String key) {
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
