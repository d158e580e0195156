/*
 * Executed by the handler that CommandPostTask posted to; it runs the carried command through
 * AdView.executeCommandInternal.
 */
package ad.bridge;

import ir.talriza.client.AdView;

public class CommandRunTask implements Runnable
{

  public final CommandPostTask postTask;

  public CommandRunTask(CommandPostTask postTask)
  {
    this.postTask = postTask;
  }

  @Override public void run()
  {
    CommandPostTask postTask = this.postTask;
    AdView.executeCommandInternal(postTask.adView, postTask.command);
  }

}
