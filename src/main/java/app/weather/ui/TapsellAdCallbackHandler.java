/*
 * Receives the result of a native ad request for MainActivity. When the ad is ready, it shows the
 * banner through AdSdk and looks up views inside container. It stores four of those views in
 * MainActivity's iconLabelText1 to iconLabelText3 and iconImage1 fields, then styles them from
 * color settings ending in "_1" and from integer toggles for the star rating, the sponsored label
 * and two animations. On error it asks the activity for an alternate ad. Any exception while
 * showing or styling is printed, and the steps after it are skipped.
 */
package app.weather.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.weatherclock.MainActivity;
import com.app.weatherclock.R;

import ad.controller.NativeBannerHolder;
import ad.controller.RequestCallback;
import ad.controller.AdSdk;

import ir.tapsell.sdk.nativeads.views.RateStarView;

/**
 * Handles 1st native ad's creation process.
 *
 */
public class TapsellAdCallbackHandler implements RequestCallback {

    /**
     * View group that every findViewById call below searches.
     */
    public final LinearLayout container;
    public final MainActivity activity;
    /**
     * Holder that is passed to showNativeBanner together with title.
     */
    public final NativeBannerHolder handler;
    public final String title;

    public TapsellAdCallbackHandler(MainActivity parent, NativeBannerHolder holder, String text, LinearLayout owner) {
        activity = parent;
        handler = holder;
        title = text;
        container = owner;
    }

    @Override
    public void onAdReady() {
        try {
            // The banner is shown before any view lookup, inside the same try, so a failure here
            // also skips all styling.
            AdSdk.showNativeBanner(activity, handler, title);
            Typeface Yekan = Typeface.createFromAsset(activity.getAssets(), "yekan.ttf");
            Typeface lb_iransans = Typeface.createFromAsset(activity.getAssets(), "iransansblack.ttf");
            activity.iconLabelText3 = (TextView) container.findViewById(R.id.txv_tap_hint);
            activity.iconLabelText1 = (TextView) container.findViewById(R.id.txv_app_title);
            activity.iconLabelText2 = (TextView) container.findViewById(R.id.txv_app_hint);
            LinearLayout layout1 = (LinearLayout) container.findViewById(R.id.adBackPanel);
            RelativeLayout layout2 = (RelativeLayout) container.findViewById(R.id.next_btn_relative_layout);
            activity.iconImage1 = (ImageView) container.findViewById(R.id.next_btn_icon_7);
            // Styling runs only if the four stored views were found. layout1 and layout2 are not
            // part of this check; a missing one throws at its setBackgroundColor call, and the
            // catch below ends the styling there.
            if (container != null && activity.iconLabelText3 != null && activity.iconLabelText1 != null && activity.iconLabelText2 != null && activity.iconImage1 != null) {
                // Apply text color
                activity.iconLabelText1.setTextColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_title_color_1")));
                // A color string that Color.parseColor rejects throws IllegalArgumentException;
                // the catch prints it, and the typefaces, visibility and animations that follow
                // are not applied.
                activity.iconLabelText2.setTextColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_desc_color_1")));
                // Apply parent background color
                layout1.setBackgroundColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_back_color_1")));
                // Apply image background color
                layout2.setBackgroundColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_next_back_color_1")));
                // Apply text values
                if (activity.iconLabelText3.getText() != null) {
                    // The tap-hint text replaces the title, and the bold typeface is set only when
                    // that text is non-null; Yekan is always set on the hint.
                    activity.iconLabelText1.setText(activity.iconLabelText3.getText().toString());
                    activity.iconLabelText1.setTypeface(lb_iransans);
                }
                activity.iconLabelText2.setTypeface(Yekan);
                // Show or hide icon and label
                if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
                    RelativeLayout rlStarLayout = (RelativeLayout) container.findViewById(R.id.app_icon_conteiner);
                    if (rlStarLayout != null) {
                        rlStarLayout.setVisibility(View.VISIBLE);
                    }
                    RateStarView rateStar = (RateStarView) container.findViewById(R.id.rate_star_view);
                    if (rateStar != null) {
                        rateStar.setStrokeEnabled(false);
                        rateStar.setFullColor(Color.parseColor("#ffc600"));
                        rateStar.setEmptyColor(Color.parseColor("#a0a0a0"));
                    }
                } else {
                    LinearLayout llTitleIconLayout = (LinearLayout) container.findViewById(R.id.app_layout_hint);
                    if (llTitleIconLayout != null) {
                        // New params with width 0 and weight 29 replace the old ones, so any
                        // earlier margins or gravity on the hint area are dropped.
                        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lparam.weight = 29;
                        llTitleIconLayout.setLayoutParams(lparam);
                    }
                }
                // A value of 1 shows the sponsored container; any other value widens the hint area
                // instead.
                if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
                    RelativeLayout rlLLLableLayout = (RelativeLayout) container.findViewById(R.id.app_sponsord_conteiner);
                    if (rlLLLableLayout != null) {
                        rlLLLableLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    LinearLayout llTitleIconLayout = (LinearLayout) container.findViewById(R.id.app_layout_hint);
                    if (llTitleIconLayout != null) {
                        // 1/29 => 1/28 = 1+1/29
                        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // One is added to the current weight: with the icon hidden, 29 becomes 30;
                        // with the icon shown, it is the layout's own weight plus 1. The cast
                        // needs LinearLayout params.
                        lparam.weight = ((LinearLayout.LayoutParams) llTitleIconLayout.getLayoutParams()).weight + 1;
                        llTitleIconLayout.setLayoutParams(lparam);
                    }
                }
                // Show or hide animation
                if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
                    // Both animations are kept in activity fields and attached with setAnimation
                    // rather than started with startAnimation.
                    activity.iconAnimation1 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.nudge_right);
                    activity.iconImage1.setAnimation(activity.iconAnimation1);
                }
                if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
                    activity.iconAnimation2 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.attention_pulse);
                    activity.iconLabelText1.setAnimation(activity.iconAnimation2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String s) {
        // The error text is ignored, and every failure leads to the same fallback.
        activity.showAlternateAd();
    }

}
