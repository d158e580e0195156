/*
 * Binds a native ad into the given view manager, then restyles the ad's views from saved settings.
 * The settings cover colours for the title, description, background and button area, the fonts,
 * optional rating stars and sponsor badge, and optional animations. Several ad views and
 * animations are stored back on the activity's fields, so other activity code can reach them after
 * this runs. It must run after adParent holds the ad layout, or the lookups return null.
 */
package app.weather.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.weatherclock.R;
import com.app.weatherclock.TimeMachineAdCallback;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

/**
 * Binds the Tapsell native ad and styles it from the saved settings
 */

public class TapsellBannerStyler implements Runnable
{

    public final TimeMachineAdCallback adContext;
    public final String[] zoneIds;

    public TapsellBannerStyler(TimeMachineAdCallback adContext, String[] zoneIds)
    {
        this.adContext = adContext;
        this.zoneIds = zoneIds;
    }

    @Override
    public void run() {
        // Only the first zone id is used, so an empty zoneIds array throws here before any
        // styling.
        TapsellNativeBannerManager.bindAd(adContext.activity, adContext.nativeBannerViewManager, adContext.tapsellZoneId, zoneIds[0]);

        // Both fonts are loaded from assets on every run, and a missing font file throws and stops
        // the styling.
        Typeface yekan = Typeface.createFromAsset(adContext.activity.getAssets(), "yekan.ttf");
        Typeface yekanBold = Typeface.createFromAsset(adContext.activity.getAssets(), "iransansblack.ttf");

        // R.id.title is only read as source text; R.id.btnInstall becomes spinnerText and receives
        // that text further down.
        final TextView initialSpinnerText = adContext.adParent.findViewById(R.id.title);
        adContext.activity.spinnerText = adContext.adParent.findViewById(R.id.btnInstall);
        adContext.activity.hintText = adContext.adParent.findViewById(R.id.desc);

        final LinearLayout linearLayout1 = adContext.adParent.findViewById(R.id.tapsell_linear_parent);
        final RelativeLayout buttonBack = adContext.adParent.findViewById(R.id.relative_parent);
        adContext.activity.spinnerImage = adContext.adParent.findViewById(R.id.ad_icon);

        // Each stored colour must be in a form Color.parseColor accepts, such as "#ffc600"; an
        // unknown value throws IllegalArgumentException.
        adContext.activity.spinnerText.setTextColor(Color.parseColor(adContext.activity.prefs.getString(adContext.activity.getApplicationContext(), "v2_tapsell_title_color_9")));
        adContext.activity.hintText.setTextColor(Color.parseColor(adContext.activity.prefs.getString(adContext.activity.getApplicationContext(),"v2_tapsell_desc_color_9")));
        linearLayout1.setBackgroundColor(Color.parseColor(adContext.activity.prefs.getString(adContext.activity.getApplicationContext(), "v2_tapsell_back_color_9")));
        buttonBack.setBackgroundColor(Color.parseColor(adContext.activity.prefs.getString(adContext.activity.getApplicationContext(), "v2_tapsell_next_back_color_9")));

        if (initialSpinnerText.getText() != null) {
            adContext.activity.spinnerText.setText(initialSpinnerText.getText().toString());
            adContext.activity.spinnerText.setTypeface(yekanBold);
        }

        adContext.activity.hintText.setTypeface(yekan);

        // When v2_tapsell_icon is 1, the rating panel is shown with gold stars on grey and no
        // stroke. Otherwise the data panel gets weight 29 with zero width, so its width comes from
        // the weight alone.
        if (adContext.activity.prefs.getInt(adContext.activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
            final RelativeLayout rating_panel = adContext.adParent.findViewById(R.id.rating_panel2);
            if (rating_panel != null) {
                rating_panel.setVisibility(View.VISIBLE);
            }
            RateStarView rateStarView = adContext.adParent.findViewById(R.id.rating_bar_view);
            if (rateStarView != null) {
                rateStarView.setStrokeEnabled(false);
                rateStarView.setFullColor(Color.parseColor("#ffc600"));
                rateStarView.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            final LinearLayout texts = adContext.adParent.findViewById(R.id.data_panel);
            if (texts != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 29;
                texts.setLayoutParams(layoutParams);
            }
        }
        // Without the sponsor badge, the data panel's weight grows by one from its current value.
        // With neither icon nor badge, it therefore ends at 29 + 1 = 30.
        if (adContext.activity.prefs.getInt(adContext.activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            final RelativeLayout sponsor_panel = adContext.adParent.findViewById(R.id.Sponsor_area2);
            if (sponsor_panel != null) {
                sponsor_panel.setVisibility(View.VISIBLE);
            }
        } else {
            final LinearLayout texts = adContext.adParent.findViewById(R.id.data_panel);
            if (texts != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The cast assumes data_panel sits inside a LinearLayout.
                layoutParams.weight = ((LinearLayout.LayoutParams)texts.getLayoutParams()).weight + 1;
                texts.setLayoutParams(layoutParams);
            }
        }
        // The two animation flags are independent: move2 goes on the ad icon and blink_anim on the
        // install button, and both animations are kept on the activity's fields.
        if (adContext.activity.prefs.getInt(adContext.activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            adContext.activity.rotateAnim = AnimationUtils.loadAnimation(adContext.activity.getApplicationContext(), R.anim.move2);
            adContext.activity.spinnerImage.setAnimation(adContext.activity.rotateAnim);
        }
        if (adContext.activity.prefs.getInt(adContext.activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            adContext.activity.pulseAnim = AnimationUtils.loadAnimation(adContext.activity.getApplicationContext(), R.anim.blink_anim);
            adContext.activity.spinnerText.setAnimation(adContext.activity.pulseAnim);
        }
    }
}
