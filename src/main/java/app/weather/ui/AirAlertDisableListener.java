package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.R;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * "Disable alert" button handler.
 */
public class AirAlertDisableListener implements DialogInterface.OnClickListener {
    public final AirRowClickListener owner;

    public AirAlertDisableListener(AirRowClickListener parent) {
        this.owner = parent;
    }

    /**
     * Without a network connection nothing changes: the stored alert, the topic subscription and
     * the bell icon stay as they were.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.adapter.settings.isNetworkAvailable(owner.adapter.context)) {
            owner.adapter.favorites.removeAirAlert(owner.adapter.context,
                    owner.adapter.items.get(owner.position).id);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(
                    "airalert" + owner.adapter.items.get(owner.position).id);
            owner.enabled[0] = false;
            owner.icon.setImageResource(R.drawable.settings_air_bell_off_1);
            Havashenas.getInstance().sendEvent("Air_Activity", "Alert Disabled", "");
        }
    }
}
