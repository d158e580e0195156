/*
 * Runnable that shows the route screen's Adad banner in footer_ad_layout and attaches a
 * RouteAdFailureListener, so a failed load falls back to another ad. When the setting
 * v2_adadhide15 is 1, a 45x95 px RelativeLayout holding a close icon is placed over the banner's
 * top-left corner. A tap on the icon goes to ShowOrHideClickListener, and a tap on the rest of the
 * area goes to RouteAdClickListener; both are given this runnable. It changes views, so it must
 * run on the UI thread.
 */
package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.RouteActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

public class RouteAdadBannerRunnable implements Runnable {
    public final RouteActivity activity;

    public RouteAdadBannerRunnable(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final RouteAdFailureListener mListener = new RouteAdFailureListener(this);

        activity.footer_ad_layout.setVisibility(View.VISIBLE);

        final AdView adView1 = new Banner(activity);
        adView1.setAdListener(mListener);

        // The banner is added before the close area, so the area is drawn above it.
        activity.footer_ad_layout.addView(adView1);

        if (activity.settings.getInt(activity, "v2_adadhide15") == 1) {
            ImageView imgButton = new ImageView(activity);
            RelativeLayout layout = new RelativeLayout(activity);

            final RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            imgParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            imgParams.leftMargin = 10;
            imgParams.topMargin = 4;

            final RelativeLayout.LayoutParams linParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            linParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            linParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // These values overwrite the WRAP_CONTENT just passed in, giving an area 45 px wide
            // and 95 px tall.
            linParams.height = 95;
            linParams.width = 45;

            imgButton.setImageResource(activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose", null, null));

            activity.footer_ad_layout.addView(layout, linParams);
            // imgParams pin the icon to the area's own top-left corner, 10 px in from the left and
            // 4 px down.
            layout.addView(imgButton, imgParams);

            imgButton.setOnClickListener(new ShowOrHideClickListener(this));
            layout.setOnClickListener(new RouteAdClickListener(this));
        }
    }
}
