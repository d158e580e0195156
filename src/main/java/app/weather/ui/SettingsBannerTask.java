/*
 * Shows a talriza Banner in the settings screen's adContainer with a SettingsAdListener attached.
 * When the v2_adadhide8 setting equals 1, it also overlays a small top-left close image. A click
 * on the image goes to SettingsRandomCloseClickListener, and a click elsewhere on the wrapper goes
 * to SettingsEnableBannerClickListener.
 */
package app.weather.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.SettingsActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

public class SettingsBannerTask implements Runnable {
    public final SettingsActivity activity;

    public SettingsBannerTask(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The listener is created with this task first, so SettingsAdListener can reach the
        // activity when ad events arrive.
        final SettingsAdListener listener = new SettingsAdListener(this);

        activity.adContainer.setVisibility(View.VISIBLE);
        final  AdView adView;
        adView = new Banner(activity);
        adView.setAdListener(listener);
        activity.adContainer.addView(adView);
        // The close overlay is added only when this setting equals 1; for any other value, just
        // the banner is shown.
        if (activity.settings.getInt(activity, "v2_adadhide8") == 1) {
            ImageView img = new ImageView(activity);
            RelativeLayout relativeLayout = new RelativeLayout(activity);
            // These params place the image inside the wrapper at the top-left, with margins of 10
            // and 4 pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.leftMargin = 10;
            params.topMargin = 4;

            // These params place the wrapper at the container's top-left with a fixed size of 45
            // by 95 pixels, which bounds the clickable area.
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params3.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params3.height = 95;
            params3.width = 45;
            // The drawable is looked up by its full name at runtime, and getIdentifier returns 0
            // when no such resource exists.
            int id = activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose", null, null);
            img.setImageResource(id);
            // The wrapper is added after the banner, so it is drawn above it.
            activity.adContainer.addView(relativeLayout, params3);
            relativeLayout.addView(img, params);
            // A tap on the image is handled by its own listener; only taps on the rest of the
            // wrapper reach the wrapper's listener.
            img.setOnClickListener(new SettingsRandomCloseClickListener(this));
            relativeLayout.setOnClickListener(new SettingsEnableBannerClickListener(this));
        }
    }
}
