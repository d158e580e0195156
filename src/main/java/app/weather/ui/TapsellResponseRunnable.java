/*
 * Runnable built from a PlacesAdCallback and the ad ids. It binds the first id through the
 * callback's view manager and zone, and bindAd runs before any text is read. It then finds views
 * under callback.adParent and colors, fonts, shows or animates them according to settings flags.
 * animatedLabel, animatedImage, pulseAnimation and slideAnimation are written onto PlacesActivity,
 * replacing their earlier values.
 */
package app.weather.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.weatherclock.PlacesActivity;
import com.app.weatherclock.PlacesAdCallback;
import com.app.weatherclock.R;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

/**
 * Binds the places screen's Tapsell native ad and styles it from the settings keys ending in _7;
 * the animated views and animations are kept on the activity, which stops them on pause.
 */
public class TapsellResponseRunnable implements Runnable {
    public final PlacesAdCallback callback;
    public final String[] adIds;

    public TapsellResponseRunnable(PlacesAdCallback callback, String[] adIds) {
        this.callback = callback;
        this.adIds = adIds;
    }

    @Override
    public void run() {
        PlacesActivity activity = callback.activity;
        // Only adIds[0] is used; an empty array throws before any view is touched.
        TapsellNativeBannerManager.bindAd(activity, callback.nativeBannerViewManager, callback.tapsellZoneId, adIds[0]);
        // This hint's text is later copied into the title view, txv_app_title.
        TextView tapHint = callback.adParent.findViewById(R.id.txv_tap_hint);
        TextView description = callback.adParent.findViewById(R.id.txv_app_hint);
        LinearLayout textPanel = callback.adParent.findViewById(R.id.app_layout_hint);
        RelativeLayout nextPanel = callback.adParent.findViewById(R.id.next_btn_relative_layout);
        // None of the views found here are null-checked. adParent must contain every id, including
        // the icon and sponsored containers when their flags are 1.
        activity.animatedLabel = callback.adParent.findViewById(R.id.txv_app_title);
        activity.animatedImage = callback.adParent.findViewById(R.id.next_btn_icon_7);

        // Color.parseColor throws IllegalArgumentException on a color string it cannot read, which
        // ends the run and leaves the later styling undone.
        activity.animatedLabel.setTextColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_title_color_7")));
        description.setTextColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_desc_color_7")));
        textPanel.setBackgroundColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_back_color_7")));
        nextPanel.setBackgroundColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_next_back_color_7")));
        if (tapHint.getText() != null) {
            activity.animatedLabel.setText(tapHint.getText().toString());
            // The title font is set only when the hint text was copied; yekan.ttf goes to the
            // description in every case.
            activity.animatedLabel.setTypeface(Typeface.createFromAsset(activity.getAssets(), "iransansblack.ttf"));
        }
        description.setTypeface(Typeface.createFromAsset(activity.getAssets(), "yekan.ttf"));

        // Each flag must equal 1 exactly; any other value, 0 included, leaves that container as
        // the layout set it.
        if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
            callback.adParent.findViewById(R.id.app_icon_conteiner).setVisibility(View.VISIBLE);
            RateStarView rateStarView = callback.adParent.findViewById(R.id.rate_star_view);
            rateStarView.setStrokeEnabled(false);
            // The star colors are fixed literals, not settings.
            rateStarView.setFullColor(Color.parseColor("#ffc600"));
            rateStarView.setEmptyColor(Color.parseColor("#a0a0a0"));
        }
        if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            callback.adParent.findViewById(R.id.app_sponsord_conteiner).setVisibility(View.VISIBLE);
        }
        if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            // The next arrow gets anim_arrow, stored in pulseAnimation; the title gets title_anim,
            // stored in slideAnimation.
            activity.pulseAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_arrow);
            activity.animatedImage.setAnimation(activity.pulseAnimation);
        }
        if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            activity.slideAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.title_anim);
            activity.animatedLabel.setAnimation(activity.slideAnimation);
        }
    }
}
