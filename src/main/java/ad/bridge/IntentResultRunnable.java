package ad.bridge;

import ir.talriza.client.AdView;
import ir.talriza.client.AdadActivity;

import java.util.Locale;

public class IntentResultRunnable implements Runnable {

    public final AdadActivity activity;
    public final String resultData;
    public final AdView view;

    public IntentResultRunnable(AdadActivity activity, AdView view, String resultData) {
        this.activity = activity;
        this.view = view;
        this.resultData = resultData;
    }

    @Override
    public void run() {
        try {
            view.runJavaScriptCommand(String.format(Locale.ENGLISH, "Intents.onIntentResultProvided('%d', '%s')", AdadActivity.getRequestId(activity), resultData));
        } catch (Exception e) {
            AdLogger.logWithException(AdLogger.LogLevel.Warn, "Error running intent: ", e);
        }
    }
}
