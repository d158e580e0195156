/*
 * Builds the banner on each run. The container is shown, a new Banner whose MapAdFailureListener
 * holds this host is added, and then, if the setting is on, the close icon. Repeated runs add
 * further banners to the same container.
 */
package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.MapActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

/**
 * Shows an Adad banner in the satellite map screen's nativeAdContainer. When v2_adadhide2 is 1 a
 * close icon is laid over the banner's top-left corner.
 */
public class WidgetHost implements Runnable {
    public final MapActivity activity;

    public WidgetHost(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
        AdView banner = new Banner(activity);
        banner.setAdListener(new MapAdFailureListener(this));
        activity.nativeAdContainer.addView(banner);
        if (activity.preferences.getInt(activity, "v2_adadhide2") == 1) {
            ImageView closeIcon = new ImageView(activity);
            // The drawable is looked up by name at run time in the com.app.weatherclock package,
            // and getIdentifier returns 0 when no such resource exists.
            closeIcon.setImageResource(activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose", null, null));
            // The alignment rules take effect only when nativeAdContainer is a RelativeLayout. The
            // margins are in pixels, so 10 and 4 give different physical offsets on screens of
            // different density.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.leftMargin = 10;
            params.topMargin = 4;
            // Added after the banner, the icon is drawn on top of it. Its taps go to
            // RandomCloseOtherClickListener, which receives this host.
            activity.nativeAdContainer.addView(closeIcon, params);
            closeIcon.setOnClickListener(new RandomCloseOtherClickListener(this));
        }
    }
}
