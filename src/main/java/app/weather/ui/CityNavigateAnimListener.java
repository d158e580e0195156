/*
 * Waits for the tap animation to end. It then reads the province index from the tapped text view's
 * tag, stores it through the toggle listener's owner model and starts CityActivity. Start and
 * repeat events are ignored.
 */
package app.weather.ui;

import android.content.Intent;
import android.view.animation.Animation;

import com.app.weatherclock.CityActivity;

/**
 * Saves the tapped item's index and opens CityActivity once its animation ends.
 */
public class CityNavigateAnimListener implements Animation.AnimationListener {
    public final ToggleViewClickListener owner;

    public CityNavigateAnimListener(ToggleViewClickListener holder) {
        this.owner = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A missing tag or non-numeric tag text throws here. The exception is printed, nothing is
        // saved and no activity starts.
        try {
            String cityIndex = owner.textView.getTag().toString();
            int index = Integer.parseInt(cityIndex);
            // owner.owner is the toggle listener's own owner, and its context is used both to save
            // the index and to navigate.
            owner.owner.model.setProvinceId(owner.owner.context, index);
            Intent intent = new Intent(owner.owner.context, CityActivity.class);
            owner.owner.context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
