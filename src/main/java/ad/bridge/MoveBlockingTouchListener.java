/*
 * Touch listener that consumes move events only, so all other actions, such as taps and releases,
 * reach the view's own handling.
 */
package ad.bridge;

import android.view.MotionEvent;
import android.view.View;

import ir.talriza.client.RichAdView;

public class MoveBlockingTouchListener implements View.OnTouchListener
{

  public final RichAdView adView;

  public MoveBlockingTouchListener(RichAdView adView)
  {
    this.adView = adView;
  }

  @Override public boolean onTouch(View v, MotionEvent event)
  {
    return event.getAction() == MotionEvent.ACTION_MOVE;
  }

}
