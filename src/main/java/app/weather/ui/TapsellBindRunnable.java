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
import com.app.weatherclock.WeekNativeAdCallback;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

/**
 * Binds a Tapsell native banner into the week screen's ad view, then restyles the result using
 * values from settings. The adCallback supplies the target objects: this$0 holds the settings,
 * fonts and animated views, and val$adParent is the inflated ad container. After binding, it
 * copies the bound hint text into the title view, applies four configured colors, and uses integer
 * flags to decide whether to show the icon and rating, whether to show the sponsored label, how to
 * weight the hint layout, and which animations to attach. Each flag counts as on only when it is
 * exactly 1.
 */
public class TapsellBindRunnable implements Runnable {

    public final WeekNativeAdCallback adCallback;
    public final String[] adIds;

    /**
     * adIds[0] must hold the id of an ad already loaded for this zone; only that first element is
     * used.
     */
    public TapsellBindRunnable(WeekNativeAdCallback activity, String[] adIds) {

        this.adCallback = activity;
        this.adIds = adIds;

    }

    @Override
    public void run() {

        // The ad is bound first so that the text later copied from txv_tap_hint is whatever binding
        // left there.
        TapsellNativeBannerManager.bindAd(this.adCallback.this$0,
                this.adCallback.val$nativeBannerViewManager, this.adCallback.val$tapsell_zone_id,
                this.adIds[0]);

        Typeface tf = Typeface.createFromAsset(this.adCallback.this$0.getAssets(),
                "yekan.ttf");

        Typeface bf = Typeface.createFromAsset(this.adCallback.this$0.getAssets(),
                "iransansblack.ttf");

        // This is the text that bindAd just filled in; it is read so it can be shown in the title
        // view with a bolder font.
        TextView sourceTitle = (TextView) this.adCallback.val$adParent.findViewById(R.id.txv_tap_hint);

        // These views are stored on this$0 so the activity can reach them later, for example to
        // restart or clear their animations.
        this.adCallback.this$0.animatedTextA = (TextView) this.adCallback.val$adParent.findViewById(R.id.txv_app_title);
        this.adCallback.this$0.dayLabelView0 = (TextView) this.adCallback.val$adParent.findViewById(R.id.txv_app_hint);

        LinearLayout adBackLayout = (LinearLayout) this.adCallback.val$adParent.findViewById(R.id.adBackPanel);
        RelativeLayout nextBackLayout = (RelativeLayout) this.adCallback.val$adParent.findViewById(R.id.next_btn_relative_layout);

        this.adCallback.this$0.animatedIconA = (ImageView) this.adCallback.val$adParent.findViewById(R.id.next_btn_icon_7);

        // Color.parseColor throws IllegalArgumentException if a stored string is not a valid color
        // such as "#RRGGBB", and that would stop all the styling that follows.
        this.adCallback.this$0.animatedTextA.setTextColor(Color.parseColor(this.adCallback.this$0.settings.getString(this.adCallback.this$0.getApplicationContext(), "v2_tapsell_title_color_10")));
        this.adCallback.this$0.dayLabelView0.setTextColor(Color.parseColor(this.adCallback.this$0.settings.getString(this.adCallback.this$0.getApplicationContext(), "v2_tapsell_desc_color_10")));
        adBackLayout.setBackgroundColor(Color.parseColor(this.adCallback.this$0.settings.getString(this.adCallback.this$0.getApplicationContext(), "v2_tapsell_back_color_10")));
        nextBackLayout.setBackgroundColor(Color.parseColor(this.adCallback.this$0.settings.getString(this.adCallback.this$0.getApplicationContext(), "v2_tapsell_next_back_color_10")));

        if(sourceTitle.getText()!=null){

            this.adCallback.this$0.animatedTextA.setText(sourceTitle.getText().toString());
            this.adCallback.this$0.animatedTextA.setTypeface(bf);

        }

        this.adCallback.this$0.dayLabelView0.setTypeface(tf);

        // When the icon flag is 1, the icon container and star rating are shown; otherwise the
        // hint layout gets a weight of 29 to take up the icon's space.
        if(this.adCallback.this$0.settings.getInt(this.adCallback.this$0.getApplicationContext(), "v2_tapsell_icon") == 1) {

            RelativeLayout ratingBar = (RelativeLayout) this.adCallback.val$adParent.findViewById(R.id.app_icon_conteiner);

            if(ratingBar!=null) {

                ratingBar.setVisibility(View.VISIBLE);

            }

            RateStarView rateStarView = (RateStarView) this.adCallback.val$adParent.findViewById(R.id.rate_star_view);

            if (rateStarView != null) {
                rateStarView.setStrokeEnabled(false);
                rateStarView.setFullColor(Color.parseColor("#ffc600"));
                rateStarView.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        }else{

            LinearLayout dayLayout = (LinearLayout) this.adCallback.val$adParent.findViewById(R.id.app_layout_hint);

            if(dayLayout!=null) {

                // Width 0 with a weight lets the parent LinearLayout share out the horizontal
                // space by weight.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);;
                lp.weight = 29f;
                dayLayout.setLayoutParams(lp);

            }

        }

        // When the sponsored flag is not 1, the hint layout gets one more unit of weight. For
        // example, with both flags off its weight goes from 29 to 30; with the icon on, it is the
        // layout's existing weight plus 1.
        if(this.adCallback.this$0.settings.getInt(this.adCallback.this$0.getApplicationContext(), "v2_tapsell_sponsored") == 1) {

            RelativeLayout ratingBack = (RelativeLayout) this.adCallback.val$adParent.findViewById(R.id.app_sponsord_conteiner);

            if(ratingBack!=null) {

                ratingBack.setVisibility(View.VISIBLE);

            }

        }else{

            LinearLayout dayLayout = (LinearLayout) this.adCallback.val$adParent.findViewById(R.id.app_layout_hint);

            if(dayLayout!=null) {

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);;
                // Reading the current weight assumes the parent is a LinearLayout; other layout
                // params would throw ClassCastException here.
                lp.weight = ((LinearLayout.LayoutParams) dayLayout.getLayoutParams()).weight + 1f;
                dayLayout.setLayoutParams(lp);

            }

        }

        if(this.adCallback.this$0.settings.getInt(this.adCallback.this$0.getApplicationContext(), "v2_tapsell_next_anim") == 1) {

            // setAnimation only attaches the animation; it runs according to the animation's own
            // start time rather than being started here with startAnimation.
            this.adCallback.this$0.spinAnimation = AnimationUtils.loadAnimation(this.adCallback.this$0.getApplicationContext(), R.anim.rotate_anticlockwise);
            this.adCallback.this$0.animatedIconA.setAnimation(this.adCallback.this$0.spinAnimation);

        }

        if(this.adCallback.this$0.settings.getInt(this.adCallback.this$0.getApplicationContext(), "v2_tapsell_title_anim") == 1) {

            this.adCallback.this$0.pulseAnimation = AnimationUtils.loadAnimation(this.adCallback.this$0.getApplicationContext(), R.anim.pulsating);
            this.adCallback.this$0.animatedTextA.setAnimation(this.adCallback.this$0.pulseAnimation);

        }
    }

}
