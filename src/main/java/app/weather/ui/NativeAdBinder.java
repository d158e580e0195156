/*
 * Fills the Tapsell native banner on the main screen and then styles it from remote settings. It
 * binds the ad through the callback's view manager and zone. It stores several of the ad's views
 * on the main activity, then sets their colors and fonts. The icon and sponsored switches decide
 * whether extra containers appear or the hint layout widens. Two more switches turn on shake
 * animations.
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
import com.app.weatherclock.MainNativeAdCallback;
import com.app.weatherclock.R;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

public class NativeAdBinder implements Runnable {
    /**
     * The callback carries the main activity, the banner view manager, the Tapsell zone id and the
     * ad's parent view used for every lookup.
     */
    public final MainNativeAdCallback callback;
    /**
     * Only the first element is read, so the array must hold at least one entry.
     */
    public final String[] zoneIds;

    public NativeAdBinder(final MainNativeAdCallback callback, final String[] zoneIds) {
        this.callback = callback;
        this.zoneIds = zoneIds;
    }

    // Binds the native banner, then styles it from the remote settings.
    public void run() {
        final MainNativeAdCallback callback = this.callback;
        // Binding comes first so that the parent holds the ad's views before they are looked up.
        TapsellNativeBannerManager.bindAd(callback.this$0, callback.val$nativeBannerViewManager, callback.val$tapsell_zone_id, zoneIds[0]);
        // The lighter font goes on the description and the heavier one on the title.
        final Typeface typeface = Typeface.createFromAsset(this.callback.this$0.getAssets(), "yekan.ttf");
        final Typeface typeface2 = Typeface.createFromAsset(this.callback.this$0.getAssets(), "iransansblack.ttf");
        // The field names do not follow the view ids: txv_tap_hint goes to iconLabelText3, and
        // txv_app_title goes to iconLabelText1.
        callback.this$0.iconLabelText3 = (TextView) callback.val$adParent.findViewById(R.id.txv_tap_hint);
        callback.this$0.iconLabelText1 = (TextView) callback.val$adParent.findViewById(R.id.txv_app_title);
        callback.this$0.iconLabelText2 = (TextView) callback.val$adParent.findViewById(R.id.txv_app_hint);
        final LinearLayout linearLayout = (LinearLayout) this.callback.val$adParent.findViewById(R.id.adBackPanel);
        final RelativeLayout relativeLayout = (RelativeLayout) this.callback.val$adParent.findViewById(R.id.next_btn_relative_layout);
        callback.this$0.iconImage1 = (ImageView) callback.val$adParent.findViewById(R.id.next_btn_icon_7);
        MainActivity activity = this.callback.this$0;
        // Color.parseColor throws IllegalArgumentException if a remote color string is not in a
        // form it accepts.
        activity.iconLabelText1.setTextColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_title_color_1")));
        MainActivity activity2 = this.callback.this$0;
        activity2.iconLabelText2.setTextColor(Color.parseColor(activity2.settings.getString(activity2.getApplicationContext(), "v2_tapsell_desc_color_1")));
        MainActivity activity3 = this.callback.this$0;
        linearLayout.setBackgroundColor(Color.parseColor(activity3.settings.getString(activity3.getApplicationContext(), "v2_tapsell_back_color_1")));
        MainActivity activity4 = this.callback.this$0;
        relativeLayout.setBackgroundColor(Color.parseColor(activity4.settings.getString(activity4.getApplicationContext(), "v2_tapsell_next_back_color_1")));
        // The title text is copied into txv_app_title and shown in the heavier font.
        if (this.callback.this$0.iconLabelText3.getText() != null) {
            MainActivity activity5 = this.callback.this$0;
            activity5.iconLabelText1.setText(activity5.iconLabelText3.getText().toString());
            this.callback.this$0.iconLabelText1.setTypeface(typeface2);
        }
        this.callback.this$0.iconLabelText2.setTypeface(typeface);
        MainActivity activity6 = this.callback.this$0;
        // With the icon on, the icon container appears and the rating stars get fixed gold and
        // gray colors. With it off, the hint layout gets weight 29 to fill the space.
        if (activity6.settings.getInt(activity6.getApplicationContext(), "v2_tapsell_icon") == 1) {
            final RelativeLayout relativeLayout2 = (RelativeLayout) this.callback.val$adParent.findViewById(R.id.app_icon_conteiner);
            if (relativeLayout2 != null) {
                relativeLayout2.setVisibility(View.VISIBLE);
            }
            final RateStarView view = (RateStarView) this.callback.val$adParent.findViewById(R.id.rate_star_view);
            if (view != null) {
                view.setStrokeEnabled(false);
                view.setFullColor(Color.parseColor("#ffc600"));
                view.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            final LinearLayout linearLayout2 = (LinearLayout) this.callback.val$adParent.findViewById(R.id.app_layout_hint);
            if (linearLayout2 != null) {
                // A width of 0 with wrap-content height lets the weight alone set the width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
                layoutParams.weight = 29.0f;
                linearLayout2.setLayoutParams(layoutParams);
            }
        }
        MainActivity activity7 = this.callback.this$0;
        // With sponsored off, one is added to the hint's current weight. With both switches off,
        // this gives 29 plus 1, so 30.
        if (activity7.settings.getInt(activity7.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            final RelativeLayout relativeLayout3 = (RelativeLayout) this.callback.val$adParent.findViewById(R.id.app_sponsord_conteiner);
            if (relativeLayout3 != null) {
                relativeLayout3.setVisibility(View.VISIBLE);
            }
        } else {
            final LinearLayout linearLayout3 = (LinearLayout) this.callback.val$adParent.findViewById(R.id.app_layout_hint);
            if (linearLayout3 != null) {
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2);
                // The current params are cast to LinearLayout params, so the view's parent must be
                // a LinearLayout.
                layoutParams2.weight = ((LinearLayout.LayoutParams) linearLayout3.getLayoutParams()).weight + 1.0f;
                linearLayout3.setLayoutParams(layoutParams2);
            }
        }
        MainActivity activity8 = this.callback.this$0;
        // The shake animation is attached to the next-button icon found above. The animation
        // object is also stored on the activity.
        if (activity8.settings.getInt(activity8.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            callback.this$0.iconAnimation1 = AnimationUtils.loadAnimation(activity8.getApplicationContext(), R.anim.anim_shake);
            callback.this$0.iconImage1.setAnimation(callback.this$0.iconAnimation1);
        }
        MainActivity activity9 = this.callback.this$0;
        // The title gets the second shake animation, and it is stored on the activity in the same
        // way.
        if (activity9.settings.getInt(activity9.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            callback.this$0.iconAnimation2 = AnimationUtils.loadAnimation(activity9.getApplicationContext(), R.anim.anim_shake2);
            callback.this$0.iconLabelText1.setAnimation(callback.this$0.iconAnimation2);
        }
    }
}
