/*
 * Ad request callback that sets tapsellReady on the owning task's activity once an ad is ready.
 * Errors are ignored and leave the flag unchanged.
 */
package app.weather.ui;

import ad.controller.RequestCallback;

public class ConfigSyncCallback implements RequestCallback {

    public final AdLoadingTask owner;

    public ConfigSyncCallback(AdLoadingTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAdReady() {
        owner.activity.tapsellReady = true;
    }

    @Override
    public void error(String message) {
    }
}
