/*
 * Counts taps on an activity's button through AdadActivity's static helpers and calls the
 * repeated-click handler when the count reaches two.
 */
package ad.bridge;

import android.view.View;

import ir.talriza.client.AdadActivity;

public class ActivityButtonListener implements View.OnClickListener
{

  public final AdadActivity activity;

  public ActivityButtonListener(AdadActivity activity)
  {
    this.activity = activity;
  }

  @Override public void onClick(View v)
  {
    AdadActivity.registerClick(activity);
    // The test is equality, not >=, so the handler fires on the second click only and a third
    // click does not call it.
    if (AdadActivity.getClickCount(activity) == 2)
      AdadActivity.handleRepeatedClick(activity);

  }

}
