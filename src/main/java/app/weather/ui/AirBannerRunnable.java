/*
 * Adds a banner ad view to the activity's nativeAdLayout, makes that layout visible and registers
 * an AdFailureListener built from this runnable. When the integer setting "v2_adadhide12" equals
 * 1, it also adds a close control: a RelativeLayout pinned to the layout's top-left that holds a
 * close icon. The icon and its container get separate click listeners, and each listener receives
 * this runnable.
 */
package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.AirActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

/**
 * Shows an Adad banner ad with an optional close button.
 *
 */
public class AirBannerRunnable implements Runnable {

    /**
     * Activity whose nativeAdLayout, settings and resources run() uses; the listeners built here
     * are given this runnable rather than the activity.
     */
    public final AirActivity activity;

    public AirBannerRunnable(AirActivity body) {
        activity = body;
    }

    @Override
    public void run() {
        AdFailureListener ad_listener = new AdFailureListener(this);
        activity.nativeAdLayout.setVisibility(View.VISIBLE);
        AdView adview = new Banner(activity);
        adview.setAdListener(ad_listener);
        activity.nativeAdLayout.addView(adview);
        // Any value other than 1 adds no close control, so only the banner is shown.
        if (activity.settings.getInt(activity, "v2_adadhide12")==1) {
            ImageView imCloseadIcon = new ImageView(activity);
            RelativeLayout AdCloser = new RelativeLayout(activity);
            RelativeLayout.LayoutParams rlclosetrl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlclosetrl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            rlclosetrl.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rlclosetrl.leftMargin = 10;
            rlclosetrl.topMargin = 4;
            // The container gets a fixed 45 by 95 pixel box at the top-left, which is larger than
            // the wrap_content icon placed 10 and 4 pixels in from its corner.
            RelativeLayout.LayoutParams rlclosetrla = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlclosetrla.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            rlclosetrla.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rlclosetrla.height = 95;
            rlclosetrla.width = 45;
            // The drawable is resolved at runtime from its fully qualified name; getIdentifier
            // returns 0 when no such resource exists.
            imCloseadIcon.setImageResource(activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose", null, null));
            activity.nativeAdLayout.addView(AdCloser, rlclosetrla);
            AdCloser.addView(imCloseadIcon, rlclosetrl);
            // A tap on the icon goes to AirRandomCloseClickListener, and a tap elsewhere in the 45
            // by 95 box goes to AirEnableBannerClickListener.
            imCloseadIcon.setOnClickListener(new AirRandomCloseClickListener(AirBannerRunnable.this));
            AdCloser.setOnClickListener(new AirEnableBannerClickListener(AirBannerRunnable.this));
        }
    }

}
