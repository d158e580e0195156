package app.weather.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.weatherclock.EqActivity;

import ir.talriza.client.AdView;
import ir.talriza.client.Banner;

/**
 * Shows an Adad banner in the earthquake screen's bannerPanel. When v2_adadhide17 is 1 a close
 * icon sits in a 45x95 px area over the banner's top-left corner.
 */
public class ReloadHost implements Runnable {
    public final EqActivity activity;

    public ReloadHost(EqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bannerPanel.setVisibility(View.VISIBLE);
        AdView banner = new Banner(activity);
        banner.setAdListener(new AirMapAdListener(this));
        activity.bannerPanel.addView(banner);
        if (activity.configStore.getConfigInt(activity, "v2_adadhide17") == 1) {
            ImageView closeIcon = new ImageView(activity);
            closeIcon.setImageResource(activity.getResources().getIdentifier("com.app.weatherclock:drawable/ic_adclose", null, null));
            RelativeLayout closeArea = new RelativeLayout(activity);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            iconParams.leftMargin = 10;
            iconParams.topMargin = 4;
            RelativeLayout.LayoutParams areaParams = new RelativeLayout.LayoutParams(45, 95);
            areaParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            areaParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            activity.bannerPanel.addView(closeArea, areaParams);
            closeArea.addView(closeIcon, iconParams);
            closeIcon.setOnClickListener(new RandomCloseButtonClickListener(this));
            closeArea.setOnClickListener(new RetryButtonClickListener(this));
        }
    }
}
