/*
 * Puts an Adad banner into LinkActivity's nativeContainer. When remote flag v2_adadhide11 is 1, it
 * also lays a close control over the top-left corner. The AdFailRetryListener and both click
 * listeners are given this runnable and reach the activity through its activity field.
 */
package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.LinkActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

public class LinkAdadBannerRunnable implements Runnable {
    public final LinkActivity activity;

    public LinkAdadBannerRunnable(LinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdFailRetryListener adListener = new AdFailRetryListener(this);
        // The container is shown before the banner is added, so it is visible before the ad has
        // loaded.
        activity.nativeContainer.setVisibility(View.VISIBLE);
        AdView adView = new Banner(activity);
        adView.setAdListener(adListener);
        activity.nativeContainer.addView(adView);
        // Only the exact value 1 adds the close control; any other value leaves the banner without
        // one.
        if ( activity.remoteConfig.getInt(activity,"v2_adadhide11") == 1 ){
            // Add close icon to layout
            ImageView hideAdButton = new ImageView(activity);
            RelativeLayout hideAdLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, the value addRule expects for a rule with no anchor view.
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
            // Margins and the 45 by 95 tap area below are raw pixels, not dp, so their size on
            // screen varies with density.
            iconParams.leftMargin = 10;
            iconParams.topMargin  = 4;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
            params.height=95;
            params.width=45;
            // The drawable is resolved by its qualified name at run time; getIdentifier returns 0
            // when no such drawable exists.
            hideAdButton.setImageResource(activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose",null,null));
            // The tap layout is added after the banner, so it is drawn above it.
            activity.nativeContainer.addView(hideAdLayout,params);
            hideAdLayout.addView(hideAdButton,iconParams);

            // A tap on the icon goes to the icon's listener rather than the layout's, because
            // touches reach the innermost clickable view first.
            hideAdButton.setOnClickListener(new RandomCloseClickListenerB(this));
            hideAdLayout.setOnClickListener(new ForwardingClickListener(this));
        }
    }
}
