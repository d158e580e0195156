/*
 * Shuts down an ad web view: it loads a blank page, disables JavaScript, and detaches and disposes
 * the "adad" bridge object when one is given. Every exception is ignored, so this task never
 * throws.
 */
package ad.bridge;

import android.os.Build;

import ir.talriza.client.AdView;
import ir.talriza.client.ClientInterface;

public class ViewDisposeTask implements Runnable
{

  public final AdView adView;
  public final ClientInterface clientInterface;

  public ViewDisposeTask(ir.talriza.client.AdView adView, ClientInterface clientInterface)
  {
    this.adView = adView;
    this.clientInterface = clientInterface;
  }

  @Override public void run()
  {
    try
    {
      AdView.loadUrlInternal(adView, "about:blank");
      adView.getSettings().setJavaScriptEnabled(false);
      if (clientInterface != null)
      {
        // removeJavascriptInterface is available from API 11, so older devices skip the removal
        // but still dispose the interface.
        if (Build.VERSION.SDK_INT >= 11)
          adView.removeJavascriptInterface("adad");
        clientInterface.dispose();
      }
    }
    catch (Exception e)
    {}
  }

}
