/*
 * Click listener that, at random, either hides the activity's adadContainer or turns banner ads
 * back on, reaching the activity through its BannerLoader owner.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

public class PlacesRandomClickListener implements View.OnClickListener {

    public final BannerLoader owner;

    public PlacesRandomClickListener(BannerLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Random rn = new Random();
        int answer;
        int min = 0;
        int max = 1;

        // nextInt(max - min + 1) is nextInt(2), which gives 0 or 1, and adding min 0 leaves it
        // unchanged. A 1 hides the container and a 0 enables banner ads, each about half the time.
        answer = rn.nextInt((max - min) + 1) + min;

        if (answer == 1) {
            owner.activity.adadContainer.setVisibility(View.GONE);
        } else {
            owner.activity.enableBannerAds();
        }

    }
}
