/*
 * Applies requested size values to an AdView and marks that a size was set. The layout is
 * recomputed at once only when the view is already attached; otherwise the values wait in the
 * view's fields.
 */
package ad.bridge;

import ir.talriza.client.AdView;

public class DimensionUpdateTask implements Runnable
{

  public final AdView adView;
  public final boolean multiplyDensity;
  public final int width;
  public final int height;

  public DimensionUpdateTask(AdView adView, boolean multiplyDensity, int width, int height)
  {
    this.adView = adView;
    this.multiplyDensity = multiplyDensity;
    this.width = width;
    this.height = height;
  }

  @Override public void run()
  {
    adView.mMultiplyDensity = multiplyDensity;
    adView.mWidth = width;
    adView.mHeight = height;
    adView.mIsDimensionSetterTriggered = true;
    if (adView.mIsAlreadyAttachedToWindow)
      adView.updateLayoutBasedOnDimensions();
  }

}
