/*
 * Click handler for a row button in a FontListAdapter list that asks for confirmation before
 * acting. It loads the exit_to_left animation up front and passes it with itself to
 * AnimatedDialogClickListener on the positive button. The negative button gets
 * AnimatedDialogNoOpListener. The formatter, position and view fields are held for those
 * listeners, which receive this object.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.weatherclock.R;

public class RowButtonClickListener implements View.OnClickListener {
    public final FontListAdapter holder;
    public final ActivityTracker formatter;
    public final int position;
    public final View view;

    public RowButtonClickListener(FontListAdapter holder, ActivityTracker formatter, int position, View view) {
        this.holder = holder;
        this.formatter = formatter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        // The animation is only loaded here; any start of it happens in the positive button's
        // listener.
        Animation anim = AnimationUtils.loadAnimation(holder.context, R.anim.exit_to_left);

        final AlertDialog dialog = new AlertDialog.Builder(holder.context).create();

        dialog.setMessage("آیا مطمئن هستید؟");
        dialog.setIcon(android.R.drawable.ic_menu_delete);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, " بلی ", new AnimatedDialogClickListener(this, anim));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new AnimatedDialogNoOpListener(this));
        dialog.show();

        // Styling runs after show() so the message and button views exist. When any of the three
        // lookups returns null, the dialog keeps its default fonts and sizes.
        Typeface tf = Typeface.createFromAsset(holder.context.getAssets(), "yekan.ttf");
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        TextView btn1 = (TextView) dialog.findViewById(android.R.id.button1);
        TextView btn2 = (TextView) dialog.findViewById(android.R.id.button2);

        if (textView != null && btn1 != null && btn2 != null) {
            textView.setTypeface(tf);
            btn1.setTypeface(tf);
            btn2.setTypeface(tf);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.parseColor("#565656"));

            btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }
}
