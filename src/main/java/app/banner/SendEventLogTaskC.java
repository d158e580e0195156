/*
 * Performs one request for key through the SDK initializer; an unsuccessful response has its
 * "Cause" logged under "ADAD", and exceptions are swallowed.
 */
package app.banner;

import core.lib.logging.Logger;
import core.lib.network.Response;
import ir.talriza.client.reborn.EventReporter;
import ir.talriza.client.reborn.SdkInitializer;

public class SendEventLogTaskC implements Runnable {

    public final EventReporter owner;
    public final String key;

    public SendEventLogTaskC(EventReporter owner, String key) {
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
