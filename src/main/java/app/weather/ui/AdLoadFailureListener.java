package app.weather.ui;

import com.magnetadservices.sdk.MagnetAdLoadListener;

/**
 * Reports Magnet ad load failures back to the owning host.
 */
public class AdLoadFailureListener implements MagnetAdLoadListener {
    public final AdHost host;

    public AdLoadFailureListener(AdHost host) {
        this.host = host;
    }

    @Override
    public void onReceive() {
        // NOP
    }

    /**
     * Only failures are passed to the owner. The error code and message are dropped, and the other
     * callbacks do nothing.
     */
    @Override
    public void onFail(int i, String s) {
        host.owner.showAlternateAd();
    }

    @Override
    public void onClose() {
        // NOP
    }

    @Override
    public void onPreload(int i, String s) {
        // NOP
    }
}
