/*
 * Handles a tap on an air-quality station row. It resets Havashenas.foregroundCount, logs a "Row
 * Clicked" analytics event, and shows one of two confirmation dialogs depending on the row's alert
 * state. The enable dialog hands its buttons to AlertEnableListener and
 * AlertNotInterestedListener. The disable dialog uses AirAlertDisableListener and
 * AirAlertCancelListener. Each of these is constructed with this listener. Both dialogs are
 * restyled with the bundled yekan.ttf font after they are shown.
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

import androidx.appcompat.app.AlertDialog;

public class AirRowClickListener implements View.OnClickListener {

    public final AirQualityAdapter adapter;
    /**
     * Alert state for the row, read from element 0 at each tap. Because the array is held by
     * reference, a change made through the same array elsewhere is seen on the next tap.
     */
    public final Boolean[] enabled;
    public final int position;
    public final ImageView icon;

    public AirRowClickListener(AirQualityAdapter owner, Boolean[] enabled, int position, ImageView icon) {

        this.adapter = owner;
        this.enabled = enabled;
        this.position = position;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {

        Havashenas.foregroundCount = 0;
        Havashenas.getInstance().sendEvent("Air_Activity", "Row Clicked", "");
        Typeface font;
        // enabled[0] must hold a non-null Boolean, because it is unboxed here. Exactly one of the
        // two dialogs is built per tap.
        if (!enabled[0]) {

            // Alerts are off for this station: offer to turn them on
            AlertDialog dialog = new AlertDialog.Builder(adapter.context).create();
            dialog.setMessage("آیا می‌خواهید در زمان آلودگی هوای این ایستگاه به صورت ناتیفیکیشن هشدار دریافت کنید؟ این قابلیت رایگان است.");
            dialog.setIcon(android.R.drawable.ic_menu_info_details);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, " بله می‌خوام ", new AlertEnableListener(this));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new AlertNotInterestedListener(this));
            // show() must come before the findViewById calls below. The dialog's message and
            // button views exist only once it has been shown, and an earlier lookup returns null.
            dialog.show();
            font = Typeface.createFromAsset(adapter.context.getAssets(), "yekan.ttf");
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            // button1 and button2 are the framework ids of the positive and negative buttons set
            // above.
            TextView buttonText = (TextView) dialog.findViewById(android.R.id.button1);
            TextView button2Text = (TextView) dialog.findViewById(android.R.id.button2);
            // All three views must be found or none is restyled. If any lookup fails, the dialog
            // keeps the theme's default font and sizes.
            if ((messageText != null) && (buttonText != null) && (button2Text != null)) {

                messageText.setTypeface(font);
                buttonText.setTypeface(font);
                button2Text.setTypeface(font);
                // The message is 16 dip in grey #565656, and both buttons are 14 dip. The disable
                // dialog below uses the same values.
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                messageText.setTextColor(Color.parseColor("#565656"));
                buttonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                button2Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        } else {

            // Alerts are on for this station: offer to turn them off
            AlertDialog dialog = new AlertDialog.Builder(adapter.context).create();
            dialog.setMessage("آیا می‌خواهید دریافت هشدار آلودگی را غیر فعال کنید؟");
            dialog.setIcon(android.R.drawable.ic_dialog_alert);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, " حذف کن ", new AirAlertDisableListener(this));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new AirAlertCancelListener(this));
            // Same order as the enable dialog: it is shown first so its views can be found and
            // restyled.
            dialog.show();
            font = Typeface.createFromAsset(adapter.context.getAssets(), "yekan.ttf");
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            TextView buttonText = (TextView) dialog.findViewById(android.R.id.button1);
            TextView button2Text = (TextView) dialog.findViewById(android.R.id.button2);
            if ((messageText != null) && (buttonText != null) && (button2Text != null)) {

                messageText.setTypeface(font);
                buttonText.setTypeface(font);
                button2Text.setTypeface(font);
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                messageText.setTextColor(Color.parseColor("#565656"));
                buttonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                button2Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
    }
}
