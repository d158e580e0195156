/*
 * Shows the activity's fallback container and adds a new banner view to it with a HelpAdListener
 * attached. When setting v2_adadhide5 is 1, it also lays a small close icon over the banner's
 * top-left corner. A tap on the icon goes to RandomCloseClickListener and a tap elsewhere on its
 * holder goes to RetryClickListener; both reach the activity through this object.
 */
package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.NotifContentActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

/**
 * Adds an ad banner to the ad-container
 */

public class NotifBannerSetup implements Runnable
{

    public final NotifContentActivity activity;

    public NotifBannerSetup(NotifContentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        final HelpAdListener listener = new HelpAdListener(this);
        activity.fallbackContainer.setVisibility(View.VISIBLE);
        final AdView adView = new Banner(activity);
        adView.setAdListener(listener);
        activity.fallbackContainer.addView(adView);

        if (activity.appSettings.getInt(activity, "v2_adadhide5") == 1) {
            ImageView x = new ImageView(activity);
            RelativeLayout adLayout = new RelativeLayout(activity);
            // params3 places the close icon 10 px from the left and 4 px from the top of its
            // holder.
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params3.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params3.leftMargin = 10;
            params3.topMargin = 4;

            // params4 pins the holder to the container's top-left at a fixed 45 by 95 px, which is
            // the area covered by the retry tap.
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params4.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params4.height = 95;
            params4.width = 45;
            x.setImageResource(activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose", null, null));
            activity.fallbackContainer.addView(adLayout, params4);
            adLayout.addView(x, params3);
            // The icon's own listener handles taps on the icon, while taps on the rest of the 45
            // by 95 holder fall to the holder's retry listener.
            x.setOnClickListener(new RandomCloseClickListener(this));
            adLayout.setOnClickListener(new RetryClickListener(this));
        }
    }
}
