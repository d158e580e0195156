package app.weather.ui;

import android.os.AsyncTask;
import android.os.Build;
import android.view.animation.Animation;
import android.widget.Toast;

import com.app.weatherclock.ContactActivity;

/**
 * Contact button animation event listener.
 *
 */
public class ContactAnimationListener implements Animation.AnimationListener {

    public final ContactAnimClickListener owner;

    public ContactAnimationListener(ContactAnimClickListener parent) {
        owner = parent;
    }

    /**
     * Runs after the button animation ends. It sends the form only when a network connection is
     * reported; otherwise it shows a toast.
     */
    @Override
    public void onAnimationEnd(Animation arg0) {
        boolean isnetconnected = owner.activity.settings.isNetworkConnected(owner.activity.getApplicationContext());
        if (isnetconnected) {
            String getemail = String.valueOf(owner.activity.emailField.getText());
            String str3 = String.valueOf(owner.activity.messageField.getText());
            // If either field is empty, both fields get error text. Focus ends on the message
            // field, because it is requested last.
            if (getemail.equals("") || str3.equals("")) {
                owner.activity.emailField.requestFocus();
                owner.activity.emailField.setError("لطفا ایمیل خود را صحیح بنویسید");
                owner.activity.messageField.requestFocus();
                owner.activity.messageField.setError("لطفا پیام خود را بنویسید");
            } else {
                /* A simple check of the email address, not a full validation. */
                int str3pos = (getemail.indexOf("@") == -1) ? 0 : 1;
                int str4pos = (getemail.indexOf(".") == -1) ? 0 : 1;
                int str5pos = (!getemail.toLowerCase().contains("www.".toLowerCase())) ? 1 : 0;
                int str6pos = (!getemail.toLowerCase().contains("gmil.".toLowerCase())) ? 1 : 0;
                if (str3pos == 1 && str4pos == 1 && str5pos == 1 && str6pos == 1) {
                    // From HONEYCOMB on, execute() runs tasks one at a time. The thread pool
                    // executor lets SendTask run alongside other tasks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        owner.activity.new SendTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        owner.activity.new SendTask().execute();
                    }
                } else {
                    owner.activity.emailField.requestFocus();
                    owner.activity.emailField.setError("لطفا ایمیل خود را صحیح بنویسید");
                }
            }
        } else {
            Toast.makeText(owner.activity.getApplicationContext(), "اتصال اینترنتی یافت نشد، لطفا مطمئن شوید که به اینترنت متصل هستید", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) { }

    @Override
    public void onAnimationStart(Animation arg0) { }

}
