/*
 * Load listener for the runnable's native ad that acts only on failure, when the host activity
 * shows its fallback ad. Close, receive and preload events are ignored, and the error code and
 * message are unused.
 */
package app.weather.ui;

import com.magnetadservices.sdk.MagnetAdLoadListener;

/**
 * Handles Magnet Ad load failures.
 */
public class MagnetAdFailListener implements MagnetAdLoadListener {
    public final MagnetNativeRunnable host;

    public MagnetAdFailListener(MagnetNativeRunnable host) {
        this.host = host;
    }

    @Override
    public void onFail(int errorCode, String message) {
        host.activity.showFallbackAd();
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onReceive() {
    }

    @Override
    public void onPreload(int errorCode, String message) {
    }
}
