/*
 * Handles the two buttons of the ad's dialog; any other button code falls through the switch and
 * is ignored.
 */
package ad.core;

import android.content.DialogInterface;

import ir.tapsell.sdk.TapsellAdActivity;

public class DialogClickListener implements DialogInterface.OnClickListener{
    public final TapsellAdActivity activity;
    public DialogClickListener(TapsellAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Positive resumes playback: the dialog is dismissed, the activity's video restarts
            // and immersive mode is entered again.
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                activity.videoView.start();
                activity.initImmersiveMode();
                break;
            // Negative dismisses, then opens the action web view only when the activity reports
            // its action is a web view.
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                if (activity.actionIsWebView())
                    activity.showActionWebView();
                break;
        }
    }
}
