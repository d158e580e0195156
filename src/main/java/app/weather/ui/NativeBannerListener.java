/*
 * Fills and styles the native ad on the EqActivity screen once the ad SDK reports it ready, and
 * calls showFallbackAd on error. After AdSdk.showNativeBanner binds the ad into adParent, the
 * listener looks up the bound views by id and stores three of them on the activity. It then
 * applies colors, fonts, rating and sponsored visibility, info weights and animations, all read
 * from the activity's configStore. Any exception along this path, such as a bad color string or a
 * missing font asset, is printed and stops styling at that point.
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

import com.app.weatherclock.EqActivity;
import com.app.weatherclock.R;

import ad.controller.NativeBannerHolder;
import ad.controller.RequestCallback;
import ad.controller.AdSdk;
import ir.tapsell.sdk.nativeads.views.RateStarView;

/**
 * Callback that shows the native banner ad and styles its views
 * with colors, fonts and animations from the stored settings.
 */
public class NativeBannerListener implements RequestCallback {

    public final EqActivity activity;
    public final NativeBannerHolder adConfig;
    public final String zoneId;
    public final LinearLayout adParent;

    public NativeBannerListener(EqActivity activity, NativeBannerHolder adConfig, String zoneId, LinearLayout adParent) {
        this.activity = activity;
        this.adConfig = adConfig;
        this.zoneId = zoneId;
        this.adParent = adParent;
    }

    @Override
    public void onAdReady() {
        try {
            // The banner is shown first so that its views hold ad content before they are looked
            // up and restyled below.
            AdSdk.showNativeBanner(activity, adConfig, zoneId);
            // Fonts are loaded from the app's assets on every ready callback. A missing file
            // throws and skips all of the styling.
            Typeface typeface2 = Typeface.createFromAsset(activity.getAssets(), "yekan.ttf");
            Typeface typeface4 = Typeface.createFromAsset(activity.getAssets(), "iransansblack.ttf");
            TextView tapsellText = (TextView) adParent.findViewById(R.id.banner_title);
            // footerText, messageText and iconImage are stored on the activity, replacing any
            // views set by an earlier ad.
            activity.footerText = (TextView) adParent.findViewById(R.id.txt_delete_title);
            activity.messageText = (TextView) adParent.findViewById(R.id.txt_content);
            LinearLayout tapsellLayout = (LinearLayout) adParent.findViewById(R.id.nativebanner_content);
            RelativeLayout tapsellNextBack = (RelativeLayout) adParent.findViewById(R.id.ic_next_back);
            activity.iconImage = (ImageView) adParent.findViewById(R.id.img_icon);

            // Styling runs only when the title, footer, message and icon views all exist.
            // tapsellLayout and tapsellNextBack are not part of this check.
            if (adParent != null && tapsellText != null && activity.footerText != null && activity.messageText != null && activity.iconImage != null) {
                // Each color key must hold a string Color.parseColor accepts, such as #RRGGBB or
                // #AARRGGBB. An invalid or null value throws, and the remaining styling is
                // skipped.
                activity.footerText.setTextColor(Color.parseColor(activity.configStore.getString(activity.getApplicationContext(), "v2_tapsell_title_color_17")));
                activity.messageText.setTextColor(Color.parseColor(activity.configStore.getString(activity.getApplicationContext(), "v2_tapsell_desc_color_17")));
                tapsellLayout.setBackgroundColor(Color.parseColor(activity.configStore.getString(activity.getApplicationContext(), "v2_tapsell_back_color_17")));
                tapsellNextBack.setBackgroundColor(Color.parseColor(activity.configStore.getString(activity.getApplicationContext(), "v2_tapsell_next_back_color_17")));
                if (tapsellText.getText() != null) {
                    // The ad's title text is copied into footerText, which gets the iransansblack
                    // face; messageText gets the yekan face.
                    activity.footerText.setText(tapsellText.getText().toString());
                    activity.footerText.setTypeface(typeface4);
                }
                activity.messageText.setTypeface(typeface2);

                // A setting of 1 shows the rating container and its stars with fixed full and
                // empty colors. Any other value leaves the rating hidden and gives info_container
                // zero width with weight 29, so its share of the row comes from the weight alone.
                if (activity.configStore.getInt(activity.getApplicationContext(), "v2_tapsell_icon") == 1) {
                    RelativeLayout tapsellRateLayout = (RelativeLayout) adParent.findViewById(R.id.rating_container);
                    if (tapsellRateLayout != null) {
                        tapsellRateLayout.setVisibility(View.VISIBLE);
                    }

                    RateStarView starView = (RateStarView) adParent.findViewById(R.id.rate);
                    if (starView != null) {
                        starView.setStrokeEnabled(false);
                        starView.setFullColor(Color.parseColor("#ffc600"));
                        starView.setEmptyColor(Color.parseColor("#a0a0a0"));
                    }
                } else {
                    // The same info_container id is cast to LinearLayout here and in the sponsored
                    // branch below.
                    LinearLayout tapsellRateLayout = (LinearLayout) adParent.findViewById(R.id.info_container);
                    if (tapsellRateLayout != null) {
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        param.weight = 29;
                        tapsellRateLayout.setLayoutParams(param);
                    }
                }

                // A sponsored setting of 1 shows the sponsored marker. Any other value widens
                // info_container by one weight unit.
                if (activity.configStore.getInt(activity.getApplicationContext(), "v2_tapsell_sponsored") == 1) {
                    RelativeLayout tapsellRateLayout = (RelativeLayout) adParent.findViewById(R.id.ic_sponsored_container);
                    if (tapsellRateLayout != null) {
                        tapsellRateLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    LinearLayout tapsellRateLayout = (LinearLayout) adParent.findViewById(R.id.info_container);
                    if (tapsellRateLayout != null) {
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        // The new params start at zero width, and only the weight is carried over
                        // from the previous params, so the outcome depends on the icon branch
                        // above.
                        LinearLayout.LayoutParams oldParams = (LinearLayout.LayoutParams) tapsellRateLayout.getLayoutParams();
                        // Example: with icon and sponsored both off, the weight goes 29 then 30.
                        // With icon 1 and sponsored off, 1 is added to whatever weight the layout
                        // file set.
                        param.weight = oldParams.weight + 1;
                        tapsellRateLayout.setLayoutParams(param);
                    }
                }

                // The next and title animation flags are independent. With 1, a fade-in is
                // attached to the icon and a fade-out to footerText, and the loaded animations are
                // kept on the activity.
                if (activity.configStore.getInt(activity.getApplicationContext(), "v2_tapsell_next_anim") == 1) {
                    activity.fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in);
                    activity.iconImage.setAnimation(activity.fadeInAnimation);
                }


                if (activity.configStore.getInt(activity.getApplicationContext(), "v2_tapsell_title_anim") == 1) {
                    activity.fadeOutAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out);
                    activity.footerText.setAnimation(activity.fadeOutAnimation);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void error(String s) {
        // This screen falls back through showFallbackAd, and the error text is discarded.
        activity.showFallbackAd();
    }
}
