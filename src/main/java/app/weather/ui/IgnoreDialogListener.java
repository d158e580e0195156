/*
 * Dialog button listener whose click handler is empty, so its button just closes the dialog. It
 * keeps the RouteView it was given.
 */
package app.weather.ui;

import android.content.DialogInterface;

public class IgnoreDialogListener implements DialogInterface.OnClickListener {
    public final RouteView owner;

    public IgnoreDialogListener(RouteView routeView) {
        owner = routeView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
