/*
 * A dialog button handler that sends the user to the maps app's store listing through a market:
 * URI.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * " الان نصب کن " of the maps prompt: opens the store page of the maps app that the route rows
 * open places in.
 */
public class InstallMapsClickListener implements DialogInterface.OnClickListener {
    public final RouteView owner;

    public InstallMapsClickListener(RouteView routeView) {
        owner = routeView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no app to handle market: links, startActivity throws. The exception is printed and
        // the click otherwise does nothing.
        try {
            owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
