/*
 * Starts a VIEW intent for the URL in a new task; it does nothing for null and logs when no app
 * handles the URL.
 */
package ads.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens an ad's click URL in the app that handles it.
 */
public final class UrlOpener {
    public static void open(Context context, String url) {
        if (url == null) {
            return;
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity; exceptions other
            // than ActivityNotFoundException still propagate.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Log.w("Tapsell", "no app opens " + url);
        }
    }
}
