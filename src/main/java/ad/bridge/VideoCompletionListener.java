/*
 * Forwards MediaPlayer completion to VideoAdController.onCompleted, which tears the player down.
 */
package ad.bridge;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
  @Override public void onCompletion(MediaPlayer mp)
  {
    VideoAdController.onCompleted();
  }
}
