/*
 * When a native ad request for RouteActivity succeeds, shows the banner in the given holder for
 * the placement id. It then restyles the ad views inside adLayout using color and integer values
 * from the activity's settings. The title, description and call-to-action image are stored in the
 * activity's pulseText, statusText and spinImage fields, and the loaded animations in
 * spinAnimation and pulseAnimation, so the activity shares these objects with this callback. Any
 * exception during display or styling is caught and printed, leaving the ad styled only as far as
 * it got. A request error falls back to the activity's alternate ad.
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
import com.app.weatherclock.RouteActivity;

import ad.controller.NativeBannerHolder;
import ad.controller.RequestCallback;
import ad.controller.AdSdk;

import ir.tapsell.sdk.nativeads.views.RateStarView;

public class TapsellPlusNativeCallback implements RequestCallback {

    public final RouteActivity activity;
    public final NativeBannerHolder adHolder;
    public final String placementId;
    /**
     * Layout that every view lookup below searches.
     */
    public final LinearLayout adLayout;

    public TapsellPlusNativeCallback(RouteActivity parent, NativeBannerHolder mAdHolder, String PlacementTapsellID, LinearLayout promotedAdHolder) {
        this.activity = parent;
        this.adHolder = mAdHolder;
        this.placementId = PlacementTapsellID;
        this.adLayout = promotedAdHolder;
    }

    @Override
    public void onAdReady() {
        try {
            // The banner is shown before the lookups, so the title copy below reads whatever this
            // call left in tv_ad_title.
            AdSdk.showNativeBanner(activity, adHolder, placementId);

            // Both fonts are created from assets on every ready callback. A missing font file
            // throws, and the catch then skips all styling.
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "yekan.ttf");
            Typeface myTypefaceBlack = Typeface.createFromAsset(activity.getAssets(), "iransansblack.ttf");
            TextView tvTitle = (TextView) adLayout.findViewById(R.id.tv_ad_title);
            // These views are stored in activity fields, so the activity keeps references to them
            // after this callback. A missing id leaves the field null.
            activity.pulseText = (TextView) adLayout.findViewById(R.id.middle_tv_ad_cta_blue);
            activity.statusText = (TextView) adLayout.findViewById(R.id.middle_tv_ad_desc_gray);
            LinearLayout linea = (LinearLayout)adLayout.findViewById(R.id.ll_native_show);
            RelativeLayout reala = (RelativeLayout)adLayout.findViewById(R.id.rl_btn_cta);
            activity.spinImage = (ImageView) adLayout.findViewById(R.id.iv_btn_ad_cta_m);

            // Styling runs only when the title, both text views and the call-to-action image were
            // all found.
            if (adLayout != null && tvTitle != null && activity.pulseText != null && activity.statusText != null && activity.spinImage != null) {

                // Colors of the native ad come from the remote settings
                activity.pulseText.setTextColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_title_color_15")));
                // Each color setting must be a string Color.parseColor accepts, such as #RRGGBB.
                // An unparseable value throws, and the catch ends styling at that point.
                activity.statusText.setTextColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_desc_color_15")));
                linea.setBackgroundColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_back_color_15")));
                reala.setBackgroundColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_next_back_color_15")));

                if (tvTitle != null) {
                    if (tvTitle.getText() != null) {
                        // The call-to-action text view receives the ad's title text and the black
                        // font, so the title also appears there.
                        activity.pulseText.setText(tvTitle.getText().toString());
                        activity.pulseText.setTypeface(myTypefaceBlack);
                    }
                }

                activity.statusText.setTypeface(myTypeface);

                // A v2_tapsell_icon value of 1 shows the rating row and colors its stars. Any
                // other value gives the image column a fixed weight instead.
                if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_icon") == 1){

                    RelativeLayout rl_ad_rating = (RelativeLayout) adLayout.findViewById(R.id.rl_ad_rating);
                    if (rl_ad_rating != null) {
                        rl_ad_rating.setVisibility(View.VISIBLE);
                    }

                    RateStarView nativeRatingBar = (RateStarView) adLayout.findViewById(R.id.ad_rating);
                    if (nativeRatingBar != null) {
                        nativeRatingBar.setStrokeEnabled(false);
                        nativeRatingBar.setFullColor(Color.parseColor("#ffc600"));
                        nativeRatingBar.setEmptyColor(Color.parseColor("#a0a0a0"));
                    }

                } else {

                    LinearLayout ll_ad_image = (LinearLayout) adLayout.findViewById(R.id.ll_ad_image);
                    if (ll_ad_image != null) {
                        // Width 0 with weight 29 lets the weight alone set the image column's
                        // share of its row. The old params are replaced, not edited.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 29;
                        ll_ad_image.setLayoutParams(params);
                    }

                }

                // When sponsored is off, the image column grows one weight unit from its current
                // value. For example, with the icon setting off the weight goes from 29 to 30;
                // with the icon on, it grows from whatever the layout defined.
                if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_sponsored") == 1){

                    RelativeLayout rl_ad_sponsored = (RelativeLayout) adLayout.findViewById(R.id.rl_ad_sponsored);
                    if (rl_ad_sponsored != null) {
                        rl_ad_sponsored.setVisibility(View.VISIBLE);
                    }

                } else {
                    LinearLayout ll_ad_image = (LinearLayout) adLayout.findViewById(R.id.ll_ad_image);
                    if (ll_ad_image != null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The cast requires ll_ad_image's current params to be
                        // LinearLayout.LayoutParams; any other type throws, and the catch ends
                        // styling.
                        params.weight = ((LinearLayout.LayoutParams)ll_ad_image.getLayoutParams()).weight + 1;
                        ll_ad_image.setLayoutParams(params);
                    }
                }

                if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
                    // The loaded animations are kept in activity fields, so the activity still
                    // holds them after this callback.
                    activity.spinAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.routine_anim);
                    activity.spinImage.setAnimation(activity.spinAnimation);
                }

                if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
                    activity.pulseAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.pulse);
                    activity.pulseText.setAnimation(activity.pulseAnimation);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request falls back to the activity's alternate ad; no native views are touched on
     * this path.
     */
    @Override
    public void error(String error) {
        activity.showAlternateAd();
    }
}
