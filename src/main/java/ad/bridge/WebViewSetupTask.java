/*
 * Prepares an ad web view for its client page: it enables JavaScript, exposes a WebBridge as
 * "adad", loads the environment's client HTML against its base URL and blocks long presses. If any
 * step throws, the view is reset to NotAssigned, disposed and reported as failed to load.
 */
package ad.bridge;

import android.annotation.SuppressLint;

import ir.talriza.client.AdView;

public class WebViewSetupTask implements Runnable
{

  public final AdView adView;

  public WebViewSetupTask(AdView webView)
  {
    this.adView = webView;
  }

  @SuppressLint("AddJavascriptInterface") @Override public void run()
  {
    try
    {
      adView.getSettings().setJavaScriptEnabled(true);
      adView.mJavascriptInterface = new WebBridge(adView);
      // The interface is added before the page loads so the page's scripts can reach "adad" from
      // their first run.
      adView.addJavascriptInterface(adView.mJavascriptInterface, "adad");
      adView.loadDataWithBaseURL(ir.talriza.client.AdadEnvironment.getInstance().getBaseUrl(), ir.talriza.client.AdadEnvironment.getInstance().getClientHtml(), "text/html","utf-8", null);
      adView.setOnLongClickListener(new LongClickBlocker(this));
    }
    catch (Exception e)
    {
      // Marks the view unassigned before disposing it and reporting the failure; the error is then
      // logged twice, once with the exception and once as text.
      adView.mClientState = AdView.ClientState.NotAssigned;
      adView.dispose();
      adView.onAdFailedToLoad();
      AdLogger.logWithException(AdLogger.LogLevel.Error, "Error assigning client: ", e);
      AdLogger.error("Could not assign downloaded client with error "+e);
    }
  }

}
