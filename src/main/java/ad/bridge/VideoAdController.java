/*
 * Plays a cached video over a RichAdView and relays playback events. All state is static and
 * shared. setupPlayer creates the VideoView and saves the music stream's mute state;
 * finishPlayback or releasePlayer tear the player down and restore that state, so only one video
 * can play at a time. Commands arrive as maps through handleVideoCommand and go to the listener or
 * the player, and the prepared and completion callbacks report back to the host page through
 * JavaScript.
 */
package ad.bridge;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import ir.talriza.client.AdadActivity;
import ir.talriza.client.RichAdView;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdController
{
  public static VideoView    videoView;
  public static RichAdView host;
  public static AudioManager audioManager;
  /**
   * Mute state of the music stream, saved at setup and restored on teardown.
   */
  public static boolean      previousMute;
  public static ir.talriza.client.VideoAdListener listener;

  public static void closeActivity()
  {
    AdadActivity.getInstance().close();
  }

  public static void setupPlayer(RichAdView host)
  {
    VideoAdController.host = host;
    VideoAdController.host.getParentLayout().setBackgroundColor(Color.BLACK);
    audioManager = (AudioManager) VideoAdController.host.getParentActivity()
      .getSystemService(Context.AUDIO_SERVICE);
    try
    {
      // isStreamMute is looked up by reflection; when it is missing or the call fails, the saved
      // state is taken as unmuted.
      Method isMuteMethod = AudioManager.class.getMethod("isStreamMute", new Class[] { int.class
      });
      previousMute = (Boolean) isMuteMethod.invoke(audioManager, AudioManager.STREAM_MUSIC);
    }
    catch (Exception e)
    {
      previousMute = false;
    }
    // The video always starts with the music stream unmuted, whatever the saved state was.
    setMuted(false);
    videoView = new VideoView(VideoAdController.host.getParentActivity());
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    videoView.setLayoutParams(layoutParams);
    VideoAdController.host.getParentLayout().addView(videoView);
    videoView.setOnPreparedListener(new VideoPreparedListener());
    videoView.setOnCompletionListener(new VideoCompletionListener());
  }

  public static void playVideo(RichAdView host, Map<String, Object> commandData)
  {
    setupPlayer(host);
    // Expects a "qw5" entry; a value such as "ad1.mp4" plays the file ad1.mp4 inside the app's
    // cache directory.
    String filePath = commandData.get("qw5").toString();
    String path = ir.talriza.client.AdadEnvironment.getInstance().getContext().getCacheDir() + "/" + filePath;
    videoView.setVideoPath(path);
    videoView.start();
  }

  public static void setMuted(boolean muted)
  {
    // Needs setupPlayer to have run first, because teardown sets audioManager to null.
    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
  }

  /**
   * Dispatches on the "sd20" entry and returns false only for unknown types, which MasterAdView
   * then logs. Listener events are skipped when no listener is set.
   */
  public static boolean handleVideoCommand(Map<String, Object> commandData)
  {
    String commandType = commandData.get("sd20").toString();
    switch (commandType)
    {
    case "sd21":
      if (listener != null)
      {
        listener.onAdFailedToLoad();
      }
      break;
    case "sd22":
      if (listener != null)
      {
        listener.onAdLoaded();
      }
      break;
    case "sd25":
      if (listener != null)
      {
        listener.onVideoShown();
      }
      break;
    case "sd23":
      if (listener != null)
      {
        listener.onRemoveAdsRequested();
      }
      break;
    case "sd26":
      if (listener != null)
      {
        listener.onVideoClicked();
      }
      break;
    case "sd24":
      if (listener != null)
      {
        listener.onVideoClosed();
      }
      // The activity is closed even when no listener is registered.
      closeActivity();
      break;
    case "sd27":
      setMuted(true);
      break;
    case "sd28":
      setMuted(false);
      break;
    case "sd30":
      onSkipped();
      break;
    case "sd29":
      releasePlayer();
      break;
    default:
      return false;
    }
    return true;
  }

  /**
   * Reports milliseconds, for example {"sd44":30000,"sd45":12500} for a 30 s video at 12.5 s;
   * needs a videoView from setupPlayer.
   */
  public static String getPlaybackState()
  {
    JSONObject state = new JSONObject();
    try
    {
      int duration = videoView.getDuration();
      int position = videoView.getCurrentPosition();
      state.put("sd44", duration);
      state.put("sd45", position);
    }
    catch (JSONException e)
    {
      AdLogger.error(e.toString());
    }
    return state.toString();
  }

  public static void onPrepared()
  {
    notifyPlaybackStarted();
  }

  public static void onCompleted()
  {
    finishPlayback();
  }

  public static void onSkipped()
  {
    if (listener != null)
    {
      listener.onVideoSkipped();
    }
    // Read before stopPlayback so the reported time is the point where the viewer skipped.
    int skippedLocation = videoView.getCurrentPosition();
    videoView.stopPlayback();
    Log.i("Adad", String.valueOf("Video skipped at " + skippedLocation) + " ms");
    host.runJavaScriptCommand(
      "VideoAd.sendSkippedTime(" + skippedLocation + ")");
  }

  public static void notifyPlaybackStarted()
  {
    host.runJavaScriptCommand("VideoAd.playbackStarted()");
  }

  /**
   * Same teardown as releasePlayer, and it also tells the page that playback completed; afterwards
   * setupPlayer must run again before any other player call.
   */
  public static void finishPlayback()
  {
    videoView.stopPlayback();
    setMuted(previousMute);
    host.getParentLayout().setBackgroundColor(Color.TRANSPARENT);
    host.getParentLayout().removeView(videoView);
    videoView = null;
    audioManager = null;
    host.runJavaScriptCommand("VideoAd.playbackCompleted()");
  }

  /**
   * Teardown without notifying the host page.
   */
  public static void releasePlayer()
  {
    videoView.stopPlayback();
    setMuted(previousMute);
    host.getParentLayout().setBackgroundColor(Color.TRANSPARENT);
    host.getParentLayout().removeView(videoView);
    videoView = null;
    audioManager = null;
  }
}
