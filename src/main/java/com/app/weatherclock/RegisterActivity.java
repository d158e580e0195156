/*
 * Collects an email and phone number and registers them with a server. onCreate binds the views,
 * applies the Yekan font and fixed texts, and gives the register button a RegisterClickListener.
 * showInfoDialog shows an agreement dialog whose two buttons go to CancelDialogListener and
 * ConfirmDialogListener. A RegisterTask runs in three stages: onPreExecute on the UI thread starts
 * a countdown, the spinner and the loading overlay; doInBackground sends the POST; onPostExecute
 * cancels the countdown and hides the overlay, then either shows a failure toast or saves the
 * email and phone and finishes with RESULT_OK. The task and the countdown are shared through the
 * registerTask and countdownTimer fields.
 */
package com.app.weatherclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.GoogleApiAvailability;

import app.weather.ui.CancelDialogListener;
import app.weather.ui.ConfirmDialogListener;
import app.weather.ui.HttpRequest;
import app.weather.ui.AppSettings;
import app.weather.ui.RegisterClickListener;
import app.weather.ui.RegisterCountdown;
import app.weather.ui.TemperatureConverter;
import app.weather.ui.ActivityTracker;

public class RegisterActivity extends AppCompatActivity {
    public AppSettings networkManager = new AppSettings();
    public ImageView spinnerIcon;
    public TextView loginTitle,loginSubtitle;
    public TextView emailLabel,phoneLabel;
    public RelativeLayout loadingOverlay;
    public TextView agreementTitle,emailNote,phoneNote,accountNote;
    public EditText emailInput,phoneInput;
    public CountDownTimer countdownTimer;
    public TextView loginButton;
    public RelativeLayout registerButton;
    public TemperatureConverter textCleaner = new TemperatureConverter();
    public ActivityTracker prefsStore = new ActivityTracker();
    /**
     * Null until a RegisterTask's onPreExecute stores itself here.
     */
    public AsyncTask<Void, Integer, Boolean> registerTask = null;

    /*******************************************************************************
     *                              some methods
     ******************************************************************************/
    //------------------------------------------------
    //RegisterTask: posts the entered email and phone to the registration url
    public class RegisterTask extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Holds the enclosing activity, so code that is given only the task can reach the
         * activity's fields.
         */
        public final RegisterActivity activity = RegisterActivity.this;

        /**
         * Runs off the UI thread. With no network nothing is sent and the method returns false. It
         * also returns false if the POST throws, and true only after the POST completes.
         */
        @Override
        public Boolean doInBackground(Void... params) {

            // Stays null if the package lookup fails, and is then passed to addParam as null.
            String versionCode = null;

            if (networkManager.isOnline(getApplicationContext())){

                try {
                    // get version code
                    PackageManager pm = RegisterActivity.this.getPackageManager();
                    PackageInfo pi = null;
                    pi = pm.getPackageInfo(RegisterActivity.this.getPackageName(), 0);
                    // The integer version code from the package info, sent as its decimal text.
                    versionCode = String.valueOf(pi.versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // The endpoint is read from networkManager under the key "register_url", and every
                // parameter is added before the single execute call.
                HttpRequest httpRequestClient = new HttpRequest(networkManager.getString(RegisterActivity.this,"register_url"));
                httpRequestClient.addParam("mail", String.valueOf(emailInput.getText()));
                httpRequestClient.addParam("phone",String.valueOf(phoneInput.getText()));
                httpRequestClient.addParam("versioncode",versionCode);
                // Sends the device's Settings.Secure.ANDROID_ID string as read through the content
                // resolver.
                httpRequestClient.addParam("androidid", Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));
                httpRequestClient.addParam("osversion",String.valueOf(Build.VERSION.SDK_INT));
                // The Google Play services availability result is sent as integer text, for
                // example "0" when isGooglePlayServicesAvailable returns SUCCESS.
                httpRequestClient.addParam("googleplaystatus",String.valueOf(GoogleApiAvailability.getInstance().
                        isGooglePlayServicesAvailable(getApplicationContext())));

                // Any exception from the request is logged and makes the method return false.
                try {
                    httpRequestClient.execute(HttpRequest.HttpMethod.POST);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Records the running task in the activity before any UI changes, replacing any task
            // stored earlier.
            registerTask = this;
            // The countdown gets the task, a 20000 ms total and a 1000 ms interval, so it ticks up
            // to about 20 times over 20 seconds unless onPostExecute cancels it first.
            countdownTimer = new RegisterCountdown(this, 20000, 1000);
            countdownTimer.start();
            startSpinner();
            loadingOverlay.setVisibility(View.VISIBLE);
            // bringToFront raises the overlay above its sibling views in the parent's drawing
            // order.
            loadingOverlay.bringToFront();

        }

        @Override
        public void onPostExecute(Boolean value) {
            // These are read on the UI thread when the task finishes, so they hold the field
            // contents at that moment, and those are the values saved on success.
            String email = String.valueOf(emailInput.getText());
            String phone = String.valueOf(phoneInput.getText());

            // Cancelled first, so the countdown stops whatever the result.
            if (countdownTimer != null)
                countdownTimer.cancel();

            // False means there was no network or the POST threw; the screen stays open so the
            // user can try again.
            if (!value) {
                loadingOverlay.setVisibility(View.INVISIBLE);
                spinnerIcon.clearAnimation();
                Toast.makeText(getApplicationContext(), "ثبت نام انجام نشد. لطفا دوباره تلاش کنید.", Toast.LENGTH_LONG).show();
                return;
            }

            // Saved only after the POST completed.
            networkManager.setEmail(RegisterActivity.this,email);
            networkManager.setPhone(RegisterActivity.this,phone);
            loadingOverlay.setVisibility(View.INVISIBLE);
            spinnerIcon.clearAnimation();
            Toast.makeText(getApplicationContext(), "تبریک! شما با موفقیت به حساب خود وارد شدید.", Toast.LENGTH_LONG).show();

            Intent result = new Intent();
            result.putExtra("register", "ok");
            // The caller receives RESULT_OK with the extra "register" set to "ok" once finish
            // closes this screen.
            setResult(RESULT_OK, result);
            finish();
        }
    }


    /*******************************************************************************
     *                   display info of registration process
     ******************************************************************************/
    public void showInfoDialog() {

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RegisterActivity.this);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setMessage("تایید می‌کنم که اطلاعات وارد شده در این بخش صحیح و متعلق به من می‌باشند. " +
                "ایمیل وارد شده باید دقیقا همان ایمیل شما در کافه‌بازار باشد. از شماره موبایل وارد شده" +
                " جهت ارسال اطلاعات به شما استفاده خواهد شد");
        alertDialog.setIcon(android.R.drawable.ic_menu_info_details);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, " بی‌خیال ", new CancelDialogListener(this));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, " موافقم ", new ConfirmDialogListener(this));
        alertDialog.show();

