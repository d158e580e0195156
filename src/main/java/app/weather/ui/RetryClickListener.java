/*
 * On a tap, asks the activity behind the NotifBannerSetup that created this listener to enable its
 * banner ads again.
 */
package app.weather.ui;

import android.view.View;

/**
 * Retry logic for the failed ad-container
 */

public class RetryClickListener implements View.OnClickListener
{

    public final NotifBannerSetup owner;

    public RetryClickListener(NotifBannerSetup owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.enableAdadBanners();
    }
}
