/*
 * Gives a tap on the close button an even chance of either hiding the activity's ad list or
 * retrying the banner ads.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

/**
 * Random close action. It chooses between close or retry.
 */
public class RandomCloseButtonClickListener implements View.OnClickListener
{

    public final ReloadHost owner;

    public RandomCloseButtonClickListener(ReloadHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        int min = 0;
        int max = 2;

        Random r = new Random();
        // (max - min) + min is 2, so nextInt gives 0 or 1: a 1 hides the ad list layout, and a 0
        // re-enables the banners instead.
        int i1 = r.nextInt((max - min) + min);

        if (i1 == 1) {
            owner.activity.adListLayout.setVisibility(View.GONE);
        } else {
            owner.activity.enableAdadBanners();
        }
    }
}
