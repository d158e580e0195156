/*
 * Gives a tap on the banner layout's close control an even chance of either hiding the banner
 * container or retrying the single banner.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

/**
 * Random close or retry for the banner layout
 */

public class RandomCloseOtherClickListener implements View.OnClickListener
{

    public final WidgetHost owner;

    public RandomCloseOtherClickListener(WidgetHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        int min = 0;
        int max = 2;

        Random r = new Random();
        // (max - min) + min is 2, so nextInt gives 0 or 1: a 1 hides the banner container, and a 0
        // calls enableAdadBanner instead.
        int i1 = r.nextInt((max - min) + min);

        if (i1 == 1) {
            owner.activity.bannerContainer.setVisibility(View.GONE);
        } else {
            owner.activity.enableAdadBanner();
        }
    }
}
