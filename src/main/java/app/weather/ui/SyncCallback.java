package app.weather.ui;

import ad.controller.RequestCallback;

public class SyncCallback implements RequestCallback {

    public final FinishActivityListener owner;

    public SyncCallback(FinishActivityListener owner) {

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
