/*
 * Passes traffic reports from the TrafficMonitor base on to a NetworkMonitor. Each report goes
 * first to the monitor's matching callback and then to recordTraffic with direction 1 for download
 * or 2 for upload.
 */
package app.brabevik;

public final class MeasurementForwarder extends TrafficMonitor {
  public final NetworkMonitor monitor;

  public MeasurementForwarder(NetworkMonitor monitor) {
    this.monitor = monitor;
  }

  @Override
  public final void reportDownload(long rxMobileBytes, long rxRoamingBytes, long rxWiFiBytes,
      long rxPackets, long interval, NetworkType networkType) {
    monitor.onTrafficRecorded(rxMobileBytes, rxRoamingBytes, rxWiFiBytes, networkType);
    // The mobile, roaming and Wi-Fi byte counts land in recordTraffic's activity, speed and peak
    // parameters, in that order.
    NetworkMonitor.recordTraffic(monitor, 1, rxMobileBytes, rxRoamingBytes, rxWiFiBytes, rxPackets,
        interval, networkType);
  }

  @Override
  public final void reportUpload(long txMobileBytes, long txRoamingBytes, long txWiFiBytes,
      long txPackets, long interval, NetworkType networkType) {
    monitor.onTrafficUpdated(txMobileBytes, txRoamingBytes, txWiFiBytes, networkType);
    NetworkMonitor.recordTraffic(monitor, 2, txMobileBytes, txRoamingBytes, txWiFiBytes, txPackets,
        interval, networkType);
  }
}
