/*
 * Binds a native ad into the parent view held by the callback, then restyles it from config
 * values: colours, fonts, and which optional panels and animations appear. Several views and
 * animations are stored back onto the activity (titleLabel, statusLabel, titleIcon, spinAnimation,
 * fadeAnimation), so the activity shares them once this has run. The content panel's layout weight
 * is changed depending on whether the icon and sponsor panels are turned on, and the icon step
 * must run before the sponsor step because the second reads the weight the first may have set.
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

import com.app.weatherclock.AirMapNativeAdCallback;
import com.app.weatherclock.R;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

public class TapsellAdBindTask implements Runnable {
    public final AirMapNativeAdCallback adCallback;
    public final String[] zoneIds;

    public TapsellAdBindTask(AirMapNativeAdCallback adCallback, String[] zoneIds) {
        this.adCallback = adCallback;
        this.zoneIds = zoneIds;
    }

    @Override
    public void run() {
        // The ad is bound first; the lookups below then read the bound views, and ad_text is
        // copied into the title label further down.
        TapsellNativeBannerManager.bindAd(adCallback.activity, adCallback.nativeBannerViewManager, adCallback.tapsellZoneId, zoneIds[0]);
        Typeface localTypeface = Typeface.createFromAsset(adCallback.activity.getAssets(), "yekan.ttf");
        Typeface typeface2 = Typeface.createFromAsset(adCallback.activity.getAssets(), "iransansblack.ttf");

        TextView adTextView = (TextView) adCallback.adParent.findViewById(R.id.ad_text);
        adCallback.activity.titleLabel = (TextView) adCallback.adParent.findViewById(R.id.ad_title);
        adCallback.activity.statusLabel = (TextView) adCallback.adParent.findViewById(R.id.ad_desc);
        LinearLayout bg = (LinearLayout) adCallback.adParent.findViewById(R.id.ad_r_bg);
        RelativeLayout nextBg = (RelativeLayout) adCallback.adParent.findViewById(R.id.ad_chevron_bg);
        adCallback.activity.titleIcon = (ImageView) adCallback.adParent.findViewById(R.id.ad_chevron);

        // Each colour comes from a config string key and goes through Color.parseColor, which
        // throws IllegalArgumentException if the stored value is not a colour string it accepts.
        adCallback.activity.titleLabel.setTextColor(Color.parseColor(adCallback.activity.config.getString(
                adCallback.activity.getApplicationContext(), "v2_tapsell_title_color_16")));
        adCallback.activity.statusLabel.setTextColor(Color.parseColor(adCallback.activity.config.getString(
                adCallback.activity.getApplicationContext(), "v2_tapsell_desc_color_16")));
        bg.setBackgroundColor(Color.parseColor(adCallback.activity.config.getString(
                adCallback.activity.getApplicationContext(), "v2_tapsell_back_color_16")));
        nextBg.setBackgroundColor(Color.parseColor(adCallback.activity.config.getString(
                adCallback.activity.getApplicationContext(), "v2_tapsell_next_back_color_16")));

        // The title shows the ad_text content in the heavier font, while the description keeps its
        // own text and only gets the regular font.
        if (adTextView.getText() != null) {
            adCallback.activity.titleLabel.setText(String.valueOf(adTextView.getText().toString()));
            adCallback.activity.titleLabel.setTypeface(typeface2);
        }

        adCallback.activity.statusLabel.setTypeface(localTypeface);

        // Icon flag 1 reveals the icon panel and styles its rating stars; any other value gives
        // the content panel zero base width and weight 29 so its width is set by weight.
        if (adCallback.activity.config.getInt(adCallback.activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
            RelativeLayout adPanel = (RelativeLayout) adCallback.adParent.findViewById(R.id.ad_panel);
            if (adPanel != null)
                adPanel.setVisibility(View.VISIBLE);

            RateStarView rateStarView = (RateStarView) adCallback.adParent.findViewById(R.id.badge_star_view);
            if (rateStarView != null) {
                rateStarView.setStrokeEnabled(false);
                rateStarView.setFullColor(Color.parseColor("#ffc600"));
                rateStarView.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            LinearLayout contentPanel = (LinearLayout) adCallback.adParent.findViewById(R.id.ad_content_panel);
            if (contentPanel != null) {
                LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                newParams.weight = 29.0f;
                contentPanel.setLayoutParams(newParams);
            }
        }

        // Sponsored flag 1 reveals the sponsor panel; otherwise the content panel's current weight
        // grows by 1, e.g. icon off then sponsor off gives 29 + 1 = 30, while icon on adds 1 to
        // the weight the layout already had.
        if (adCallback.activity.config.getInt(adCallback.activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            RelativeLayout sponsorPanel = (RelativeLayout) adCallback.adParent.findViewById(R.id.ad_sponsor_panel);
            if (sponsorPanel != null)
                sponsorPanel.setVisibility(View.VISIBLE);
        } else {
            LinearLayout contentPanel = (LinearLayout) adCallback.adParent.findViewById(R.id.ad_content_panel);
            if (contentPanel != null) {
                LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The cast assumes the content panel's current params are
                // LinearLayout.LayoutParams, which holds when the icon branch above replaced them.
                newParams.weight = ((LinearLayout.LayoutParams) contentPanel.getLayoutParams()).weight + 1.0f;
                contentPanel.setLayoutParams(newParams);
            }
        }

        // The spin animation is attached with setAnimation rather than started, so it begins when
        // the icon is next drawn; it is kept on the activity as spinAnimation.
        if (adCallback.activity.config.getInt(adCallback.activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            adCallback.activity.spinAnimation = AnimationUtils.loadAnimation(
                    adCallback.activity.getApplicationContext(),
                    R.anim.spin_anim);
            adCallback.activity.titleIcon.setAnimation(adCallback.activity.spinAnimation);
        }

        // The title animation is attached the same way and kept on the activity as fadeAnimation.
        if (adCallback.activity.config.getInt(adCallback.activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            adCallback.activity.fadeAnimation = AnimationUtils.loadAnimation(
                    adCallback.activity.getApplicationContext(),
                    R.anim.title_anim);
            adCallback.activity.titleLabel.setAnimation(adCallback.activity.fadeAnimation);
        }
    }
}
