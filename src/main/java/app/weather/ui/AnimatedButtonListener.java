/*
 * Click handler for a city row in CityAdapter. When the adapter is ready, it sends message 4 to
 * CityActivity's shared handler, then shakes the row view. The follow-up work is left to
 * ActionAnimationListener, which is given this listener.
 */
package app.weather.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.weatherclock.CityActivity;
import com.app.weatherclock.R;

public class AnimatedButtonListener implements View.OnClickListener {
    public final CityAdapter owner;
    public final TextView textView;
    public final ImageView imageView;
    public final View view;

    public AnimatedButtonListener(CityAdapter owner, TextView textView, ImageView imageView, View view) {
        this.owner = owner;
        this.textView = textView;
        this.imageView = imageView;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Clicks arriving before owner.ready is true are dropped completely, with no message and
        // no animation.
        if (owner.ready) {
            final Animation animation = AnimationUtils.loadAnimation(owner.context, R.anim.shake);
            new TemperatureConverter();
            Handler handler = CityActivity.sharedHandler;
            // The static handler is null whenever no CityActivity has set it, and in that case the
            // message is skipped.
            if (handler != null) {
                handler.sendEmptyMessage(4);
            }
            // The animation listener is attached before startAnimation so no animation callback is
            // missed.
            animation.setAnimationListener(new ActionAnimationListener(this));

            view.startAnimation(animation);

        }
    }
}
