/*
 * Runnable that shows a banner AdView in the AirMapActivity's adadContainer. When the config value
 * v2_adadhide16 is 1, it also lays a small clickable panel with a close image over the container's
 * top-left corner. The failure, close and reload listeners are all given this task, not the
 * activity, and reach the activity and its container through it.
 */
package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.AirMapActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

public class AirMapBannerTask implements Runnable {

    public final AirMapActivity activity;


    public AirMapBannerTask(AirMapActivity act) {
        activity = act;
    }


    @Override
    public void run() {
        // Built before the banner exists so it can be attached as the banner's ad listener on the
        // next lines.
        final BannerAdFailureListener advertise = new BannerAdFailureListener(this);

        activity.adadContainer.setVisibility(View.VISIBLE);

        AdView advert = new Banner(activity);
        advert.setAdListener(advertise);
        activity.adadContainer.addView(advert);
        // Only exactly 1 adds the overlay; the banner itself is added and shown whatever this
        // value is.
        if (activity.config.getInt(activity, "v2_adadhide16")==1) {
            ImageView ads = new ImageView(activity);

            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            p.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            p.leftMargin = 10;
            p.topMargin = 4;

            RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            p2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            p2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            // p2 sizes the outer clickable wrapper to 45 by 95 raw pixels, not dp, and p places
            // the close image inside it, 10 px from the left and 4 px from the top.
            p2.height = 95;
            p2.width = 45;


            RelativeLayout rel = new RelativeLayout(activity);
            int resId = activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose", null, null);
            ads.setImageResource(resId);
            // The wrapper goes into the container before the image goes into the wrapper. A tap on
            // the image runs the close listener, and a tap elsewhere on the wrapper runs the
            // reload listener.
            activity.adadContainer.addView(rel, p2);
            rel.addView(ads, p);

            ads.setOnClickListener(new AdPanelCloseClickListener(this));
            rel.setOnClickListener(new AdPanelReloadClickListener(this));

        }

    }
}
