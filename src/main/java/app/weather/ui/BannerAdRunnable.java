/*
 * Builds the banner ad at the bottom of the market screen when posted as a Runnable. It shows the
 * activity's ad container and adds a Banner with a failure listener. When a stored preference
 * allows it, it also overlays a small close icon in the top-left corner. The icon and the layout
 * around it get separate click listeners, both of which reach back to the activity through this
 * runnable.
 */
package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.MarketActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

public class BannerAdRunnable implements Runnable {
    public final MarketActivity activity;

    public BannerAdRunnable(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The failure listener gets this runnable, so it can reach the activity and its container
        // when the ad fails.
        AdadFailListener adListener = new AdadFailListener(this);
        activity.adContainer.setVisibility(View.VISIBLE);
        AdView adView = new Banner(activity);
        adView.setAdListener(adListener);
        activity.adContainer.addView(adView);
        // The close overlay appears only when the stored int "v2_adadhide3" is exactly 1; any
        // other value leaves just the banner.
        if ( activity.prefs.getInt(activity,"v2_adadhide3") == 1 ){
            // Add close icon to layout
            ImageView hideAdButton = new ImageView(activity);
            RelativeLayout hideAdLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, so both rules pin the view to the top-left of its parent.
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
            iconParams.leftMargin = 10;
            iconParams.topMargin  = 4;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
            // The wrapper has a fixed size of 45 by 95 pixels, larger than the icon, which sits
            // inside it 10 pixels from the left and 4 from the top.
            params.height=95;
            params.width=45;
            hideAdButton.setImageResource(activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose",null,null));
            activity.adContainer.addView(hideAdLayout,params);
            hideAdLayout.addView(hideAdButton,iconParams);

            // A tap on the icon itself goes to RandomClickListener; only a tap on the wrapper area
            // around the icon goes to CloseButtonListener.
            hideAdButton.setOnClickListener(new RandomClickListener(this));
            hideAdLayout.setOnClickListener(new CloseButtonListener(this));
        }
    }
}
