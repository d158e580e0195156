package app.weather.ui;

import com.magnetadservices.sdk.MagnetAdLoadListener;

public class MagnetAdLoadAdapter2 implements MagnetAdLoadListener {
    public final MagnetBannerLoader2 owner;

    public MagnetAdLoadAdapter2(MagnetBannerLoader2 owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive() {

    }

    @Override
    public void onPreload(int i, String s) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onFail(int i, String s) {
        owner.activity.showAlternateAd();
    }
}
