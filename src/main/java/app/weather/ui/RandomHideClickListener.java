/*
 * On each click a fresh Random picks 0 or 1 with equal odds: 1 hides the activity's adPanel2, and
 * 0 re-enables the Adad banner instead.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

public class RandomHideClickListener implements View.OnClickListener {
    public final MainAdadBannerRunnable owner;

    public RandomHideClickListener(MainAdadBannerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        Random r = new Random();
        int min = 0; int max = 2;
        int i1 = r.nextInt(max - min) + min;
        if(i1 == 1)owner.activity.adPanel2.setVisibility(View.GONE);
        else owner.activity.enableAdadBanner();
    }
}
