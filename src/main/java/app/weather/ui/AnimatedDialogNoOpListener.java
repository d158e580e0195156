/*
 * Dialog button listener whose onClick does nothing, so only the dialog's own click handling takes
 * place.
 */
package app.weather.ui;

import android.content.DialogInterface;

/**
 * No-op dialog click listener.
 */
public class AnimatedDialogNoOpListener implements DialogInterface.OnClickListener {
    public final RowButtonClickListener owner;

    public AnimatedDialogNoOpListener(RowButtonClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
