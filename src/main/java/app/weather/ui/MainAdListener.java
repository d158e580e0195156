/*
 * Load listener for MainAdRunnable's Magnet ad. Only a failure acts, asking the runnable's
 * activity to show its alternate ad; preload, close and receive are ignored.
 */
package app.weather.ui;

import com.magnetadservices.sdk.MagnetAdLoadListener;

public class MainAdListener implements MagnetAdLoadListener {

    public final MainAdRunnable holder;

    public MainAdListener(MainAdRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onPreload(int i, String s) {

    }

    @Override
    public void onFail(int i, String s) {
        holder.activity.showAlternateAd();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onReceive() {

    }
}
