/*
 * Handles the account button on the settings screen. With no stored email it starts
 * RegisterActivity so the user can sign in. Otherwise it shows a confirmation dialog: the negative
 * button goes to SettingsDialogListener and the positive one to SettingsSignOutListener, and both
 * receive this listener.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.weatherclock.RegisterActivity;
import com.app.weatherclock.SettingsActivity;

public class LogoutClickListener implements View.OnClickListener {

        public final SettingsActivity activity;

        public LogoutClickListener(SettingsActivity activity){

            this.activity = activity;

        }

        @Override
        public void onClick(View v) {

            // An empty email string means no account is signed in; the check assumes getEmail
            // returns a non-null string.
            if(this.activity.settings.getEmail(this.activity).equals("")){

                Intent intent = new Intent(this.activity, RegisterActivity.class);
                this.activity.startActivityForResult(intent, 0);

            }else {
                AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
                dialog.setMessage("آیا برای خروج از حساب کاربری خود مطمئن هستید؟");
                dialog.setIcon(android.R.drawable.ic_menu_info_details);
                // Both buttons get this listener, which gives them access to the settings
                // activity.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new SettingsDialogListener(this));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, " تایید می‌کنم ", new SettingsSignOutListener(this));
                dialog.show();

                // Styling comes after show() because the dialog's message and button views exist
                // only once it is shown.
                Typeface face = Typeface.createFromAsset(this.activity.getAssets(), "yekan.ttf");

                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                TextView button1 = (TextView) dialog.findViewById(android.R.id.button1);
                TextView button2 = (TextView) dialog.findViewById(android.R.id.button2);

                // The font, size and color are applied only when all three views are found;
                // otherwise the default dialog look stays.
                if (messageView != null && button1 != null && button2 != null) {

                    messageView.setTypeface(face);
                    button1.setTypeface(face);
                    button2.setTypeface(face);

                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                    messageView.setTextColor(Color.parseColor("#565656"));

                    button1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                    button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

                }

            }

        }
    }
