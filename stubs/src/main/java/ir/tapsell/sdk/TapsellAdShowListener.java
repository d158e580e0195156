// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): the show callbacks of a full-screen ad.
package ir.tapsell.sdk;

public interface TapsellAdShowListener {
    void onOpened(TapsellAd ad);

    void onClosed(TapsellAd ad);
}
