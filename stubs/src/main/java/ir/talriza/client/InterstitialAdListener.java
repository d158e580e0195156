// Stand-in for the Adad ad SDK (ir.talriza.client): interstitial callbacks.
package ir.talriza.client;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialAdDisplayed();

    void onInterstitialClosed();
}
