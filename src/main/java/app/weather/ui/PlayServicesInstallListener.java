/*
 * Dialog button handler that starts an ACTION_VIEW intent for the Google Play Services store page.
 * Android then picks the app that opens it.
 */
package app.weather.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The " نصب کن " (install) button of the Google Play Services dialogs: opens the store page of
 * Google Play Services.
 */
public class PlayServicesInstallListener implements DialogInterface.OnClickListener {
    public final Context context;

    public PlayServicesInstallListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // FLAG_ACTIVITY_NEW_TASK is not set, so the context should be an Activity. If no app can
        // handle the intent, startActivity throws ActivityNotFoundException, and nothing here
        // catches it.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
    }
}
