/*
 * Dialog button listener that dismisses the AlertDialog stored at construction.
 */
package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.MarketActivity;

import androidx.appcompat.app.AlertDialog;

public class MarketDismissListener implements DialogInterface.OnClickListener {
    public final MarketActivity activity;
    public final AlertDialog dialog;
    public MarketDismissListener(MarketActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The onClick parameter shadows the field, so this.dialog is what selects the stored
        // dialog rather than the one that raised the click.
        this.dialog.dismiss();
    }
}
