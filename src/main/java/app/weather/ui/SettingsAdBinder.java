/*
 * When run, binds the first zone's native ad using the view manager, zone id and activity held by
 * the callback, then styles the bound views from the activity's settings under keys ending in _8.
 * It applies colors, two asset fonts, the optional icon and sponsored label, and the optional
 * arrow and title animations. The title, description and icon views it finds are assigned to the
 * activity's titleText, descText and iconView. Because it changes Android views, run must execute
 * on the UI thread.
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

import com.app.weatherclock.R;
import com.app.weatherclock.SettingsNativeAdCallback;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

public class SettingsAdBinder implements Runnable {

    public final SettingsNativeAdCallback callback;
    /**
     * Only zoneIds[0] is read; an empty array throws ArrayIndexOutOfBoundsException at once.
     */
    public final String[] zoneIds;

    public SettingsAdBinder(SettingsNativeAdCallback parent, String[] zones) {
        callback = parent;
        zoneIds = zones;
    }

    @Override
    public void run() {
        // The ad is bound before any lookup, so the views found afterward already hold the
        // banner's content.
        TapsellNativeBannerManager.bindAd(callback.this$0, callback.val$nativeBannerViewManager, callback.val$tapsell_zone_id, zoneIds[0]);
        Typeface iransansYekan = Typeface.createFromAsset(callback.this$0.getAssets(), "yekan.ttf");
        Typeface iransansYekanBond = Typeface.createFromAsset(callback.this$0.getAssets(), "iransansblack.ttf");
        // These lookups are used without null checks; a missing view throws NullPointerException
        // out of run.
        TextView tapsellText = callback.val$adParent.findViewById(R.id.txv_tap_hint);
        callback.this$0.titleText = callback.val$adParent.findViewById(R.id.txv_app_title);
        callback.this$0.descText = callback.val$adParent.findViewById(R.id.txv_app_hint);
        LinearLayout frameLayout = callback.val$adParent.findViewById(R.id.adBackPanel);
        RelativeLayout next_frame_layout = callback.val$adParent.findViewById(R.id.next_btn_relative_layout);
        callback.this$0.iconView = callback.val$adParent.findViewById(R.id.next_btn_icon_7);
        // Color.parseColor throws IllegalArgumentException on an unreadable settings string,
        // stopping run before the fonts and flags apply.
        callback.this$0.titleText.setTextColor(Color.parseColor(callback.this$0.settings.getString(callback.this$0.getApplicationContext(), "v2_tapsell_title_color_8")));
        callback.this$0.descText.setTextColor(Color.parseColor(callback.this$0.settings.getString(callback.this$0.getApplicationContext(), "v2_tapsell_desc_color_8")));
        frameLayout.setBackgroundColor(Color.parseColor(callback.this$0.settings.getString(callback.this$0.getApplicationContext(), "v2_tapsell_back_color_8")));
        next_frame_layout.setBackgroundColor(Color.parseColor(callback.this$0.settings.getString(callback.this$0.getApplicationContext(), "v2_tapsell_next_back_color_8")));
        // The title is overwritten with the tap hint's text and given the black font; the
        // description always gets the regular font.
        if (tapsellText.getText() != null) {
            callback.this$0.titleText.setText(tapsellText.getText().toString());
            callback.this$0.titleText.setTypeface(iransansYekanBond);
        }
        callback.this$0.descText.setTypeface(iransansYekan);
        // A value of 1 reveals the icon container and styles the stars without a stroke in fixed
        // colors. Otherwise the hint layout gets zero width and weight 29, taking over the icon's
        // share of the row.
        if (callback.this$0.settings.getInt(callback.this$0.getApplicationContext(), "v2_tapsell_icon") == 1) {
            RelativeLayout layout = callback.val$adParent.findViewById(R.id.app_icon_conteiner);
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            RateStarView readStarView = callback.val$adParent.findViewById(R.id.rate_star_view);
            if (readStarView != null) {
                readStarView.setStrokeEnabled(false);
                readStarView.setFullColor(Color.parseColor("#ffc600"));
                readStarView.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            LinearLayout layout = callback.val$adParent.findViewById(R.id.app_layout_hint);
            if (layout != null) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
                param.weight = 29;
                layout.setLayoutParams(param);
            }
        }
        // If the sponsored flag is not 1, the hint's weight is raised by one: from 29 to 30 when
        // the icon is also off, or from its layout-defined weight when the icon is on.
        if (callback.this$0.settings.getInt(callback.this$0.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            RelativeLayout layout = callback.val$adParent.findViewById(R.id.app_sponsord_conteiner);
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout layout = callback.val$adParent.findViewById(R.id.app_layout_hint);
            if (layout != null) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
                // The cast requires the hint's params to be LinearLayout params; any other kind
                // throws ClassCastException.
                param.weight = ((LinearLayout.LayoutParams) layout.getLayoutParams()).weight + 1;
                layout.setLayoutParams(param);
            }
        }
        // The animations are stored on the activity as nextAnimation and titleAnimation before
        // being attached, so the activity holds the ones in use.
        if (callback.this$0.settings.getInt(callback.this$0.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            callback.this$0.nextAnimation = AnimationUtils.loadAnimation(callback.this$0.getApplicationContext(), R.anim.anim_arrow);
            callback.this$0.iconView.setAnimation(callback.this$0.nextAnimation);
        }
        if (callback.this$0.settings.getInt(callback.this$0.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            callback.this$0.titleAnimation= AnimationUtils.loadAnimation(callback.this$0.getApplicationContext(), R.anim.title_anim);
            callback.this$0.titleText.setAnimation(callback.this$0.titleAnimation);
        }
    }
}
