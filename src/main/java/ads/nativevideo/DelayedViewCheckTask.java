/*
 * Runnable posted 100 ms after layout that reruns the on-screen check for the visibility handler's
 * ad.
 */
package ads.nativevideo;

public class DelayedViewCheckTask implements Runnable {

    public final AdViewVisibilityHandler callback;

    public DelayedViewCheckTask(AdViewVisibilityHandler callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.ad.startCheckingAdViewOnScreen();
    }
}
