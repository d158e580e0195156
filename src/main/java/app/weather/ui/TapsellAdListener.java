package app.weather.ui;

import ad.controller.AdEventListener;
import com.app.weatherclock.Havashenas;

public class TapsellAdListener implements AdEventListener {
    public final LinkVideoClickListener owner;
    public TapsellAdListener(LinkVideoClickListener owner){
        this.owner=owner;
    }
    /**
     * Load errors are ignored.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    public void onAdLoaded() {
        Havashenas.getInstance().sendEvent(
                "Advertisement",
                "Tapsell+ video Opened",
                ""
        );
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClicked() {
        Havashenas.getInstance().sendEvent(
                "Advertisement",
                "Tapsell+ Video Closed",
                ""
        );
        // A click logs the event, then finishes the owner's activity.
        owner.activity.finish();
    }
}
