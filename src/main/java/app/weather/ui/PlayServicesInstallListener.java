package app.weather.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Install" button of the Google Play services dialog: opens the services' store page.
 */
public class PlayServicesInstallListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public PlayServicesInstallListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
