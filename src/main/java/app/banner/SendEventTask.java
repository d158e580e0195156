/*
 * Sends one request for key through the SDK initializer, ignoring both the success result and any
 * exception thrown.
 */
package app.banner;

import ir.talriza.client.reborn.EventReporter;
import ir.talriza.client.reborn.SdkInitializer;

public class SendEventTask implements Runnable {

    public final EventReporter owner;
    public final String key;


    public SendEventTask(EventReporter owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            SdkInitializer.getInstance().request(key).isSuccessful();
        } catch (Exception ignored) {
        }
    }
}
