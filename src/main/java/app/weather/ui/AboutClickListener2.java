package app.weather.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.weatherclock.AboutActivity;

public class AboutClickListener2 implements View.OnClickListener {
        public final AboutActivity activity;

        public AboutClickListener2(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            Animation animFadeOut = AnimationUtils.loadAnimation(activity, 2130771991);
            animFadeOut.setAnimationListener(new DataSourcesAnimationListener(this));
            activity.sourcesView.startAnimation(animFadeOut);

        }
}
