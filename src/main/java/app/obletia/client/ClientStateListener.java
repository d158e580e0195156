package app.obletia.client;

import com.obletia.smartposition.SmartLocation;

/**
 * Listener to changed state of Positioning Unit
 */
public interface ClientStateListener {
  /**
   * Called by Client automatically upon state change of Positioning Unit
   */
  void onStateChanged();

  /**
   * Called by Client automatically when new location is calculated by Positioning Unit
   */
  void onLocationChanged(SmartLocation location);
}
