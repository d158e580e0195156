/*
 * Replaces the master's interstitial client: it disposes any existing client, creates a new
 * InterstitialAdView on the environment context and attaches the listener stored by
 * prepareInterstitial.
 */
package ad.bridge;

public final class MasterReloadTask implements Runnable
{
  @Override public void run()
  {
    if ( MasterAdView.getClient() != null )
      MasterAdView.getClient().dispose();
    MasterAdView.setClient(new InterstitialAdView(ir.talriza.client.AdadEnvironment.getInstance().getContext()));
    MasterAdView.getClient().setAdListener(
      MasterAdView.interstitialListener);
  }
}
