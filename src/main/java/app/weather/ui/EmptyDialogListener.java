/*
 * Dialog button listener with an empty click handler, so pressing its button only closes the
 * dialog. It holds the AboutAnimationListener it was built with.
 */
package app.weather.ui;

import android.content.DialogInterface;

public class EmptyDialogListener implements DialogInterface.OnClickListener {
    public final AboutAnimationListener owner;

    public EmptyDialogListener(AboutAnimationListener animationListener) {
        owner = animationListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
