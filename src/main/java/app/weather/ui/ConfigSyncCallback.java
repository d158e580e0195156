package app.weather.ui;

import ad.controller.RequestCallback;

public class ConfigSyncCallback implements RequestCallback {

    public final FinishActivityListener owner;

    public ConfigSyncCallback(FinishActivityListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdReady() {
        owner.activity.hasStateName = true;
    }

    @Override
    public void error(String message) {
    }
}
