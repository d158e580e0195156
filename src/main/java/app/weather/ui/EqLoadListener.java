package app.weather.ui;

import com.app.weatherclock.EqActivity;

public class EqLoadListener implements f.c.a.f_2 {
    public final EqActivity activity;

    public EqLoadListener(EqActivity act) {
        activity = act;
    }


    @Override
    public void a() {
        activity.tapsellVideoReady = true;
    }

    @Override
    public void error(String s) {

    }
}
