/*
 * One listener class serves two screens by capturing each screen's fallback method as a Runnable
 * at construction.
 */
package app.weather.ui;

import com.app.weatherclock.LinkActivity;
import com.app.weatherclock.TimeMachineActivity;

import com.clickyab.ClickYabAdListener;

/**
 * ClickYab banner listener of the time machine and link screens: when no ad is available, the
 * screen's alternate ad is shown. Close and load-finished events do nothing.
 */
public class ClickYabListener implements ClickYabAdListener {
    public final Runnable alternateAd;

    public ClickYabListener(TimeMachineActivity activity) {
        // The method reference binds this activity instance now; a later onNoAds calls it on that
        // same instance.
        alternateAd = activity::showAlternativeAd;
    }

    public ClickYabListener(LinkActivity activity) {
        alternateAd = activity::showAlternateAd;
    }

    @Override
    public void onNoAds(int code, String message) {
        // code and message are not read; any no-ads report triggers the fallback.
        alternateAd.run();
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onLoadFinished() {
    }
}
