/*
 * Long-click listener that returns true, so every long press is consumed and the view shows no
 * default long-press behaviour such as text selection.
 */
package ad.bridge;

import android.view.View;

public class LongClickBlocker implements View.OnLongClickListener
{

  public final WebViewSetupTask webViewSetupTask;

  public LongClickBlocker(WebViewSetupTask webViewSetupTask)
  {
    this.webViewSetupTask = webViewSetupTask;
  }

  @Override public boolean onLongClick(View view)
  {
    return true;
  }
}
