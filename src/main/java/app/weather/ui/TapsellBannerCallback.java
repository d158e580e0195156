/*
 * Ad request callback for the map screen. When the ad is ready, it shows the native banner through
 * AdSdk and then restyles the banner's views from stored settings; on error, it asks the activity
 * for an alternate ad. The title, description and image views it finds are also stored on the
 * MapActivity, so the activity can use them after this returns. Colors, fonts, icon and sponsored
 * visibility, the status bar's weight and two optional animations are all driven by preference
 * keys.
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

import com.app.weatherclock.MapActivity;
import com.app.weatherclock.R;

import ad.controller.NativeBannerHolder;
import ad.controller.RequestCallback;
import ad.controller.AdSdk;

import ir.tapsell.sdk.nativeads.views.RateStarView;

/**
 * Tapsell banner ad loaded callback.
 * Shows the banner and applies styling.
 */
public class TapsellBannerCallback implements RequestCallback {

    public final MapActivity activity;
    public final NativeBannerHolder adRequest;
    public final String zoneId;
    public final LinearLayout adParent;

    public TapsellBannerCallback(MapActivity activity, NativeBannerHolder adRequest,
                           String zoneId, LinearLayout adParent) {
        this.activity = activity;
        this.adRequest = adRequest;
        this.zoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onAdReady() {
        // Any exception, such as a missing font asset or a color string Color.parseColor can't
        // read, is caught and printed. The banner stays shown with whatever styling was applied
        // before that point.
        try {
            AdSdk.showNativeBanner(activity, adRequest, zoneId);

            // Both fonts are loaded from the app's assets on every ready event; a missing file
            // throws before any view is restyled.
            Typeface font = Typeface.createFromAsset(
                    activity.getAssets(), "yekan.ttf");
            Typeface fontBody = Typeface.createFromAsset(
                    activity.getAssets(), "iransansblack.ttf");

            TextView tv1 = adParent.findViewById(R.id.txt1);
            activity.titleLabel = adParent.findViewById(R.id.title);
            activity.statusText = adParent.findViewById(R.id.text);
            LinearLayout layout1 = adParent.findViewById(R.id.tapsellbar2);
            RelativeLayout layout2 = adParent.findViewById(R.id.icon2);
            activity.iconView = adParent.findViewById(R.id.image);

            // Styling runs only when the parent and the four checked views exist; otherwise the
            // banner keeps its default look.
            if (adParent != null && tv1 != null && activity.titleLabel != null &&
                    activity.statusText != null && activity.iconView != null) {

                // Each color is read as a string and parsed by Color.parseColor, which accepts
                // forms like "#RRGGBB" and throws on anything it can't parse.
                activity.titleLabel.setTextColor(Color.parseColor(
                        activity.preferences.getString(activity.getApplicationContext(), "v2_tapsell_title_color_2")));
                activity.statusText.setTextColor(Color.parseColor(
                        activity.preferences.getString(activity.getApplicationContext(), "v2_tapsell_desc_color_2")));
                layout1.setBackgroundColor(Color.parseColor(
                        activity.preferences.getString(activity.getApplicationContext(), "v2_tapsell_back_color_2")));
                layout2.setBackgroundColor(Color.parseColor(
                        activity.preferences.getString(activity.getApplicationContext(), "v2_tapsell_next_back_color_2")));

                // The banner's own txt1 text is copied into the title view, which then gets the
                // heavier body font.
                if (tv1.getText() != null) {
                    activity.titleLabel.setText(tv1.getText().toString());
                    activity.titleLabel.setTypeface(fontBody);
                }
                activity.statusText.setTypeface(font);

                if (activity.preferences.getInt(activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
                    RelativeLayout iconContainer = adParent.findViewById(R.id.icon);
                    RateStarView rateStar = adParent.findViewById(R.id.rateStar);
                    if (iconContainer != null) iconContainer.setVisibility(View.VISIBLE);
                    if (rateStar != null) {
                        rateStar.setStrokeEnabled(false);
                        rateStar.setFullColor(Color.parseColor("#ffc600"));
                        rateStar.setEmptyColor(Color.parseColor("#a0a0a0"));
                    }
                } else {
                    LinearLayout statusBar = adParent.findViewById(R.id.statusBar);
                    if (statusBar != null) {
                        // Fresh params replace the old ones, so any margins the status bar had are
                        // dropped. Width 0 with weight 29 gives it 29 shares of the row's spare
                        // width.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 29;
                        statusBar.setLayoutParams(params);
                    }
                }

                if (activity.preferences.getInt(activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
                    RelativeLayout sponsored = adParent.findViewById(R.id.sponsored);
                    if (sponsored != null) sponsored.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout statusBar = adParent.findViewById(R.id.statusBar);
                    if (statusBar != null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Adds one share to the status bar's current weight: with the icon setting
                        // off, it was just set to 29, so it becomes 30.
                        params.weight = ((LinearLayout.LayoutParams) statusBar.getLayoutParams()).weight + 1;
                        statusBar.setLayoutParams(params);
                    }
                }

                if (activity.preferences.getInt(activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
                    // Each loaded animation is kept on the activity as well as being set on its
                    // view.
                    activity.iconAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.tapsell_next);
                    activity.iconView.setAnimation(activity.iconAnimation);
                }
                if (activity.preferences.getInt(activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
                    activity.labelAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.tapsell_title);
                    activity.titleLabel.setAnimation(activity.labelAnimation);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String message) {
        // Any load error hands control to the activity's alternate ad path; the message text is
        // not passed on.
        activity.showAlternateAd();
    }
}
