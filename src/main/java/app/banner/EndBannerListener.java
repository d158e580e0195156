/*
 * Listens for a banner's load outcome and only writes a debug log, under the "ADAD_SDK" tag, for
 * success or for error. The owner, context, error code and message all go unused.
 */
package app.banner;

import android.content.Context;

import core.lib.logging.Logger;
import ir.talriza.client.reborn.BannerLoadListener;
import ir.talriza.client.reborn.VideoPlayerController;

public class EndBannerListener implements BannerLoadListener {

    public final VideoPlayerController owner;

    public EndBannerListener(VideoPlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(Context context) {
        Logger.debug("ADAD_SDK", EndBannerListener.class.getSimpleName() + ", The ending banner has LOADED");
    }

    @Override
    public void onError(Context context, int i, String s) {
        Logger.debug("ADAD_SDK", EndBannerListener.class.getSimpleName() + ", The ending banner has an ERROR");
    }
}
