/*
 * Opens an about dialog when the entry's animation ends, using the activity held by the
 * AboutAnimatedClickListener owner.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.view.animation.Animation;

import androidx.appcompat.app.AlertDialog;

/**
 * After the "about us" entry's animation: a dialog with the app's name and version.
 */
public class AboutAnimationListener implements Animation.AnimationListener {
    public final AboutAnimatedClickListener owner;

    public AboutAnimationListener(AboutAnimatedClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        String version = "";
        try {
            // If the lookup fails, version stays "", so the message shows the label followed by a
            // trailing space.
            version = owner.activity.getPackageManager().getPackageInfo(owner.activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog dialog = new AlertDialog.Builder(owner.activity).create();
        dialog.setTitle("درباره ما");
        // The label comes from the application info, so it follows the app's own localized name.
        dialog.setMessage(owner.activity.getApplicationInfo().loadLabel(owner.activity.getPackageManager()) + " " + version);
        dialog.setIcon(android.R.drawable.ic_menu_info_details);
        // The listener gets this instance, giving it access to owner.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new EmptyDialogListener(this));
        dialog.show();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
