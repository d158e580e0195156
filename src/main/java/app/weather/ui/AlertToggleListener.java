package app.weather.ui;

import android.content.DialogInterface;

import com.app.weatherclock.Havashenas;
import com.app.weatherclock.R;
import com.google.firebase.messaging.FirebaseMessaging;

public class AlertToggleListener implements DialogInterface.OnClickListener {
    public final AlertRowClickListener holder;

    public AlertToggleListener(AlertRowClickListener holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int i) {
        // Nothing changes when the store is unavailable, and the button index i is not used.
        if (this.holder.owner.store.isAvailable(this.holder.owner.context)) {
            this.holder.owner.ownership.removeTopic(this.holder.owner.context, this.holder.owner.items.get(this.holder.index).itemId);
            // The topic is dropped from the local record before the Firebase unsubscribe. The
            // holder's flag and icon then show alerts as off.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(this.holder.owner.items.get(this.holder.index).itemId);
            this.holder.flags[0] = false;
            this.holder.icon.setImageResource(R.drawable.ic_notifications_off);
            Havashenas.getInstance().sendEvent("Eq_Activity", "Alert Disabled", "");
        }
    }
}
