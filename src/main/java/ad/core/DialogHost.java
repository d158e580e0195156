/*
 * A Dialog that keeps the click listener given at construction. The static getter lets other code
 * reach that listener to report button clicks.
 */
package ad.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The video ad screen's confirm dialog; its buttons report to one click listener.
 */
public class DialogHost extends Dialog {
    private final DialogInterface.OnClickListener clickListener;

    public DialogHost(Context context, DialogInterface.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    public static DialogInterface.OnClickListener getClickListener(DialogHost dialog) {
        return dialog.clickListener;
    }
}
