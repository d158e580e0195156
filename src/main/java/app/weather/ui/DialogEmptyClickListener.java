/*
 * Button handler that does nothing; an AlertDialog dismisses itself after any button click, so no
 * body is needed.
 */
package app.weather.ui;

import android.content.DialogInterface;

/**
 * OK button of the data-sources dialog; the dialog closes by itself.
 */
public class DialogEmptyClickListener implements DialogInterface.OnClickListener {
    public final DataSourcesAnimationListener owner;

    public DialogEmptyClickListener(DataSourcesAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
