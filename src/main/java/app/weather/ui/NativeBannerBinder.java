/*
 * Runs once a native banner ad is available. It binds the ad into the callback's view manager,
 * then finds the ad layout's views under adParent, colours them from the activity's settings, sets
 * fonts, and copies the banner title into a separate title view. The title, caption and icon views
 * are stored back on NotifContentActivity. Setting flags decide whether the rating and sponsored
 * parts are shown or info_container is widened instead, and whether fade animations are attached.
 */
package app.weather.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.weatherclock.NativeBannerAdCallback;
import com.app.weatherclock.NotifContentActivity;
import com.app.weatherclock.R;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

/**
 * Runnable for NativeBannerAdCallback: binds the ad and styles the inflated ad layout
 * with font faces, text colors and conditional view visibility.
 */
public class NativeBannerBinder implements Runnable {

    public final NativeBannerAdCallback adCallback;
    public final String[] adIds;

    public NativeBannerBinder(NativeBannerAdCallback adCallback, String[] adIds) {
        this.adCallback = adCallback;
        this.adIds = adIds;
    }

    @Override
    public void run() {
        // Only adIds[0] is used, so an empty array throws ArrayIndexOutOfBoundsException here
        // before any styling happens.
        TapsellNativeBannerManager.bindAd(adCallback.activity,
                adCallback.nativeBannerViewManager,
                adCallback.tapsellZoneId,
                adIds[0]
        );
        // Both typefaces are loaded from asset files on every run, and createFromAsset throws if a
        // file is missing.
        Typeface typeface2 = Typeface.createFromAsset(adCallback.activity.getAssets(), "yekan.ttf");
        Typeface typeface4 = Typeface.createFromAsset(adCallback.activity.getAssets(), "iransansblack.ttf");
        TextView tapsellText = (TextView) adCallback.adParent.findViewById(R.id.banner_title);
        adCallback.activity.animatedTitle = (TextView) adCallback.adParent.findViewById(R.id.txt_delete_title);
        adCallback.activity.captionView = (TextView) adCallback.adParent.findViewById(R.id.txt_content);
        LinearLayout tapsellLayout = (LinearLayout) adCallback.adParent.findViewById(R.id.nativebanner_content);
        RelativeLayout tapsellNextBack = (RelativeLayout) adCallback.adParent.findViewById(R.id.ic_next_back);
        adCallback.activity.animatedIcon = (ImageView) adCallback.adParent.findViewById(R.id.img_icon);
        // Color.parseColor throws IllegalArgumentException unless the stored value is a colour
        // string such as #RRGGBB, so each of these four settings has to hold one.
        adCallback.activity.animatedTitle.setTextColor(Color.parseColor(adCallback.activity.appSettings.getString(adCallback.activity.getApplicationContext(), "v2_tapsell_title_color_5")));
        adCallback.activity.captionView.setTextColor(Color.parseColor(adCallback.activity.appSettings.getString(adCallback.activity.getApplicationContext(), "v2_tapsell_desc_color_5")));
        tapsellLayout.setBackgroundColor(Color.parseColor(adCallback.activity.appSettings.getString(adCallback.activity.getApplicationContext(), "v2_tapsell_back_color_5")));
        tapsellNextBack.setBackgroundColor(Color.parseColor(adCallback.activity.appSettings.getString(adCallback.activity.getApplicationContext(), "v2_tapsell_next_back_color_5")));
        // The bound title text is copied into animatedTitle, which gets the second typeface; the
        // caption gets only the first.
        if (tapsellText.getText() != null) {
            adCallback.activity.animatedTitle.setText(tapsellText.getText().toString());
            adCallback.activity.animatedTitle.setTypeface(typeface4);
        }
        adCallback.activity.captionView.setTypeface(typeface2);

        NotifContentActivity activity = adCallback.activity;
        // When v2_tapsell_icon is 1, the rating container is shown and the stars are styled.
        // Otherwise the rating part stays as inflated, and info_container gets zero width with
        // weight 29, so its width comes from its weight alone.
        if (activity.appSettings.getInt(activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
            RelativeLayout tapsellRateLayout = (RelativeLayout) adCallback.adParent.findViewById(R.id.rating_container);
            if (tapsellRateLayout != null) {
                tapsellRateLayout.setVisibility(View.VISIBLE);
            }

            RateStarView starView = (RateStarView) adCallback.adParent.findViewById(R.id.rate);
            if (starView != null) {
                starView.setStrokeEnabled(false);
                starView.setFullColor(Color.parseColor("#ffc600"));
                starView.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            LinearLayout tapsellRateLayout = (LinearLayout) adCallback.adParent.findViewById(R.id.info_container);
            if (tapsellRateLayout != null) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                param.weight = 29;
                tapsellRateLayout.setLayoutParams(param);
            }
        }

        // The sponsored flag works the same way, but its else branch adds 1 to the current weight.
        // With the icon flag also off, the weight goes from 29 to 30; with it on, the weight
        // becomes the layout file's value plus 1.
        if (adCallback.activity.appSettings.getInt(adCallback.activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            RelativeLayout tapsellRateLayout = (RelativeLayout) adCallback.adParent.findViewById(R.id.ic_sponsored_container);
            if (tapsellRateLayout != null) {
                tapsellRateLayout.setVisibility(View.VISIBLE);
            }

        } else {
            LinearLayout tapsellRateLayout = (LinearLayout) adCallback.adParent.findViewById(R.id.info_container);
            if (tapsellRateLayout != null) {
                // New LayoutParams replace the old ones, so only the weight carries over and
                // margins or gravity set on info_container are reset.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                LinearLayout.LayoutParams oldParams = (LinearLayout.LayoutParams) tapsellRateLayout.getLayoutParams();
                param.weight = oldParams.weight + 1;
                tapsellRateLayout.setLayoutParams(param);
            }
        }

        // Each animation flag set to 1 loads a new animation, attaches it with setAnimation and
        // also keeps it on the activity; the icon gets fade_in and the title gets fade_out.
        if (adCallback.activity.appSettings.getInt(adCallback.activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            adCallback.activity.iconAnimation = AnimationUtils.loadAnimation(adCallback.activity.getApplicationContext(), R.anim.fade_in);
            adCallback.activity.animatedIcon.setAnimation(adCallback.activity.iconAnimation);
        }


        if (adCallback.activity.appSettings.getInt(adCallback.activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            adCallback.activity.labelAnimation = AnimationUtils.loadAnimation(adCallback.activity.getApplicationContext(), R.anim.fade_out);
            adCallback.activity.animatedTitle.setAnimation(adCallback.activity.labelAnimation);
        }
    }
}
