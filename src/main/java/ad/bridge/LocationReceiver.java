/*
 * Passes location broadcasts into the master page: each intent's "location" extra is escaped and
 * sent to Master.updateLocation as a single-quoted JavaScript string.
 */
package ad.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.talriza.client.AdView;

import java.util.Locale;

public class LocationReceiver extends BroadcastReceiver
{

  public final AdView adView;

  public LocationReceiver(AdView adView)
  {
    this.adView = adView;
  }

  @Override public void onReceive(Context context, Intent intent)
  {
    adView.runJavaScriptCommand("Master.updateLocation('"
      + escapeJsString(intent.getStringExtra("location")) + "');");
  }

  private static String escapeJsString(String value)
  {
    if (value == null)
      return "null";
    // The extra capacity leaves room for a few escapes before the builder has to grow.
    StringBuilder builder = new StringBuilder(value.length() + 16);
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if (c == '\\')
        builder.append("\\\\");
      else if (c < 0x20 || c == '\'' || c == '"' || c == '<' || c == '>'
        || c == (char) 0x2028 || c == (char) 0x2029)
        builder.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
      else
        builder.append(c);
    }
    return builder.toString();
  }
}
