/*
 * An ad view whose interstitial display event is raised by show. setAdListener keeps the listener
 * both here and in AdView, and show calls onInterstitialAdDisplayed only when a listener is set
 * and the client state is Ready.
 */
package ad.bridge;

import android.content.Context;

import ir.talriza.client.AdView;
import ir.talriza.client.InterstitialAdListener;

/**
 * The view of the interstitial the master prepares; shown when the master releases it.
 */
public class InterstitialAdView extends AdView {
    private InterstitialAdListener listener;

    public InterstitialAdView(Context context) {
        super(context);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
        super.setAdListener(listener);
    }

    public void show(Context context) {
        if (listener != null && mClientState == ClientState.Ready) {
            listener.onInterstitialAdDisplayed();
        }
    }

    @Override
    public String getRole() {
        return "interstitial";
    }
}
