/*
 * Runnable built from an OfflineActivity.NativeAdCallback and the ad ids it received. It binds the
 * first id through the callback's view manager and zone. It then finds views under the callback's
 * adParent and restyles them from configStore keys and flags. Three of those views, and any
 * animations it loads, are written onto the OfflineActivity as shared state. The layout steps need
 * a fixed order: the icon flag first sets center_layout's weight, and the sponsored flag may then
 * add to it.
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

import com.app.weatherclock.OfflineActivity;
import com.app.weatherclock.R;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

/**
 * Binds the Tapsell native banner and styles its views from the remote config:
 * colors, fonts, and optionally rate stars, sponsored label and animations.
 */
public class OfflineTapsellBannerBinder implements Runnable {
    /**
     * Supplies the activity, the Tapsell view manager, the zone id and the adParent view whose
     * children are styled.
     */
    public final OfflineActivity.NativeAdCallback owner;
    /**
     * The constructor stores the caller's array as given, without copying it, so changes the
     * caller makes before run show up here.
     */
    public final String[] adIds;

    public OfflineTapsellBannerBinder(OfflineActivity.NativeAdCallback parent, String[] ids) {
        this.owner = parent;
        this.adIds = ids;
    }

    /**
     * This touches views, so it must run on the UI thread. bindAd comes first so the title text
     * read below is already filled.
     */
    @Override
    public void run() {
        // Only adIds[0] is bound; an empty array throws.
        TapsellNativeBannerManager.bindAd(owner.activity, owner.nativeBannerViewManager,
                owner.tapsellZoneId, adIds[0]);
        // Both typefaces are loaded from assets on every run. A missing asset makes
        // createFromAsset throw before any styling is done.
        Typeface font1 = Typeface.createFromAsset(owner.activity.getAssets(), "yekan.ttf");
        Typeface font2 = Typeface.createFromAsset(owner.activity.getAssets(), "iransansblack.ttf");
        // ad_title is only read for its bound text; it is never restyled here.
        TextView titleText = (TextView) owner.adParent.findViewById(R.id.ad_title);
        // These views are stored on the activity, replacing any views it held before.
        owner.activity.dayLabelView = (TextView) owner.adParent.findViewById(R.id.day_name);
        owner.activity.dayTextView = (TextView) owner.adParent.findViewById(R.id.day_text);
        LinearLayout titleLayout = (LinearLayout) owner.adParent.findViewById(R.id.title_layout);
        // This layout's background comes from the next_back_color key below.
        RelativeLayout contentLayout = (RelativeLayout) owner.adParent.findViewById(R.id.b7_navigate_layout);
        // This view and the three found above are used with no null check, so adParent must
        // contain all four ids.
        owner.activity.dayIconView = (ImageView) owner.adParent.findViewById(R.id.real_icon);
        // Every color comes from a config key ending in _6. parseColor throws on a value it cannot
        // parse, and that stops the rest of the styling.
        owner.activity.dayLabelView.setTextColor(Color.parseColor(
                owner.activity.configStore.getString(owner.activity.getApplicationContext(), "v2_tapsell_title_color_6")));
        owner.activity.dayTextView.setTextColor(Color.parseColor(
                owner.activity.configStore.getString(owner.activity.getApplicationContext(), "v2_tapsell_desc_color_6")));
        titleLayout.setBackgroundColor(Color.parseColor(
                owner.activity.configStore.getString(owner.activity.getApplicationContext(), "v2_tapsell_back_color_6")));
        contentLayout.setBackgroundColor(Color.parseColor(
                owner.activity.configStore.getString(owner.activity.getApplicationContext(), "v2_tapsell_next_back_color_6")));
        // The bound title is copied into dayLabelView in iransansblack; the description uses
        // yekan.
        if (titleText.getText() != null) {
            // toString takes a snapshot, so later changes to ad_title do not reach dayLabelView.
            owner.activity.dayLabelView.setText(titleText.getText().toString());
            owner.activity.dayLabelView.setTypeface(font2);
        }
        // Only the typeface changes; the description text stays as the layout or the binding left
        // it.
        owner.activity.dayTextView.setTypeface(font1);
        // Icon flag 1 reveals the rating stars. Any other value gives center_layout width 0,
        // wrap-content height (-2) and weight 29.
        if (owner.activity.configStore.getInt(owner.activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
            // Each view in this branch is null-checked, so a layout without it just skips that
            // step.
            RelativeLayout iconContainer = (RelativeLayout) owner.adParent.findViewById(R.id.rating_layout);
            if (iconContainer != null) iconContainer.setVisibility(View.VISIBLE);
            RateStarView rateStars = (RateStarView) owner.adParent.findViewById(R.id.rate_star_view6);
            if (rateStars != null) {
                rateStars.setStrokeEnabled(false);
                // The star colors are fixed literals and are not read from config.
                rateStars.setFullColor(Color.parseColor("#ffc600"));
                rateStars.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            LinearLayout centerLayout = (LinearLayout) owner.adParent.findViewById(R.id.center_layout);
            if (centerLayout != null) {
                // A new params object replaces the layout file's params, so margins and gravity
                // set there are reset.
                android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(0, -2);
                lp.weight = 29.0f;
                centerLayout.setLayoutParams(lp);
            }
        }
        // This must follow the icon branch. Without the sponsored label, center_layout's current
        // weight grows by 1, so 29 becomes 30.
        if (owner.activity.configStore.getInt(owner.activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            RelativeLayout sponsoredContainer = (RelativeLayout) owner.adParent.findViewById(R.id.sponsored_layout6);
            if (sponsoredContainer != null) sponsoredContainer.setVisibility(View.VISIBLE);
        } else {
            LinearLayout centerLayout = (LinearLayout) owner.adParent.findViewById(R.id.center_layout);
            if (centerLayout != null) {
                // The cast requires center_layout's params to be LinearLayout.LayoutParams.
                float weight = ((LinearLayout.LayoutParams) centerLayout.getLayoutParams()).weight;
                android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(0, -2);
                // With the icon flag at 1, the starting weight comes from the layout file, so the
                // result is that weight plus 1; a layout weight of 0, for example, becomes 1.
                lp.weight = 1.0f + weight;
                centerLayout.setLayoutParams(lp);
            }
        }
        // Each animation is attached only when its config flag equals 1; any other value leaves
        // the view still.
        if (owner.activity.configStore.getInt(owner.activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            // The loaded animation is stored in the activity's spinAnimation field, overwriting
            // whatever it held before.
            owner.activity.spinAnimation = AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.carouselanimation_big_big);
            owner.activity.dayIconView.setAnimation(owner.activity.spinAnimation);
        }
        if (owner.activity.configStore.getInt(owner.activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            // This one goes to pulseAnimation and is attached to dayLabelView, the view that holds
            // the copied ad title.
            owner.activity.pulseAnimation = AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), R.anim.rotate_anime);
            owner.activity.dayLabelView.setAnimation(owner.activity.pulseAnimation);
        }
    }
}
