/*
 * Adapts banner load results for the network listener. A loaded banner is signalled with
 * onNetworkUnavailable(AD_MOB), and a failure with onError carrying the message.
 */
package app.waterfall.network.admob;

import ad.model.AdNetwork;
import app.tapsell.ads.AdNetworkListener;

public class BannerCallback implements AdLoadCallback {
    public final AdNetworkListener listener;
    public final AdMobManager manager;

    public BannerCallback(AdMobManager adMobManager, AdNetworkListener listener) {
        this.manager = adMobManager;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(AdResponse adResponse) {
        listener.onNetworkUnavailable(AdNetwork.AD_MOB);
    }

    @Override
    public void onAdFailed(String message) {
        listener.onError(message);
    }
}
