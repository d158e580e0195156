package app.weather.ui;

import android.view.View;

public class EnableBannerClickListener implements View.OnClickListener {
    public final MainBannerRunnable2 owner;

    public EnableBannerClickListener(MainBannerRunnable2 owner) {
        this.owner = owner;
    }

    /**
     * Every click re-enables banner ads; the clicked view is ignored.
     */
    @Override
    public void onClick(View arg0) {
        owner.activity.enableAdadBanner();
    }
}
