/*
 * Logs a debug line and then ends the ad activity through finishActivity, so closing can be posted
 * to a handler as a task.
 */
package ad.core;

import ad.core.internal.log.Logger;

import ir.tapsell.sdk.TapsellAdActivity;

public class CloseActivityTask implements Runnable{
    public final TapsellAdActivity activity;
    public CloseActivityTask(TapsellAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.debug("onClosed");
        activity.finishActivity();
    }
}
