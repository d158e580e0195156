/*
 * Runnable posted one second after an ad click that reruns the on-screen check for the clicked
 * listener's ad.
 */
package ads.nativevideo;

public class ClickRecheckTask implements Runnable {

    public final AdClickListener clickListener;

    public ClickRecheckTask(AdClickListener adClickListener) {
        clickListener = adClickListener;
    }

    @Override
    public void run() {
        clickListener.ad.startCheckingAdViewOnScreen();
    }
}
