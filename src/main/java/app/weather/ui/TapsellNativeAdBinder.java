/*
 * Runnable that binds a loaded native ad into the map screen's banner views, using the first id in
 * adIds, and then styles them from stored settings. All of its inputs come from the
 * MapNativeAdCallback: the activity, its view manager, the zone id and the ad parent. The title,
 * text and image views it finds are stored back on the activity. An exception from a missing view,
 * font or unparsable color is not caught here and ends run() at that step.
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

import com.app.weatherclock.MapNativeAdCallback;
import com.app.weatherclock.R;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.views.RateStarView;

public class TapsellNativeAdBinder implements Runnable {

    public final MapNativeAdCallback callback;
    public final String[] adIds;

    public TapsellNativeAdBinder(MapNativeAdCallback callback, String[] adIds) {
        this.callback = callback;
        this.adIds = adIds;
    }

    public void run() {
        // Binding comes before styling so that txt1 already holds the ad's text when it is copied
        // to the title below. Only adIds[0] is read; an empty array throws
        // ArrayIndexOutOfBoundsException.
        TapsellNativeBannerManager.bindAd(callback.activity, callback.nativeBannerViewManager, callback.tapsellZoneId, adIds[0]);
        Typeface typeface = Typeface.createFromAsset(callback.activity.getAssets(), "yekan.ttf");
        Typeface fontBody = Typeface.createFromAsset(callback.activity.getAssets(), "iransansblack.ttf");
        TextView tv1 = (TextView) callback.adParent.findViewById(R.id.txt1);
        
        callback.activity.titleLabel = (TextView) callback.adParent.findViewById(R.id.title);
        
        
        callback.activity.statusText = (TextView) callback.adParent.findViewById(R.id.text);
        
        
        LinearLayout layout1 = (LinearLayout) callback.adParent.findViewById(R.id.tapsellbar2);
        RelativeLayout layout2 = (RelativeLayout) callback.adParent.findViewById(R.id.icon2);
        
        callback.activity.iconView = (ImageView) callback.adParent.findViewById(R.id.image);
        
        // Preference strings go through Color.parseColor, which throws IllegalArgumentException on
        // a value it can't read.
        callback.activity.titleLabel.setTextColor(Color.parseColor(callback.activity.preferences.getString(callback.activity.getApplicationContext(), "v2_tapsell_title_color_2")));
        
        callback.activity.statusText.setTextColor(Color.parseColor(callback.activity.preferences.getString(callback.activity.getApplicationContext(), "v2_tapsell_desc_color_2")));
        
        layout1.setBackgroundColor(Color.parseColor(callback.activity.preferences.getString(callback.activity.getApplicationContext(), "v2_tapsell_back_color_2")));
        
        layout2.setBackgroundColor(Color.parseColor(callback.activity.preferences.getString(callback.activity.getApplicationContext(), "v2_tapsell_next_back_color_2")));
        
        // Copies the ad's txt1 text into the title view and gives the title the heavier body font,
        // while the description gets the lighter one.
        if (tv1.getText() != null) {
            callback.activity.titleLabel.setText(tv1.getText().toString());
            
            callback.activity.titleLabel.setTypeface(fontBody);
        }
        
        callback.activity.statusText.setTypeface(typeface);
        
        // Only a stored value of exactly 1 shows the icon block and restyles the rating stars with
        // no stroke, a gold full color and a grey empty color.
        if (callback.activity.preferences.getInt(callback.activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
            RelativeLayout iconLayout = (RelativeLayout) callback.adParent.findViewById(R.id.icon);
            RateStarView ratingStar = (RateStarView) callback.adParent.findViewById(R.id.rateStar);
            if (iconLayout != null) {
                iconLayout.setVisibility(View.VISIBLE);
            }
            if (ratingStar != null) {
                ratingStar.setStrokeEnabled(false);
                ratingStar.setFullColor(Color.parseColor("#ffc600"));
                ratingStar.setEmptyColor(Color.parseColor("#a0a0a0"));
            }
        } else {
            LinearLayout linearLayout = (LinearLayout) callback.adParent.findViewById(R.id.statusBar);
            if (linearLayout != null) {
                // New params replace the old ones: width 0 plus weight 29 lets the status bar take
                // 29 shares of the row's free width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 29;
                linearLayout.setLayoutParams(params);
            }
        }
        if (callback.activity.preferences.getInt(callback.activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
            RelativeLayout sponsoredLayout = (RelativeLayout) callback.adParent.findViewById(R.id.sponsored);
            if (sponsoredLayout != null) {
                sponsoredLayout.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout linearLayout = (LinearLayout) callback.adParent.findViewById(R.id.statusBar);
            if (linearLayout != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Adds one to the current weight, so with both the icon and sponsored settings
                // off, the weight goes to 29 and then 30.
                params.weight = ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).weight + 1;
                linearLayout.setLayoutParams(params);
            }
        }
        // Each animation is stored on the activity before being attached, so the activity keeps a
        // reference to it.
        if (callback.activity.preferences.getInt(callback.activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
            callback.activity.iconAnimation = AnimationUtils.loadAnimation(callback.activity.getApplicationContext(), R.anim.tapsell_next);
            
            callback.activity.iconView.setAnimation(callback.activity.iconAnimation);
        }
        if (callback.activity.preferences.getInt(callback.activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
            callback.activity.labelAnimation = AnimationUtils.loadAnimation(callback.activity.getApplicationContext(), R.anim.tapsell_title);
            
            callback.activity.titleLabel.setAnimation(callback.activity.labelAnimation);
        }
    }
}
