/*
 * Starts the about screen's data-sources flow. A tap fades the sources view out, and
 * DataSourcesAnimationListener, built with this listener, handles the animation's events.
 */
package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.AboutActivity;
import com.app.weatherclock.R;

public class DataSourcesClickListener implements View.OnClickListener {
        public final AboutActivity activity;

        public DataSourcesClickListener(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            Animation animFadeOut = AnimationUtils.loadAnimation(activity, R.anim.click_fade_out);
            // The listener is attached before startAnimation so no animation event is missed.
            animFadeOut.setAnimationListener(new DataSourcesAnimationListener(this));
            activity.sourcesView.startAnimation(animFadeOut);

        }
}
