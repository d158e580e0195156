/*
 * Maps a visibility code to a View visibility: "er22" shows the view, "er23" removes it from
 * layout, and any other code hides it while keeping its space.
 */
package ad.bridge;

import android.view.View;

import ir.talriza.client.AdView;

public class VisibilityTask implements Runnable
{

  public final AdView adView;
  public final String visibilityCode;

  public VisibilityTask(ir.talriza.client.AdView adView, String visibilityCode)
  {
    this.adView = adView;
    this.visibilityCode = visibilityCode;
  }

  @Override public void run()
  {
    switch(visibilityCode)
    {
    case "er22":
      adView.setVisibility(View.VISIBLE);
      break;
    case "er23":
      adView.setVisibility(View.GONE);
      break;
    default:
      adView.setVisibility(View.INVISIBLE);
      break;
    }
  }
  
}
