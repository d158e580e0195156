package app.weather.ui;

import android.view.View;

import java.util.Random;

public class RandomCloseClickListenerB implements View.OnClickListener{
    public final LinkAdadBannerRunnable host;

    public RandomCloseClickListenerB(LinkAdadBannerRunnable host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        Random random = new Random();
        // nextInt(2) gives 0 or 1 and i adds nothing, so each tap has an even chance of hiding
        // the banner layout or loading the web ad.
        int num = (random.nextInt(2)) + i;
        if(num == 1){
            host.activity.nativeContainer.setVisibility(View.GONE);
        }else{
            host.activity.showWebAd();
        }
    }
}
