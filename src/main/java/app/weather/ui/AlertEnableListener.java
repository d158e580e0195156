/*
 * Positive-button handler for the alert dialog opened from an AirRowClickListener row. When the
 * device is online, it checks Google Play services before subscribing the row's city to alerts. A
 * resolvable services problem goes to the adapter's showPlayServicesError, and an unresolvable one
 * shows a toast. Success marks the city as a favorite, subscribes to its Firebase topic and
 * updates the owner's shared enabled flag and icon. Each outcome is logged through Havashenas.
 */
package app.weather.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

public class AlertEnableListener implements DialogInterface.OnClickListener
{
    public final AirRowClickListener owner;

    public AlertEnableListener(AirRowClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // When offline, the tap does nothing at all: no message and no event.
        if(owner.adapter.settings.isOnline(owner.adapter.context))
        {
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            int                   resultCode   = availability.isGooglePlayServicesAvailable(owner.adapter.context.getApplicationContext());
            if (resultCode != ConnectionResult.SUCCESS)
            {
                if (availability.isUserResolvableError(resultCode))
                {
                    owner.adapter.showPlayServicesError();
                    Havashenas.getInstance().sendEvent("Air_Activity", "Alert Error-Resolveable", "");
                }
                else
                {
                    // The literal 1 is the value of Toast.LENGTH_LONG.
                    Toast.makeText(owner.adapter.context, "کاربر گرامی، دستگاه شما قابلیت دریافت هشدارها را ندارد!", 1).show();
                    Havashenas.getInstance().sendEvent("Air_Activity", "Alert Error-Not Resolveable", "");
                }
            }
            else
            {
                // The row is found by owner.position, so items must still hold that index when the
                // dialog is confirmed. The topic name is "airalert" followed by the same id.
                owner.adapter.favorites.addCity(owner.adapter.context, owner.adapter.items.get(owner.position).id);
                FirebaseMessaging.getInstance().subscribeToTopic("airalert" + owner.adapter.items.get(owner.position).id);
                // enabled is a one-element array shared with the owner, so writing index 0 lets
                // the row see the new state after the dialog closes.
                owner.enabled[0] = true;
                owner.icon.setImageResource(R.drawable.ic_alert_enabled);
                Havashenas.getInstance().sendEvent("Air_Activity", "Alert Enabled", "");
            }
        }
    }
}
