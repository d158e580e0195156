/*
 * Binds a native ad into an ad view through the Tapsell SDK and then restyles that view from
 * values kept in the activity's configStore. It reaches everything through the callback: the
 * activity, the banner view manager, the zone id and the adParent view that holds the ad layout.
 * Several found views (title, description, icon) are stored back into activity fields, so the
 * activity and this runnable share them after run. Binding comes first so the ad's views are
 * filled before they are looked up and styled.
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

import com.app.weatherclock.EqActivity;
import com.app.weatherclock.EqNativeAdCallback;
import com.app.weatherclock.R;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

public class AdBindingRunnable implements Runnable {
    public final EqNativeAdCallback callback;
    public final String[] args;

    public AdBindingRunnable(EqNativeAdCallback callback, String[] args) {
        this.callback = callback;
        this.args = args;
    }

    @Override
    public void run() {
        // args[0] is the ad id passed to bindAd, so args must hold at least one element or run
        // fails at once.
        TapsellNativeBannerManager.bindAd(callback.activity, callback.nativeBannerViewManager, callback.tapsellZoneId, args[0]);
        // Both typefaces are loaded from the app's assets on every run; the file names must match
        // asset files.
        Typeface faceYek = Typeface.createFromAsset(callback.activity.getAssets(), "yekan.ttf");
        Typeface faceSansBlack = Typeface.createFromAsset(callback.activity.getAssets(), "iransansblack.ttf");
        TextView sourceDescriptionTextView = (TextView) callback.adParent.findViewById(R.id.sourceDescriptionTextView);

        // The ad's title view is stored in the activity's footerText field and later gets the
        // source text, the black face and an optional animation.
        callback.activity.footerText = (TextView) callback.adParent.findViewById(R.id.titleTextView);
        callback.activity.messageText = (TextView) callback.adParent.findViewById(R.id.descriptionTextView);
        final LinearLayout bodyContainer = (LinearLayout) callback.adParent.findViewById(R.id.bodyContainer);
        RelativeLayout actionContainer = (RelativeLayout) callback.adParent.findViewById(R.id.actionContainer);
        callback.activity.iconImage = (ImageView) callback.adParent.findViewById(R.id.native_banner_icon);

        // Each colour comes from a configStore string key and goes through Color.parseColor, so
        // the stored values must be colour strings it accepts, such as "#RRGGBB".
        callback.activity.footerText.setTextColor(Color.parseColor(callback.activity.configStore.getString(callback.activity.getApplicationContext(), "v2_tapsell_title_color_17")));
        callback.activity.messageText.setTextColor(Color.parseColor(callback.activity.configStore.getString(callback.activity.getApplicationContext(), "v2_tapsell_desc_color_17")));
        bodyContainer.setBackgroundColor(Color.parseColor(callback.activity.configStore.getString(callback.activity.getApplicationContext(), "v2_tapsell_back_color_17")));
        actionContainer.setBackgroundColor(Color.parseColor(callback.activity.configStore.getString(callback.activity.getApplicationContext(), "v2_tapsell_next_back_color_17")));
        // The title is replaced with the text of the source description view, shown in the black
        // face; the description keeps its text but uses the Yekan face.
        if (sourceDescriptionTextView.getText() != null) {
            callback.activity.footerText.setText(sourceDescriptionTextView.getText().toString());
            callback.activity.footerText.setTypeface(faceSansBlack);
        }
        callback.activity.messageText.setTypeface(faceYek);

        // Flag 1 shows the star rating row with fixed yellow full stars and grey empty ones; any
        // other value hides nothing but resizes the title container instead.
        if (callback.activity.configStore.getInt(callback.activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
            RelativeLayout starContainer = (RelativeLayout) callback.adParent.findViewById(R.id.starContainer);
            if (starContainer != null) {
                starContainer.setVisibility(View.VISIBLE);
            }
            RateStarView starView = (RateStarView) callback.adParent.findViewById(R.id.starView);
            if (starView != null) {
                starView.setStrokeEnabled(false);
                starView.setFullColor(Color.parseColor("#ffc600"));
                starView.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            LinearLayout titleContainer = (LinearLayout) callback.adParent.findViewById(R.id.titleContainer);
            if (titleContainer != null) {
                // Width 0 with a weight lets the title share the row by weight; 29 is the base
                // share here.
                LinearLayout.LayoutParams tr = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                tr.weight = 29;
                titleContainer.setLayoutParams(tr);
            }
        }

        if (callback.activity.configStore.getInt(callback.activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            RelativeLayout logoContainer = (RelativeLayout) callback.adParent.findViewById(R.id.logoContainer);
            if (logoContainer != null) {
                logoContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // Without the sponsored logo the title takes its share of the row
            LinearLayout titleContainer = (LinearLayout) callback.adParent.findViewById(R.id.titleContainer);
            if (titleContainer != null) {
                LinearLayout.LayoutParams tr = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The weight builds on what is already set, so with both flags off it goes 29 then
                // 30; with the star flag on it is the layout's own weight plus one.
                tr.weight = ((LinearLayout.LayoutParams) titleContainer.getLayoutParams()).weight + 1;
                titleContainer.setLayoutParams(tr);
            }
        }

        // Each animation flag equal to 1 loads an animation into an activity field and attaches it
        // to a view: zoom_out goes on the icon, zoom_in on the title.
        if (callback.activity.configStore.getInt(callback.activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            callback.activity.fadeInAnimation = AnimationUtils.loadAnimation(callback.activity.getApplicationContext(), R.anim.zoom_out);
            callback.activity.iconImage.setAnimation(callback.activity.fadeInAnimation);
        }
        if (callback.activity.configStore.getInt(callback.activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            callback.activity.fadeOutAnimation = AnimationUtils.loadAnimation(callback.activity.getApplicationContext(), R.anim.zoom_in);
            callback.activity.footerText.setAnimation(callback.activity.fadeOutAnimation);
        }
    }
}
