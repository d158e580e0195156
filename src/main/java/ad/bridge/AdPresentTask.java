/*
 * Wraps RichAdView.presentAd in a Runnable so the call can be handed to a thread or handler.
 */
package ad.bridge;

import ir.talriza.client.RichAdView;

public class AdPresentTask implements Runnable
{

  public final RichAdView adView;

  public AdPresentTask(RichAdView adView)
  {
    this.adView = adView;
  }

  @Override public void run()
  {
    adView.presentAd();
  }

}
