package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.EqMapActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

/**
 * Adds an Adad banner to the map screen. When the flag v2_adadhide16 is 1, it also lays a close
 * control over the banner.
 */
public class ShowAdadAdTask implements Runnable {
    public final EqMapActivity activity;

    public ShowAdadAdTask(EqMapActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        EqMapAdListener adListener = new EqMapAdListener(this);
        activity.adadContainer.setVisibility(View.VISIBLE);
        AdView banner = new Banner(activity);
        banner.setAdListener(adListener);
        activity.adadContainer.addView(banner);
        if(activity.config.getFlag(activity, "v2_adadhide16") == 1){
            ImageView imageView = new ImageView(activity);
            RelativeLayout layout = new RelativeLayout(activity);
            // params2 places the close icon 10 px from the left and 4 px from the top of the
            // overlay.
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params2.leftMargin = 10;
            params2.topMargin = 4;
            // The overlay is a fixed 45 by 95 px area at the top-left, so taps near the icon but
            // off it reach the layout listener.
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params3.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params3.height = 95;
            params3.width = 45;
            // The icon is resolved by name. If the drawable is missing, the id is 0 and no image
            // is shown.
            int id = activity.getResources().getIdentifier("com.app.weatherclock:drawable/" + "ic_adclose", null, null);
            imageView.setImageResource(id);
            // The overlay is added after the banner so that it sits on top of it.
            activity.adadContainer.addView(layout, params3);
            layout.addView(imageView, params2);
            imageView.setOnClickListener(new BannerCloseClickListener(this));
            layout.setOnClickListener(new BannerLayoutClickListener(this));
        }
    }
}
