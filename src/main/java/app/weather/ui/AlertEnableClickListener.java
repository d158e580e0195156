package app.weather.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

public class AlertEnableClickListener implements DialogInterface.OnClickListener {
    public final  AlertRowClickListener owner;

    public AlertEnableClickListener(AlertRowClickListener _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ( owner.owner.store.canSubscribe(owner.owner.context) ){
            GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
            int isPlayServiceAvailable = instance.isGooglePlayServicesAvailable(owner.owner.context.getApplicationContext());
            if ( isPlayServiceAvailable != ConnectionResult.SUCCESS ){

                if ( instance.isUserResolvableError(isPlayServiceAvailable) ){
                    // The user can resolve this Google Play services error
                    owner.owner.showPlayServicesDialog();
                    Havashenas.getInstance().sendEvent("Eq_Activity","Alert Error-Resolveable","");

                } else {
                    Toast.makeText(owner.owner.context,"کاربر گرامی، دستگاه شما قابلیت دریافت هشدارها را ندارد!", Toast.LENGTH_LONG ).show();
                    Havashenas.getInstance().sendEvent("Eq_Activity","Alert Error-Not Resolveable","");
                }
            } else {
                //Enabling
                owner.owner.ownership.addTopic(owner.owner.context,owner.owner.items.get(owner.index).itemId );
                FirebaseMessaging.getInstance().subscribeToTopic(owner.owner.items.get(owner.index).itemId);
                owner.flags[0] = true;
                owner.icon.setImageResource(R.drawable.ic_alert);
                Havashenas.getInstance().sendEvent("Eq_Activity","Alert Enabled","");


            }
        }
    }
}
