package app.weather.ui;

import ad.controller.f_2;

public class SyncCallback implements f_2 {

    public final FinishActivityListener owner;

    public SyncCallback(FinishActivityListener owner) {

        this.owner = owner;
    }

    @Override
    public void a() {
        owner.activity.hasStateName = true;
    }

    @Override
    public void error(String message) {
    }
}
