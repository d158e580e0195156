/*
 * Treats cancelling a dialog, such as a back press, like pressing its negative button. It forwards
 * to the given click listener with BUTTON_NEGATIVE, passing the stored DialogHost rather than the
 * DialogInterface the framework supplies.
 */
package ad.core;

import android.content.DialogInterface;

import ir.tapsell.sdk.TapsellAdActivity;

public class DialogCancelListener implements DialogInterface.OnCancelListener{
    public final TapsellAdActivity activity;
    public final DialogInterface.OnClickListener clickListener;
    public final DialogHost dialog;

    public DialogCancelListener(TapsellAdActivity activity, DialogInterface.OnClickListener clickListener, DialogHost dialog) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        clickListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
