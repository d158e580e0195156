// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): loads a native video ad into the app's templates.
package ir.tapsell.sdk.nativeads;

import android.view.LayoutInflater;

import ads.imageloader.ImageLoader;

public class TapsellNativeVideoAdLoader {
    public TapsellNativeVideoAd videoAd;
    public LayoutInflater inflater;
    public int contentViewTemplate;
    public int appInstallationViewTemplate;
    public ImageLoader imageLoader;
}
