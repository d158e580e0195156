/*
 * Ends the ad activity. It first reports the show as stopped, passing false, when no result has
 * been returned yet and the creative's ad type is 2; in every other case, including a missing ad
 * or creative, it only finishes.
 */
package ad.core;

import ir.tapsell.sdk.TapsellAdActivity;

public class StopAndFinishTask implements Runnable{
    public final TapsellAdActivity activity;
    public StopAndFinishTask(TapsellAdActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        if (!activity.isResultReturned &&
                activity.ad != null &&
                activity.ad.getAd() != null &&
                activity.ad.getAd().getCreative() != null &&
                activity.ad.getAd().getCreative().getAdType() == 2)
        {
            activity.onAdShowStoppedOrFinished(false);
        }
        activity.finishActivity();
    }
}
