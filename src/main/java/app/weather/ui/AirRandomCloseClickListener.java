/*
 * A click handler with even odds over owner.activity: nextInt(2) is 0 or 1 and the added 0 changes
 * nothing, so 1 hides adContainer and 0 calls enableAdadBanners again.
 */
package app.weather.ui;

import android.view.View;

import java.util.Random;

public class AirRandomCloseClickListener implements View.OnClickListener {
    public final AirBannerRunnable owner;

    public AirRandomCloseClickListener(AirBannerRunnable owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        Random random = new Random();
        int coinflip = 0 + random.nextInt(2);
        if ( coinflip==1 ){
            owner.activity.adContainer.setVisibility(View.GONE);
        } else {
            owner.activity.enableAdadBanners();
        }
    }
}
