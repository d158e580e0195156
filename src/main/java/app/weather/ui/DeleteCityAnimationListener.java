/*
 * Runs when a city row's delete animation ends. It asks the tracker, reached through the owner
 * chain, to delete the city at the row's position. On success it clears the list, notifies the
 * places and main screens through their static handlers and shows a "city deleted" toast. When
 * deletion is refused, it shows a toast saying the default city cannot be deleted.
 */
package app.weather.ui;

import android.view.animation.Animation;
import android.widget.Toast;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.PlacesActivity;

public class DeleteCityAnimationListener implements Animation.AnimationListener {

    public final AnimatedDialogClickListener owner;

    public DeleteCityAnimationListener(AnimatedDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ActivityTracker tagResolver = owner.owner.formatter;
        if (tagResolver.deleteCity(owner.owner.holder.context,
                owner.owner.holder.items.get(owner.owner.position))) {
            // The list is emptied right after the delete succeeds. Each static handler is checked
            // for null first, because its screen may not exist at that moment.
            owner.owner.holder.items.clear();
            if (PlacesActivity.activityHandler != null)
                PlacesActivity.activityHandler.sendEmptyMessage(1);
            Toast.makeText(owner.owner.holder.context,
                    "شهر مورد نظر حذف شد",
                    Toast.LENGTH_LONG).show();
            try {
                if (MainActivity.mainHandler != null)
                    MainActivity.mainHandler.sendEmptyMessage(1);
            } catch (Exception ex) { ex.printStackTrace(); }
        } else {
            Toast.makeText(owner.owner.holder.context,
                    "حذف شهر پیش‌فرض امکان‌پذیز نمی‌باشد.",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
