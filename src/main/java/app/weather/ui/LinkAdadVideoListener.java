/*
 * Listens to an Adad video started from AdLoadingTask. A load marks the activity's adadVideoReady
 * flag, and closing or completing the video finishes the owner's activity.
 */
package app.weather.ui;

import com.app.weatherclock.Havashenas;

import ir.talriza.client.reborn.AdadVideoAdListener;

/**
 * Finishes the activity when the Adad video is closed or completed.
 */
public class LinkAdadVideoListener implements AdadVideoAdListener {
    public final AdLoadingTask owner;

    public LinkAdadVideoListener(AdLoadingTask parent) {
        this.owner = parent;
    }

    /**
     * A click does not finish the activity; only closing or completion does.
     */
    @Override
    public void onAdadVideoAdClick() {
    }

    /**
     * Closing the video finishes the activity whether or not it completed.
     */
    @Override
    public void onAdadVideoAdClosed() {
        owner.activity.finish();
    }

    @Override
    public void onAdadVideoAdDestroy() {
    }

    @Override
    public void onAdadVideoAdError(int errorCode, String errorMsg) {
    }

    /**
     * Completion logs its event first, then finishes.
     */
    @Override
    public void onAdadVideoAdComplete() {
        Havashenas.getInstance().sendEvent("Advertisement", "Adad Video Finished", "");
        owner.activity.finish();
    }

    /**
     * Only this callback sets adadVideoReady; errors leave it unchanged.
     */
    @Override
    public void onAdadVideoAdLoad() {
        owner.activity.adadVideoReady = true;
    }

    @Override
    public void onAdadVideoAdStart() {
    }

    @Override
    public void onAdadVideoAdShow() {
    }
}
