/*
 * Callback for a native ad request from WeekActivity. When the ad is ready, it shows the banner in
 * the given holder and then restyles the views inside container. Colors come from settings strings
 * and fonts from assets. Integer flags in settings toggle the star rating, the sponsored badge,
 * the hint layout's weight and two animations. Several views are stored on WeekActivity fields so
 * the activity can reach them later, and a load error falls back to the activity's alternate ad.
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
import com.app.weatherclock.WeekActivity;

import ad.controller.NativeBannerHolder;
import ad.controller.RequestCallback;
import ad.controller.AdSdk;
import ir.tapsell.sdk.nativeads.views.RateStarView;

public class TapsellLoadCallback implements RequestCallback {
    public final WeekActivity activity;
    public final NativeBannerHolder nativeAd;
    public final String adTitle;
    /**
     * Root layout searched for every ad view styled in onAdReady.
     */
    public final LinearLayout container;

    public TapsellLoadCallback(WeekActivity activity, NativeBannerHolder nativeAd, String adTitle, LinearLayout container) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.adTitle = adTitle;
        this.container = container;
    }

    @Override
    public void onAdReady() {
        try {
            AdSdk.showNativeBanner(activity, nativeAd, adTitle);

            Typeface eqFont = Typeface.createFromAsset(activity.getAssets(), "yekan.ttf");
            Typeface eqHeaderFont = Typeface.createFromAsset(activity.getAssets(), "iransansblack.ttf");

            // Its text is copied into the app title view further down, in the header font.
            TextView tittle = ((TextView) container.findViewById(R.id.txv_tap_hint));
            activity.animatedTextA = ((TextView) container.findViewById(R.id.txv_app_title));
            activity.dayLabelView0 = ((TextView) container.findViewById(R.id.txv_app_hint));
            LinearLayout adBackPanel = ((LinearLayout)container.findViewById(R.id.adBackPanel));
            RelativeLayout nextBtn = (RelativeLayout)container.findViewById(R.id.next_btn_relative_layout);
            activity.animatedIconA = (ImageView) container.findViewById(R.id.next_btn_icon_7);

            // Skip styling when the ad views are missing
            if (container == null || tittle == null || activity.animatedTextA == null || activity.dayLabelView0 == null || activity.animatedIconA == null)
                return;

            // Each color string must be in a form Color.parseColor accepts, such as "#a0a0a0";
            // otherwise it throws IllegalArgumentException, and the catch below skips the
            // remaining styling.
            activity.animatedTextA.setTextColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_title_color_10")));
            activity.dayLabelView0.setTextColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_desc_color_10")));
            // adBackPanel and nextBtn are not in the null check above; if either is missing, this
            // throws and is caught the same way.
            adBackPanel.setBackgroundColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_back_color_10")));
            nextBtn.setBackgroundColor(Color.parseColor(activity.settings.getString(activity.getApplicationContext(), "v2_tapsell_next_back_color_10")));

            if (tittle.getText() != null) {
                String titleTypo = tittle.getText().toString();
                activity.animatedTextA.setText(titleTypo);
                activity.animatedTextA.setTypeface(eqHeaderFont);
            }
            activity.dayLabelView0.setTypeface(eqFont);

            // Flag 1 shows the star rating with fixed yellow and grey colors and no stroke; any
            // other value gives the hint layout zero width and weight 29 instead.
            if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
                RelativeLayout starLayout = (RelativeLayout) container.findViewById(R.id.app_icon_conteiner);
                if (starLayout != null) starLayout.setVisibility(View.VISIBLE);

                RateStarView starView = (RateStarView) container.findViewById(R.id.rate_star_view);
                if (starView != null) {
                    starView.setStrokeEnabled(false);
                    starView.setFullColor(Color.parseColor("#ffc600"));
                    starView.setEmptyColor(Color.parseColor("#a0a0a0"));
                }


            } else {
                LinearLayout appInfoLayout = (LinearLayout) container.findViewById(R.id.app_layout_hint);
                if (appInfoLayout != null) {
                    // Width 0 with a weight makes the parent LinearLayout size this view from its
                    // share of the total weight.
                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lParams.weight = 29;
                    appInfoLayout.setLayoutParams(lParams);
                }
            }
            // Flag 1 shows the sponsored badge; otherwise the hint layout's current weight grows
            // by 1, so with both flags off 29 becomes 30.
            if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
                RelativeLayout ratingLayout = (RelativeLayout) container.findViewById(R.id.app_sponsord_conteiner);
                if (ratingLayout != null) ratingLayout.setVisibility(View.VISIBLE);
            } else {
                LinearLayout appInfoLayout = (LinearLayout) container.findViewById(R.id.app_layout_hint);
                if (appInfoLayout != null) {
                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The cast needs the hint layout's current params to be
                    // LinearLayout.LayoutParams, which holds when it sits in a LinearLayout or was
                    // set by the branch above.
                    lParams.weight = ((LinearLayout.LayoutParams) appInfoLayout.getLayoutParams()).weight + 1;
                    appInfoLayout.setLayoutParams(lParams);
                }
            }

            if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
                activity.spinAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.arrow_anim);
                // setAnimation, unlike startAnimation, does not invalidate the view, so the
                // animation starts when the view is next drawn.
                activity.animatedIconA.setAnimation(activity.spinAnimation);
            }
            if (activity.settings.getInt(activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
                activity.pulseAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.alpha_anim);
                activity.animatedTextA.setAnimation(activity.pulseAnimation);
            }
        }
        catch (Exception ignored){
            // Any failure ends styling early, and views already changed keep their new state.
            ignored.printStackTrace();
        }
    }

    @Override
    public void error(String s) {
        // Same fallback as TapsellErrorListener: a failed load shows the alternate ad.
        activity.showAlternateAd();
    }
}
