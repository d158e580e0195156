/*
 * Moves a command onto the AdView's handler by posting a CommandRunTask; if posting throws, the
 * command text and the error are logged as a warning.
 */
package ad.bridge;

import ir.talriza.client.AdView;

public class CommandPostTask implements Runnable
{

  public final AdView adView;
  public final String command;

  public CommandPostTask(AdView adView, String command)
  {
    this.adView = adView;
    this.command = command;
  }

  @Override public void run()
  {
    try
    {
      adView.mHandler.post(new CommandRunTask(this));
    }
    catch (Exception e)
    {
      AdLogger.warn("AdView: Error running command (" + command + "): " + e);
    }
  }

}
