/*
 * Runnable that puts a Banner ad view into the messages screen's fallback container and, when a
 * stored setting is on, adds a small close area over its top-left corner. This runnable is handed
 * to the banner's MessagesAdFailureListener and to both close-area click listeners, which is how
 * they reach the activity.
 */
package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.MessagesActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

public class BannerAdSetup implements Runnable {

    public final MessagesActivity activity;

    public BannerAdSetup(MessagesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MessagesAdFailureListener bannerAdListener = new MessagesAdFailureListener(this);
        activity.fallbackContainer.setVisibility(View.VISIBLE);
        AdView banner = new Banner(activity);
        banner.setAdListener(bannerAdListener);
        activity.fallbackContainer.addView(banner);
        // Only a stored value of exactly 1 adds the close area; any other value leaves the banner
        // on its own.
        if (activity.appSettings.getInt(activity, "v2_adadhide4") == 1) {
            ImageView closeButton = new ImageView(activity);
            RelativeLayout closeContainer = new RelativeLayout(activity);
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            btnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            btnParams.leftMargin = 10;
            btnParams.topMargin = 4;
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            containerParams.height = 95;
            containerParams.width = 45;
            // getIdentifier is given the full "package:type/name" form, so the two null arguments
            // are not needed; it returns 0 when no such drawable exists.
            closeButton.setImageResource(activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose", null, null));
            activity.fallbackContainer.addView(closeContainer, containerParams);
            closeContainer.addView(closeButton, btnParams);
            closeButton.setOnClickListener(new RandomMapToggleListener(this));
            // The icon and the area around it get separate listeners: a tap on the icon goes to
            // the first, and a tap elsewhere in the 45 by 95 area goes to the second.
            closeContainer.setOnClickListener(new MessagesEnableBannerClickListener(this));
        }
    }
}
