/*
 * Runnable form of MasterAdView.prepareInterstitial for this listener; MasterAdView.initialize
 * must have run before this executes.
 */
package ad.bridge;

import ir.talriza.client.InterstitialAdListener;

public final class InterstitialShowTask implements Runnable
{
  public final InterstitialAdListener listener;

  public InterstitialShowTask(InterstitialAdListener listener)
  {
    this.listener = listener;
  }

  @Override public void run()
  {
    MasterAdView.prepareInterstitial(listener);
  }
}
