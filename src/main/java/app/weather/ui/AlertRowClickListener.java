/*
 * Handles a click on one row of ItemListAdapter's list by asking, in a Persian dialog, whether
 * earthquake alerts for that row's province should be turned on or off. flags[0] picks the dialog:
 * false offers enabling, with AlertEnableClickListener and AlertDismissListener on its buttons;
 * true offers disabling, with AlertToggleListener and DialogClickListener. Each button listener
 * receives this object and reaches the adapter, flags, row index and icon through its public
 * fields. Once shown, the dialog's message and buttons are restyled with the yekan font.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.weatherclock.Havashenas;

public class AlertRowClickListener implements View.OnClickListener {

    public final ItemListAdapter owner;
    /**
     * Array whose first element holds the row's current alert state. Because the array is shared,
     * a listener holding this object sees any in-place change to that element.
     */
    public final Boolean[] flags;
    /**
     * Row position; it is not read here and is only carried for the dialog listeners that receive
     * this object.
     */
    public final int index;
    /**
     * Row icon, likewise only stored here for the dialog listeners.
     */
    public final ImageView icon;

    public AlertRowClickListener(ItemListAdapter owner, Boolean[] flags, int index, ImageView icon) {
        this.owner = owner;
        this.flags = flags;
        this.index = index;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // Every click resets the shared foreground counter, as the other listeners in this package
        // do.
        Havashenas.foregroundCount = 0;
        Havashenas.getInstance().sendEvent("Eq_Activity", "Row Clicked", "");
        // flags[0] is unboxed here, so it must not be null. False means alerts are currently off
        // for this row, so the enable dialog is shown.
        if (!flags[0]){
            androidx.appcompat.app.AlertDialog dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(owner.context).create();
            dialogBuilder.setMessage("آیا می‌خواهید در زمان وقوع زلزله در این استان پیام هشدار دریافت نمایید؟ در صورت تمایل پیشنهاد می‌شود استانهای همجوار را نیز جهت دریافت اطلاعات بهتر فعال نمایید.");
            dialogBuilder.setIcon(android.R.drawable.ic_menu_info_details);
            dialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, " بله می‌خوام ", new AlertEnableClickListener(this));
            dialogBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new AlertDismissListener(this));
            dialogBuilder.show();
            // Styling comes after show() because an AlertDialog's message and button views exist
            // only once its content is created. Before that, findViewById returns null. The font
            // is loaded from assets again on each click.
            Typeface wr1 = Typeface.createFromAsset(owner.context.getAssets(), "yekan.ttf");
            TextView messageContent = (TextView) dialogBuilder.findViewById(android.R.id.message);
            TextView positiveButtonText = (TextView)dialogBuilder.findViewById(android.R.id.button1);
            TextView negativeButtonText = (TextView)dialogBuilder.findViewById(android.R.id.button2);
            // button1 and button2 are the positive and negative buttons. If any of the three views
            // is missing, none is restyled and the dialog keeps its default look.
            if ((messageContent != null) && (positiveButtonText != null) && (negativeButtonText != null)) {
                messageContent.setTypeface(wr1);
                positiveButtonText.setTypeface(wr1);
                negativeButtonText.setTypeface(wr1);
                messageContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                messageContent.setTextColor(Color.parseColor("#565656"));
                positiveButtonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                negativeButtonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }

        } else {
            // Same sequence for the disable dialog, but with a warning icon and the disable and
            // cancel listeners.
            androidx.appcompat.app.AlertDialog dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(owner.context).create();
            dialogBuilder.setMessage("آیا می‌خواهید دریافت هشدار زلزله را برای این مکان غیر فعال کنید؟ پیشنهاد می‌شود استان محل سکونت خود، و استانهای مجاور خود را برای امنیت بیشتر فعال نگه دارید");
            dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
            dialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, " غیرفعال کن ", new AlertToggleListener(this));
            dialogBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new DialogClickListener(this));
            dialogBuilder.show();
            Typeface wr1 = Typeface.createFromAsset(owner.context.getAssets(), "yekan.ttf");
            TextView messageContent = (TextView) dialogBuilder.findViewById(android.R.id.message);
            TextView positiveButtonText = (TextView)dialogBuilder.findViewById(android.R.id.button1);
            TextView negativeButtonText = (TextView)dialogBuilder.findViewById(android.R.id.button2);
            if ((messageContent != null) && (positiveButtonText != null) && (negativeButtonText != null)) {
                messageContent.setTypeface(wr1);
                positiveButtonText.setTypeface(wr1);
                negativeButtonText.setTypeface(wr1);
                messageContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                messageContent.setTextColor(Color.parseColor("#565656"));
                positiveButtonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                negativeButtonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }

        }
    }
}
