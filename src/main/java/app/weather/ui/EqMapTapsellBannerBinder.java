/*
 * Binds one native ad with TapsellNativeBannerManager using args[0], then finds the bound views
 * inside callback.adParent and styles them from remote config. Three of those views and the two
 * animations are stored on callback.activity, so the activity shares that state, and code reading
 * those fields sees the views of the last ad bound. The order of steps matters. Binding comes
 * first because the later lookups and the title copy read what the bind filled in. Colours are set
 * before text and fonts. The icon block runs before the sponsored block because the sponsored
 * block reads the stripe weight the icon block may have written.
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

import com.app.weatherclock.EqMapNativeAdCallback;
import com.app.weatherclock.R;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

/**
 * Binds a native ad into adParent, then styles it from the config keys that end in _16.
 */
public class EqMapTapsellBannerBinder implements Runnable {
    /**
     * Supplies the activity, the native banner view manager, the zone id and the adParent view
     * that every step reads.
     */
    public final EqMapNativeAdCallback callback;
    /**
     * Only args[0] is read; it is passed to bindAd as the ad to bind.
     */
    public final String[] args;

    public EqMapTapsellBannerBinder(EqMapNativeAdCallback callback, String[] args) {
        this.callback = callback;
        this.args = args;
    }

    @Override
    public void run() {
        // args must have at least one element. An empty array throws here, before any styling is
        // done.
        TapsellNativeBannerManager.bindAd(this.callback.activity, this.callback.nativeBannerViewManager, this.callback.tapsellZoneId, args[0]);
        // Both fonts are loaded from assets on every run: the regular one goes to the description,
        // the bold one to the copied title.
        Typeface font = Typeface.createFromAsset(this.callback.activity.getAssets(), "yekan.ttf");
        Typeface boldFont = Typeface.createFromAsset(this.callback.activity.getAssets(), "iransansblack.ttf");
        // adTitle is only read for its text; the views stored on the activity below are the ones
        // later styled and animated.
        TextView adTitle = (TextView) this.callback.adParent.findViewById(R.id.ns_title);
        this.callback.activity.blinkTextTop = (TextView) this.callback.adParent.findViewById(R.id.ns_text);
        this.callback.activity.subtitleText = (TextView) this.callback.adParent.findViewById(R.id.ns_desc);
        // The label and arrow containers only get background colours and are not kept after this
        // method.
        LinearLayout labelContainer = (LinearLayout) this.callback.adParent.findViewById(R.id.ns_label);
        RelativeLayout arrowContainer = (RelativeLayout) this.callback.adParent.findViewById(R.id.ns_arrow);
        this.callback.activity.pulseImageTop = (ImageView) this.callback.adParent.findViewById(R.id.ns_icon);
        // Color.parseColor throws if a config value is missing or malformed, and the rest of the
        // styling is then skipped.
        this.callback.activity.blinkTextTop.setTextColor(Color.parseColor(this.callback.activity.config.getString(this.callback.activity.getApplicationContext(), "v2_tapsell_title_color_16")));
        this.callback.activity.subtitleText.setTextColor(Color.parseColor(this.callback.activity.config.getString(this.callback.activity.getApplicationContext(), "v2_tapsell_desc_color_16")));
        labelContainer.setBackgroundColor(Color.parseColor(this.callback.activity.config.getString(this.callback.activity.getApplicationContext(), "v2_tapsell_back_color_16")));
        arrowContainer.setBackgroundColor(Color.parseColor(this.callback.activity.config.getString(this.callback.activity.getApplicationContext(), "v2_tapsell_next_back_color_16")));

        // Copies the bound ad's ns_title text into ns_text and sets it in the bold font.
        if (adTitle.getText() != null) {
            // An empty title still passes the null check, so ns_text is then set to an empty
            // string.
            this.callback.activity.blinkTextTop.setText(adTitle.getText().toString());
            this.callback.activity.blinkTextTop.setTypeface(boldFont);
        }
        // The description font is set whether or not the title was copied.
        this.callback.activity.subtitleText.setTypeface(font);
        // If the icon flag is 1, the rating row is shown. Otherwise the body stripe gets width 0
        // with weight 29.
        if (this.callback.activity.config.getInt(this.callback.activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
            // Each optional view is looked up and checked for null, so a layout without
            // native_ad_rate_layout or ns_rate skips that step.
            RelativeLayout rateLayout = (RelativeLayout) this.callback.adParent.findViewById(R.id.native_ad_rate_layout);
            if (rateLayout != null) {
                rateLayout.setVisibility(View.VISIBLE);
            }
            RateStarView rateView = (RateStarView) this.callback.adParent.findViewById(R.id.ns_rate);
            if (rateView != null) {
                // The star colours are fixed here rather than read from config: filled #ffc600,
                // empty #a0a0a0, with no outline.
                rateView.setStrokeEnabled(false);
                rateView.setFullColor(Color.parseColor("#ffc600"));
                rateView.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            LinearLayout bodyLayout = (LinearLayout) this.callback.adParent.findViewById(R.id.hint_stripe);
            if (bodyLayout != null) {
                // Width 0 lets the parent LinearLayout share space by weight. -2 is WRAP_CONTENT
                // for the height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
                params.weight = 29.0f;
                bodyLayout.setLayoutParams(params);
            }
        }
        // If the sponsored flag is not 1, the stripe's current weight goes up by 1. For example,
        // 29 becomes 30 when the icon flag is also off.
        if (this.callback.activity.config.getInt(this.callback.activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            // With the sponsored flag at 1, txtSponsored is made visible and the stripe's weight
            // is left as it was.
            RelativeLayout sponsoredLayout = (RelativeLayout) this.callback.adParent.findViewById(R.id.txtSponsored);
            if (sponsoredLayout != null) {
                sponsoredLayout.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout bodyLayout = (LinearLayout) this.callback.adParent.findViewById(R.id.hint_stripe);
            if (bodyLayout != null) {
                // A fresh LayoutParams again has width 0 and WRAP_CONTENT height, so only the
                // weight carries over and any margins on the stripe are reset to 0. If the icon
                // flag is 1, the stripe's existing weight w becomes w+1.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
                // The cast requires the stripe's parent to be a LinearLayout.
                params.weight = ((LinearLayout.LayoutParams) bodyLayout.getLayoutParams()).weight + 1.0f;
                bodyLayout.setLayoutParams(params);
            }
        }
        // Each animation is attached only when its flag is exactly 1, and it is kept in a field on
        // the outer activity.
        if (this.callback.activity.config.getInt(this.callback.activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            this.callback.activity.pulseAnimation = AnimationUtils.loadAnimation(this.callback.activity.getApplicationContext(), R.anim.tapsell_icon_animator);
            // pulseImageTop is the ns_icon view found above, so this animates the ad's icon.
            this.callback.activity.pulseImageTop.setAnimation(this.callback.activity.pulseAnimation);
        }
        if (this.callback.activity.config.getInt(this.callback.activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            this.callback.activity.blinkAnimation = AnimationUtils.loadAnimation(this.callback.activity.getApplicationContext(), R.anim.tapsell_title_animator);
            // blinkTextTop is ns_text, which now holds the copied title, so this animates the
            // title text.
            this.callback.activity.blinkTextTop.setAnimation(this.callback.activity.blinkAnimation);
        }
    }
}
