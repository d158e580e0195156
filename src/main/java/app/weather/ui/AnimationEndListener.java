/*
 * Runs a message row's tap animation and acts at its start and end, with all state on the holder
 * and its settings. At the start it recolours the row label, swaps the icon and clears the shared
 * enabled flag. At the end it marks the entry read, sets the flag back to true, saves the city id
 * and opens NotifContentActivity.
 */
package app.weather.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.animation.Animation;

import com.app.weatherclock.NotifContentActivity;
import com.app.weatherclock.R;

public class AnimationEndListener implements Animation.AnimationListener {

    public final MessageRowClickListener holder;

    public AnimationEndListener(MessageRowClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The city id is kept as a string at the row's index and parsed here, so a non-numeric
        // entry throws NumberFormatException before anything is saved.
        holder.data.markAsRead(holder.settings.context, Integer.parseInt(holder.settings.cityIds.get(holder.index)));
        holder.settings.enabled = true;
        holder.settings.settings.saveCityId(holder.settings.context, Integer.parseInt(holder.settings.cityIds.get(holder.index)));
        Intent i2 = new Intent(holder.settings.context, NotifContentActivity.class);
        holder.settings.context.startActivity(i2);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        holder.label.setTextColor(Color.parseColor("#86d4e0"));
        holder.icon.setImageResource(R.drawable.gear_rotate);
        holder.settings.enabled = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
