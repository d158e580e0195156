package app.weather.ui;

import android.view.View;

public class ForwardingClickListener implements View.OnClickListener{
    public final LinkAdadBannerRunnable target;

    public ForwardingClickListener(LinkAdadBannerRunnable target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, and every click re-enables the activity's Adad banners.
        target.activity.enableAdadBanner();
    }
}
