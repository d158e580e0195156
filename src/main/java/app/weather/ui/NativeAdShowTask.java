/*
 * Binds a native ad and then styles the views found in the callback's adParent. The call-to-action
 * text, description text and icon image are stored in the activity's pulseText, statusText and
 * spinImage fields, and the animations go into spinAnimation and pulseAnimation. Colors come from
 * four string settings ending in "_15". Integer settings decide whether the star rating and
 * sponsored label are shown, how the title area's layout weight is adjusted, and whether the icon
 * and title animate.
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

import com.app.weatherclock.R;
import com.app.weatherclock.RouteNativeAdCallback;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

/**
 * Native ad banner display handler.
 *
 */
public class NativeAdShowTask implements Runnable {

    /**
     * Callback that supplies the activity, the banner view manager, the zone id and adParent,
     * where every view lookup happens.
     */
    public final RouteNativeAdCallback owner;
    /**
     * Only args[0] is read, and it is passed to bindAd, so the array must have at least one
     * element.
     */
    public final String[] args;

    public NativeAdShowTask(RouteNativeAdCallback parent, String[] strings) {
        owner = parent;
        args = strings;
    }

    @Override
    public void run() {
        TapsellNativeBannerManager.bindAd(owner.activity, owner.nativeBannerViewManager, owner.tapsellZoneId, args[0]);
        // Both typefaces are loaded from assets on every run; createFromAsset throws a
        // RuntimeException if a font file is missing.
        Typeface Yekan = Typeface.createFromAsset(owner.activity.getAssets(), "yekan.ttf");
        Typeface lb_iransans = Typeface.createFromAsset(owner.activity.getAssets(), "iransansblack.ttf");
        // txt_advertising is only read: its text is copied into the call-to-action view below.
        TextView adv = (TextView) owner.adParent.findViewById(R.id.txt_advertising);
        owner.activity.pulseText = (TextView) owner.adParent.findViewById(R.id.txt_cta);
        owner.activity.statusText = (TextView) owner.adParent.findViewById(R.id.txt_desc);
        LinearLayout layout1 = (LinearLayout) owner.adParent.findViewById(R.id.ad_layout);
        RelativeLayout layout2 = (RelativeLayout) owner.adParent.findViewById(R.id.img_cta);
        owner.activity.spinImage = (ImageView) owner.adParent.findViewById(R.id.imageIcon);
        // Apply text color
        owner.activity.pulseText.setTextColor(Color.parseColor(owner.activity.settings.getString(owner.activity.getApplicationContext(), "v2_tapsell_title_color_15")));
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise. Nothing here catches it, so a bad setting ends run()
        // before the typeface, visibility and animation steps.
        owner.activity.statusText.setTextColor(Color.parseColor(owner.activity.settings.getString(owner.activity.getApplicationContext(), "v2_tapsell_desc_color_15")));
        // Apply parent background color
        layout1.setBackgroundColor(Color.parseColor(owner.activity.settings.getString(owner.activity.getApplicationContext(), "v2_tapsell_back_color_15")));
        // Apply image background color
        layout2.setBackgroundColor(Color.parseColor(owner.activity.settings.getString(owner.activity.getApplicationContext(), "v2_tapsell_next_back_color_15")));
        // Apply text values
        if (adv.getText() != null) {
            // The copy and the bold typeface happen only when the label text is non-null, while
            // Yekan is always set on the description.
            owner.activity.pulseText.setText(adv.getText().toString());
            owner.activity.pulseText.setTypeface(lb_iransans);
        }
        owner.activity.statusText.setTypeface(Yekan);
        // Show or hide icon and label
        if (owner.activity.settings.getInt(owner.activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
            RelativeLayout rlStarLayout = (RelativeLayout) owner.adParent.findViewById(R.id.rlStarLayout);
            if (rlStarLayout != null) {
                rlStarLayout.setVisibility(View.VISIBLE);
            }
            RateStarView rateStar = (RateStarView) owner.adParent.findViewById(R.id.ratingStar);
            if (rateStar != null) {
                rateStar.setStrokeEnabled(false);
                rateStar.setFullColor(Color.parseColor("#ffc600"));
                rateStar.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            LinearLayout llTitleIconLayout = (LinearLayout) owner.adParent.findViewById(R.id.llTitleIconLayout);
            if (llTitleIconLayout != null) {
                // The params are replaced, not edited: width 0 with weight 29 makes the area take
                // its share of the row by weight, and any earlier margins or gravity are lost.
                LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparam.weight = 29;
                llTitleIconLayout.setLayoutParams(lparam);
            }
        }
        if (owner.activity.settings.getInt(owner.activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            RelativeLayout rlLLLableLayout = (RelativeLayout) owner.adParent.findViewById(R.id.rlLLLableLayout);
            if (rlLLLableLayout != null) {
                rlLLLableLayout.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout llTitleIconLayout = (LinearLayout) owner.adParent.findViewById(R.id.llTitleIconLayout);
            if (llTitleIconLayout != null) {
                // 1/29 => 1/28 = 1+1/29
                LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                // One is added to the current weight, so the result depends on the earlier branch.
                // With the icon hidden, 29 becomes 30; with the icon shown, it is the layout's own
                // weight plus 1. The cast needs LinearLayout params on this view.
                lparam.weight = ((LinearLayout.LayoutParams) llTitleIconLayout.getLayoutParams()).weight + 1;
                llTitleIconLayout.setLayoutParams(lparam);
            }
        }
        // Show or hide animation
        if (owner.activity.settings.getInt(owner.activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            // The animation is attached with setAnimation rather than started with startAnimation,
            // and it is kept in an activity field so other code can reach it.
            owner.activity.spinAnimation = AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.nudge_right);
            owner.activity.spinImage.setAnimation(owner.activity.spinAnimation);
        }
        if (owner.activity.settings.getInt(owner.activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            owner.activity.pulseAnimation = AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.attention_pulse);
            owner.activity.pulseText.setAnimation(owner.activity.pulseAnimation);
        }
    }

}
