package app.obletia.client;

import com.obletia.client.ObletiaFeedback;

/**
 * Receives feedback (what 201) and measurement start and end (304..307) from
 * ServiceClient.processMessage. The three longs come from the "user", "channel" and "peak" keys.
 */
public interface MeasurementListener {
  /**
   * Called when service sends feedback
   */
  void onFeedback(ObletiaFeedback feedback);

  /**
   * Called when mobile network measurement is started
   */
  void onMobileStart(long time, long sessionId, long phoneState);

  /**
   * Called when mobile network measurement is completed
   */
  void onMobileEnd(long time, long sessionId, long phoneState);

  /**
   * Called when WiFi network measurement is started
   */
  void onWifiStart(long time, long sessionId, long phoneState);

  /**
   * Called when WiFi network measurement is completed
   */
  void onWifiEnd(long time, long sessionId, long phoneState);
}
