/*
 * Delivers an intent's result data to the ad's web view by running Intents.onIntentResultProvided
 * with the activity's request id and the escaped result. Any exception is logged as a warning.
 */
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
            // Both arguments sit in single quotes, so the request id reaches the page as a string;
            // the ENGLISH locale keeps its digits ASCII.
            view.runJavaScriptCommand(String.format(Locale.ENGLISH, "Intents.onIntentResultProvided('%d', '%s')", AdadActivity.getRequestId(activity), escapeJs(resultData)));
        } catch (Exception e) {
            AdLogger.logWithException(AdLogger.LogLevel.Warn, "Error running intent: ", e);
        }
    }

    private static String escapeJs(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\'' || c == '"' || c == '\\' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
