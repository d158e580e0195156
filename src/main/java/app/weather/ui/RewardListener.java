/*
 * A Tapsell reward callback that logs a Tapsell Video Finished analytics event each time an ad
 * show finishes, ignoring the completed flag.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellRewardListener;

public class RewardListener implements TapsellRewardListener {
    public final AdRequestListener requestListener;

    public RewardListener(AdRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onAdShowFinished(TapsellAd tapsellAd, boolean completed) {
        Havashenas.getInstance().sendEvent("Advertisement", "Tapsell Video Finished", "");
    }
}
