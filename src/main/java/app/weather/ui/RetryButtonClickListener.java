/*
 * On a tap, asks the reload host's activity to enable its banner ads again, with no other check or
 * state.
 */
package app.weather.ui;

import android.view.View;

/**
 * Re-enables the banner ads
 */

public class RetryButtonClickListener implements View.OnClickListener
{

    public final ReloadHost owner;

    public RetryButtonClickListener(ReloadHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.activity.enableAdadBanners();
    }
}
