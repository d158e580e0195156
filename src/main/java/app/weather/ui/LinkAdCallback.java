/*
 * Receives the outcome of a native banner request for a LinkActivity. When the ad is ready, it
 * shows the ad in the given container and styles it from remote config, reading colors under keys
 * ending in _11 along with the shared icon, sponsored and animation flags. The title, hint and
 * icon views it finds are stored on the activity. Any exception thrown while showing or styling is
 * caught and printed, which leaves the styling applied so far in place. On error, the activity
 * shows its alternate ad instead.
 */
package app.weather.ui;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.weatherclock.LinkActivity;
import com.app.weatherclock.R;

import ad.controller.NativeBannerHolder;
import ad.controller.RequestCallback;
import ad.controller.AdSdk;
import ir.tapsell.sdk.nativeads.views.RateStarView;

public class LinkAdCallback implements RequestCallback {

    public final LinkActivity activity;
    public final NativeBannerHolder adRequest;
    public final String zoneId;
    /**
     * Container searched for every banner view; each lookup in onAdReady goes through it.
     */
    public final LinearLayout adParent;

    public LinkAdCallback(LinkActivity parent, NativeBannerHolder request, String zone, LinearLayout holder) {
        activity = parent;
        adRequest = request;
        zoneId = zone;
        adParent = holder;
    }

    @Override
    public void onAdReady() {
        try {
            // Showing the banner before the lookups means they find the views the banner has just
            // filled.
            AdSdk.showNativeBanner(activity, adRequest, zoneId);
                Typeface iransansYekan = Typeface.createFromAsset(activity.getAssets(), "yekan.ttf");
                Typeface iransansYekanBond = Typeface.createFromAsset(activity.getAssets(), "iransansblack.ttf");
                TextView tapsellText = adParent.findViewById(R.id.txv_tap_hint);
                activity.primaryText = adParent.findViewById(R.id.txv_app_title);
                activity.hintText = adParent.findViewById(R.id.txv_app_hint);
                LinearLayout frameLayout = adParent.findViewById(R.id.adBackPanel);
                RelativeLayout next_frame_layout = adParent.findViewById(R.id.next_btn_relative_layout);
                activity.primaryIcon = adParent.findViewById(R.id.next_btn_icon_7);
                // If the tap hint, title, hint or icon view is missing, styling stops quietly
                // after the banner is shown, and the activity keeps whatever the lookups stored,
                // including nulls.
                if (adParent == null || tapsellText == null || activity.primaryText == null || activity.hintText == null || activity.primaryIcon == null) {
                    return;
                }
                // A color string that Color.parseColor cannot read throws
                // IllegalArgumentException, which the catch below prints, leaving the remaining
                // styling undone.
                activity.primaryText.setTextColor(Color.parseColor(activity.remoteConfig.getString(activity.getApplicationContext(), "v2_tapsell_title_color_11")));
                activity.hintText.setTextColor(Color.parseColor(activity.remoteConfig.getString(activity.getApplicationContext(), "v2_tapsell_desc_color_11")));
                frameLayout.setBackgroundColor(Color.parseColor(activity.remoteConfig.getString(activity.getApplicationContext(), "v2_tapsell_back_color_11")));
                next_frame_layout.setBackgroundColor(Color.parseColor(activity.remoteConfig.getString(activity.getApplicationContext(), "v2_tapsell_next_back_color_11")));
                // The title takes the tap hint's text and the bold font; the hint always gets the
                // regular font.
                if (tapsellText.getText() != null) {
                    activity.primaryText.setText(tapsellText.getText().toString());
                    activity.primaryText.setTypeface(iransansYekanBond);
                }
                activity.hintText.setTypeface(iransansYekan);
                // Flag 1 shows the icon container and gives the rating stars no stroke and fixed
                // full and empty colors. Any other value sets the hint layout to zero width and
                // weight 29, so it takes the icon's share of the row.
                if (activity.remoteConfig.getInt(activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
                    RelativeLayout layout = adParent.findViewById(R.id.app_icon_conteiner);
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                    }
                    RateStarView readStarView = adParent.findViewById(R.id.rate_star_view);
                    if (readStarView != null) {
                        readStarView.setStrokeEnabled(false);
                        readStarView.setFullColor(Color.parseColor("#ffc600"));
                        readStarView.setEmptyColor(Color.parseColor("#a0a0a0"));
                    }
                } else {
                    LinearLayout layout = adParent.findViewById(R.id.app_layout_hint);
                    if (layout != null) {
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
                        param.weight = 29;
                        layout.setLayoutParams(param);
                    }
                }
                // Flag 1 shows the sponsored label; otherwise the hint's weight rises by one. With
                // both flags off this gives 29 and then 30; with the icon shown, it gives the
                // layout's existing weight plus one. The cast requires LinearLayout params.
                if (activity.remoteConfig.getInt(activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
                    RelativeLayout layout = adParent.findViewById(R.id.app_sponsord_conteiner);
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    LinearLayout layout = adParent.findViewById(R.id.app_layout_hint);
                    if (layout != null) {
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
                        param.weight = ((LinearLayout.LayoutParams) layout.getLayoutParams()).weight + 1;
                        layout.setLayoutParams(param);
                    }
                }
                // Each animation is kept on the activity as well as attached to its view, so the
                // activity can reach the animation currently set on the icon or title.
                if (activity.remoteConfig.getInt(activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
                    activity.imageAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_arrow);
                    activity.primaryIcon.setAnimation(activity.imageAnimation);
                }
                if (activity.remoteConfig.getInt(activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
                    activity.textAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.title_anim);
                    activity.primaryText.setAnimation(activity.textAnimation);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String error) {
        // Every request error, whatever its message, falls back to the activity's alternate ad.
        activity.showAlternateAd();
    }
}