        Typeface font2 = Typeface.createFromAsset( getAssets(), "yekan.ttf" );
        // The message and button views are looked up only after show, because the dialog's content
        // views are created when it is first shown.
        TextView textView = alertDialog.findViewById(android.R.id.message);
        // android.R.id.button1 is the positive button and button2 is the negative one.
        TextView buttonPositive = alertDialog.findViewById(android.R.id.button1);
        TextView buttonNegative = alertDialog.findViewById(android.R.id.button2);

        // If any of the three views is missing, none of them is restyled and the dialog keeps its
        // default look.
        if (textView != null && buttonPositive != null && buttonNegative != null){
            textView.setTypeface(font2);
            buttonPositive.setTypeface(font2);
            buttonNegative.setTypeface(font2);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setTextColor(Color.parseColor("#565656"));
            buttonPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            buttonNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    /*******************************************************************************
     *                              start spinner
     ******************************************************************************/
    public void startSpinner(){

        // Rotates 20000 degrees around the view's centre over 300000 ms, which is about 55 turns
        // in five minutes.
        RotateAnimation r = new RotateAnimation(0, 20000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        r.setInterpolator(new DecelerateInterpolator());
        r.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each setInterpolator call replaces the one before, so the rotation runs with a
        // DecelerateInterpolator.
        r.setInterpolator(new DecelerateInterpolator());
        r.setDuration(300000);
        // fillAfter keeps the view at its last angle; onPostExecute calls clearAnimation to stop
        // the spin.
        r.setFillAfter(true);
        spinnerIcon.startAnimation(r);
    }


    /*******************************************************************************
     *                            overrided methods
     ******************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_layout);

        // One typeface from assets is applied to all nine labels below, while the two EditTexts
        // keep their default font.
        Typeface font = Typeface.createFromAsset( getAssets(), "yekan.ttf" );

        loginTitle = findViewById(R.id.profile_header);
        loginSubtitle = findViewById(R.id.profile_text);
        emailLabel = findViewById(R.id.email_text);
        phoneLabel = findViewById(R.id.phone_text);
        loginButton = findViewById(R.id.login_button);
        agreementTitle = findViewById(R.id.login_tip_header);
        emailNote  = findViewById(R.id.login_tip_1);
        phoneNote  = findViewById(R.id.login_tip_2);
        accountNote  = findViewById(R.id.login_tip_3);
        emailInput = findViewById(R.id.email_edittext);
        phoneInput = findViewById(R.id.phone_edittext);
        registerButton = findViewById(R.id.register_linear);
        loadingOverlay = findViewById(R.id.loading_overlay);
        spinnerIcon = findViewById(R.id.main_loading);

        loginTitle.setTypeface(font);
        loginSubtitle.setTypeface(font);
        emailLabel.setTypeface(font);
        phoneLabel.setTypeface(font);
        loginButton.setTypeface(font);
        agreementTitle.setTypeface(font);
        emailNote.setTypeface(font);
        phoneNote.setTypeface(font);
        accountNote.setTypeface(font);

        loginTitle.setText("ورود به حساب");
        loginSubtitle.setText("ورود به حساب کاربری شخصی");
        emailLabel.setText("ایمیل:");
        phoneLabel.setText("شماره موبایل:");
        loginButton.setText( "ورود");
        agreementTitle.setText("توافقنامه");
        emailNote.setText("1- ایمیلی که در این بخش وارد می کنید باید دقیقا همان ایمیلی باشد که در کافه بازار با آن عضو هستید. این ایمیل در واقع شناسه منحصر به فرد شما برای خرید از فروشگاه است.  ");
        phoneNote.setText("2- از شماره موبایل وارد شده در این بخش برای ارسال محتوای محصولات خریداری شده استفاده خواهد شد، لذا نیاز است تا از دقیق بودن آن اطمینان حاصل کنید");
        accountNote.setText("3- نیاز به ثبت نام از قبل وجود ندارد. برای استفاده از نرم افزار صرفا باید ایمیل و شماره موبایل خود را وارد نمایید. با انجام اینکار یک نام کاربری به صورت اتوماتیک برای شما ساخته خواهد شد.");

        // The button only gets a listener here; onCreate does not start the registration task
        // itself.
        registerButton.setOnClickListener(new RegisterClickListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared Havashenas.foregroundCount every time this screen comes to the front.
        Havashenas.foregroundCount = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
