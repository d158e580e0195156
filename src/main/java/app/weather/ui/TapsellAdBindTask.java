package app.weather.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.weatherclock.AirMapActivity$5;
import com.app.weatherclock.R;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

public class TapsellAdBindTask implements Runnable {
    public final AirMapActivity$5 adCallback;
    public final String[] zoneIds;

    public TapsellAdBindTask(AirMapActivity$5 adCallback, String[] zoneIds) {
        this.adCallback = adCallback;
        this.zoneIds = zoneIds;
    }

    @Override
    public void run() {
        TapsellNativeBannerManager.bindAd(adCallback.this$0, adCallback.val$nativeBannerViewManager, adCallback.val$tapsell_zone_id, zoneIds[0]);
        Typeface localTypeface = Typeface.createFromAsset(adCallback.this$0.getAssets(), "yekan.ttf");
        Typeface typeface2 = Typeface.createFromAsset(adCallback.this$0.getAssets(), "iransansblack.ttf");

        TextView adTextView = (TextView) adCallback.val$adParent.findViewById(R.id.ad_text);
        adCallback.this$0.titleLabel = (TextView) adCallback.val$adParent.findViewById(R.id.ad_title);
        adCallback.this$0.statusLabel = (TextView) adCallback.val$adParent.findViewById(R.id.ad_desc);
        LinearLayout bg = (LinearLayout) adCallback.val$adParent.findViewById(R.id.ad_r_bg);
        RelativeLayout nextBg = (RelativeLayout) adCallback.val$adParent.findViewById(R.id.ad_chevron_bg);
        adCallback.this$0.titleIcon = (ImageView) adCallback.val$adParent.findViewById(R.id.ad_chevron);

        adCallback.this$0.titleLabel.setTextColor(Color.parseColor(adCallback.this$0.config.getString(
                adCallback.this$0.getApplicationContext(), "v2_tapsell_title_color_16")));
        adCallback.this$0.statusLabel.setTextColor(Color.parseColor(adCallback.this$0.config.getString(
                adCallback.this$0.getApplicationContext(), "v2_tapsell_desc_color_16")));
        bg.setBackgroundColor(Color.parseColor(adCallback.this$0.config.getString(
                adCallback.this$0.getApplicationContext(), "v2_tapsell_back_color_16")));
        nextBg.setBackgroundColor(Color.parseColor(adCallback.this$0.config.getString(
                adCallback.this$0.getApplicationContext(), "v2_tapsell_next_back_color_16")));

        if (adTextView.getText() != null) {
            adCallback.this$0.titleLabel.setText(String.valueOf(adTextView.getText().toString()));
            adCallback.this$0.titleLabel.setTypeface(typeface2);
        }

        adCallback.this$0.statusLabel.setTypeface(localTypeface);

        if (adCallback.this$0.config.getInt(adCallback.this$0.getApplicationContext(), "v2_tapsell_icon") == 1) {
            RelativeLayout adPanel = (RelativeLayout) adCallback.val$adParent.findViewById(R.id.ad_panel);
            if (adPanel != null)
                adPanel.setVisibility(View.VISIBLE);

            RateStarView rateStarView = (RateStarView) adCallback.val$adParent.findViewById(R.id.badge_star_view);
            if (rateStarView != null) {
                rateStarView.setStrokeEnabled(false);
                rateStarView.setFullColor(Color.parseColor("#ffc600"));
                rateStarView.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            LinearLayout contentPanel = (LinearLayout) adCallback.val$adParent.findViewById(R.id.ad_content_panel);
            if (contentPanel != null) {
                LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                newParams.weight = 29.0f;
                contentPanel.setLayoutParams(newParams);
            }
        }

        if (adCallback.this$0.config.getInt(adCallback.this$0.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            RelativeLayout sponsorPanel = (RelativeLayout) adCallback.val$adParent.findViewById(R.id.ad_sponsor_panel);
            if (sponsorPanel != null)
                sponsorPanel.setVisibility(View.VISIBLE);
        } else {
            LinearLayout contentPanel = (LinearLayout) adCallback.val$adParent.findViewById(R.id.ad_content_panel);
            if (contentPanel != null) {
                LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                newParams.weight = ((LinearLayout.LayoutParams) contentPanel.getLayoutParams()).weight + 1.0f;
                contentPanel.setLayoutParams(newParams);
            }
        }

        if (adCallback.this$0.config.getInt(adCallback.this$0.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            adCallback.this$0.spinAnimation = AnimationUtils.loadAnimation(
                    adCallback.this$0.getApplicationContext(),
                    R.anim.spin_anim);
            adCallback.this$0.titleIcon.setAnimation(adCallback.this$0.spinAnimation);
        }

        if (adCallback.this$0.config.getInt(adCallback.this$0.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            adCallback.this$0.fadeAnimation = AnimationUtils.loadAnimation(
                    adCallback.this$0.getApplicationContext(),
                    R.anim.title_anim);
            adCallback.this$0.titleLabel.setAnimation(adCallback.this$0.fadeAnimation);
        }
    }
}
