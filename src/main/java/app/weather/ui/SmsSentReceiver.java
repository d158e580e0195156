/*
 * Broadcast receiver for the outcome of a sent SMS, bound to the offline screen. It reads the
 * result code set for the broadcast. On success it shows a long toast, hides the activity's
 * loading overlay and logs an SMS Requested event. Each of the four listed SmsManager errors only
 * shows a long toast naming the error.
 */
package app.weather.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.OfflineActivity;

public class SmsSentReceiver extends BroadcastReceiver {
    public final OfflineActivity activity;

    public SmsSentReceiver(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other result code matches no case and does nothing. The loading overlay is hidden
        // only in the success branch, so it stays shown after an error.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(activity.getBaseContext(), "پیغام شما ارسال شد. تا لحظاتی دیگر گزارش وضع هوا برای شما ارسال خواهد شد",
                        Toast.LENGTH_LONG).show();
                activity.hideLoadingOverlay();
                Havashenas.getInstance().sendEvent("Offline_Activity", "SMS Requested",  "");

                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(activity.getBaseContext(), "Generic failure",
                        Toast.LENGTH_LONG).show();
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(activity.getBaseContext(), "No service",
                        Toast.LENGTH_LONG).show();
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(activity.getBaseContext(), "Null PDU",
                        Toast.LENGTH_LONG).show();
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(activity.getBaseContext(), "Radio off",
                        Toast.LENGTH_LONG).show();
                break;
        }
    }
}
