/*
 * Receives ad events for a LinkVideoClickListener and reports an event through Havashenas when the
 * ad opens and when it closes; errors and rewards are ignored.
 */
package app.weather.ui;

import ad.controller.AdEventListener;
import com.app.weatherclock.Havashenas;

public class TapsellAdListener implements AdEventListener {
    public final LinkVideoClickListener owner;
    public TapsellAdListener(LinkVideoClickListener owner){
        this.owner=owner;
    }
    @Override
    public void onError(String error) {
    }

    @Override
    public void onAdOpened() {
        // Opening only reports an event and changes no state.
        Havashenas.getInstance().sendEvent(
                "Advertisement",
                "Tapsell+ video Opened",
                ""
        );
    }

    @Override
    public void onRewarded() {
    }

    @Override
    public void onAdClosed() {
        Havashenas.getInstance().sendEvent(
                "Advertisement",
                "Tapsell+ Video Closed",
                ""
        );
        // Closing logs the event, then finishes the owner's activity.
        owner.activity.finish();
    }
}
