/*
 * Receives an ad network's outcome: onNetworkUnavailable naming the network, or onError with a
 * message text.
 */
package app.tapsell.ads;

import ad.model.AdNetwork;

public interface AdNetworkListener {

    void onNetworkUnavailable(AdNetwork network);

    void onError(String error);
}
