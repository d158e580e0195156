/*
 * Runnable that fills the time machine activity's Adad container: it shows the container, adds a
 * new Banner with its listener, then may overlay a close icon. Each run adds fresh views, so
 * running it twice stacks two banners.
 */
package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.TimeMachineActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

/**
 * Shows the time machine's Adad banner in its Adad container, with the close icon when
 * v2_adadhide9 is 1.
 */
public class BannerLoader implements Runnable {
    public final TimeMachineActivity activity;

    public BannerLoader(TimeMachineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adadContainer.setVisibility(View.VISIBLE);
        AdView adView = new Banner(activity);
        // The listener adapter is given this loader, through which it reaches the activity.
        adView.setAdListener(new TimeMachineAdListenerAdapter(this));
        activity.adadContainer.addView(adView);

        if (activity.prefs.getInt(activity, "v2_adadhide9") == 1) {
            ImageView imageView = new ImageView(activity);
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pins the icon to the container's top-left corner, above the banner added earlier;
            // the margins are raw pixels, not dp.
            imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            imageViewParams.leftMargin = 10;
            imageViewParams.topMargin = 4;
            // The drawable is looked up by its full resource name at run time; getIdentifier
            // returns 0 when no such drawable exists.
            imageView.setImageResource(activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose", null, null));
            activity.adadContainer.addView(imageView, imageViewParams);
            // The icon's click handler also receives this loader.
            imageView.setOnClickListener(new PlacesRandomClickListener(this));
        }
    }
}
