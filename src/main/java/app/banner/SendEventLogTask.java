/*
 * Sends one request for key through the SDK initializer and, when the response is not successful,
 * logs its "Cause" value under the "ADAD" tag. Any exception is caught and only prints an empty
 * line.
 */
package app.banner;

import core.lib.logging.Logger;
import core.lib.network.Response;
import ir.talriza.client.reborn.EventReporter;
import ir.talriza.client.reborn.SdkInitializer;

public class SendEventLogTask implements Runnable {

    public final EventReporter owner;
    public final String key;

    public SendEventLogTask(EventReporter owner, String key) {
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
            System.out.println();
        }
    }
}
