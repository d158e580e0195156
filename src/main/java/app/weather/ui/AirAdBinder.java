/*
 * When run, binds the first zone's native ad into the callback's banner view manager, then styles
 * the bound views from the activity's settings. Styling covers text and background colors, two
 * asset fonts, an optional icon and sponsored label, and two optional animations. The title,
 * subtitle and icon views it finds are stored on the callback's activity, so the activity keeps
 * references to the ad styled most recently. Everything after binding touches Android views, so
 * run must execute on the UI thread.
 */
package app.weather.ui;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.weatherclock.AirNativeAdCallback;
import com.app.weatherclock.R;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

public class AirAdBinder implements Runnable {

    public final AirNativeAdCallback callback;
    /**
     * Only the first element is read; an empty array makes run throw
     * ArrayIndexOutOfBoundsException before anything is bound.
     */
    public final String[] zoneIds;

    public AirAdBinder(AirNativeAdCallback parent, String[] zones) {
        callback = parent;
        zoneIds = zones;
    }

    @Override
    public void run() {
        // Binding comes first so the lookups below read what the banner now holds, such as the tap
        // hint's text that is copied into the title.
        TapsellNativeBannerManager.bindAd(callback.activity, callback.nativeBannerViewManager, callback.tapsellZoneId, zoneIds[0]);
        // Both fonts are created from assets on every run, and createFromAsset throws if an asset
        // file is missing.
        Typeface iransansYekan = Typeface.createFromAsset(callback.activity.getAssets(), "yekan.ttf");
        Typeface iransansYekanBond = Typeface.createFromAsset(callback.activity.getAssets(), "iransansblack.ttf");
        TextView tapsellText = callback.adParent.findViewById(R.id.txv_tap_hint);
        callback.activity.titleText = callback.adParent.findViewById(R.id.txv_app_title);
        callback.activity.subtitleText = callback.adParent.findViewById(R.id.txv_app_hint);
        LinearLayout frameLayout = callback.adParent.findViewById(R.id.adBackPanel);
        RelativeLayout next_frame_layout = callback.adParent.findViewById(R.id.next_btn_relative_layout);
        callback.activity.titleIcon = callback.adParent.findViewById(R.id.next_btn_icon_7);
        // Colors come from settings keys ending in _12; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, which ends run before the fonts
        // and flags are applied.
        callback.activity.titleText.setTextColor(Color.parseColor(callback.activity.settings.getString(callback.activity.getApplicationContext(), "v2_tapsell_title_color_12")));
        callback.activity.subtitleText.setTextColor(Color.parseColor(callback.activity.settings.getString(callback.activity.getApplicationContext(), "v2_tapsell_desc_color_12")));
        frameLayout.setBackgroundColor(Color.parseColor(callback.activity.settings.getString(callback.activity.getApplicationContext(), "v2_tapsell_back_color_12")));
        next_frame_layout.setBackgroundColor(Color.parseColor(callback.activity.settings.getString(callback.activity.getApplicationContext(), "v2_tapsell_next_back_color_12")));
        // The title takes the tap hint's text and the bold font, while the subtitle gets the
        // regular font in every case.
        if (tapsellText.getText() != null) {
            callback.activity.titleText.setText(tapsellText.getText().toString());
            callback.activity.titleText.setTypeface(iransansYekanBond);
        }
        callback.activity.subtitleText.setTypeface(iransansYekan);
        // A flag value of 1 shows the icon container and restyles the rating stars without a
        // stroke and with fixed full and empty colors. Any other value gives the hint layout zero
        // width and weight 29, so it takes the horizontal share left by the icon.
        if (callback.activity.settings.getInt(callback.activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
            RelativeLayout layout = callback.adParent.findViewById(R.id.app_icon_conteiner);
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            RateStarView readStarView = callback.adParent.findViewById(R.id.rate_star_view);
            if (readStarView != null) {
                readStarView.setStrokeEnabled(false);
                readStarView.setFullColor(Color.parseColor("#ffc600"));
                readStarView.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            LinearLayout layout = callback.adParent.findViewById(R.id.app_layout_hint);
            if (layout != null) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
                param.weight = 29;
                layout.setLayoutParams(param);
            }
        }
        // The sponsored flag works the same way: 1 shows the label, otherwise the hint's weight
        // grows by one. With both flags off the weight goes from 29 to 30; with the icon on and
        // sponsored off, it becomes the layout's existing weight plus one.
        if (callback.activity.settings.getInt(callback.activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            RelativeLayout layout = callback.adParent.findViewById(R.id.app_sponsord_conteiner);
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout layout = callback.adParent.findViewById(R.id.app_layout_hint);
            if (layout != null) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
                // The cast requires the hint's current params to be LinearLayout params, otherwise
                // a ClassCastException is thrown.
                param.weight = ((LinearLayout.LayoutParams) layout.getLayoutParams()).weight + 1;
                layout.setLayoutParams(param);
            }
        }
        // The loaded animation is kept on the activity as well as attached, so the activity holds
        // a handle to the animation that is on the arrow icon.
        if (callback.activity.settings.getInt(callback.activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            callback.activity.imageAnimation = AnimationUtils.loadAnimation(callback.activity.getApplicationContext(), R.anim.anim_arrow);
            callback.activity.titleIcon.setAnimation(callback.activity.imageAnimation);
        }
        if (callback.activity.settings.getInt(callback.activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            callback.activity.textAnimation = AnimationUtils.loadAnimation(callback.activity.getApplicationContext(), R.anim.title_anim);
            callback.activity.titleText.setAnimation(callback.activity.textAnimation);
        }
    }
}
