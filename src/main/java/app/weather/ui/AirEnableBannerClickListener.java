/*
 * A click listener that holds the AirBannerRunnable it was built with and reads that host's
 * activity field at click time, not at construction.
 */
package app.weather.ui;

import android.view.View;

public class AirEnableBannerClickListener implements android.view.View.OnClickListener {
    public final AirBannerRunnable host;

    public AirEnableBannerClickListener(AirBannerRunnable e) {
        host = e;
    }

    /**
     * The clicked view is ignored; every click goes to host.activity.enableAdadBanners.
     */
    public void onClick(View v) {
        host.activity.enableAdadBanners();
    }
}
