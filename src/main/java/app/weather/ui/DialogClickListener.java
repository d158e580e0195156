/*
 * Keeps the AlertRowClickListener that built it, but onClick reads neither that owner nor the
 * dialog or the button index.
 */
package app.weather.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 *
 */
public class DialogClickListener implements DialogInterface.OnClickListener {

    public final AlertRowClickListener owner;

    public DialogClickListener(AlertRowClickListener parent) {
        owner = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { }

}
