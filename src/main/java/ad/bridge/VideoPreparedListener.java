/*
 * Forwards MediaPlayer preparation to VideoAdController.onPrepared, which tells the host page that
 * playback started.
 */
package ad.bridge;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
  @Override public void onPrepared(MediaPlayer mp)
  {
    VideoAdController.onPrepared();
  }
}
