package ad.bridge;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import ir.talriza.client.AdView;

import java.util.Locale;

public class ConsoleLogClient extends WebChromeClient
{

  public final AdView adView;

  public ConsoleLogClient(AdView adView)
  {
    this.adView = adView;
  }

  @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage)
  {
    AdLogger.debug(String.format(Locale.ENGLISH, "%sline %d: %s", adView
      .getLogPrefix("console"), consoleMessage.lineNumber(), consoleMessage.message()));
    // Returning true marks the message as handled, so the WebView does not also log it.
    return true;
  }

}
