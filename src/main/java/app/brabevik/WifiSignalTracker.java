/*
 * Connects Wi-Fi events from WifiTrafficMonitor to a NetworkMonitor. Traffic types go to
 * setNetworkType. Enable changes start or stop the current session's Wi-Fi timer and record 5 GHz
 * band support. Each state value is added to the session's failure-host stats. onWifiManagerReady
 * reads the connection, scan results and saved networks into the monitor's shared LinkSample, maps
 * missing values to empty strings or Integer.MAX_VALUE, and then pushes the sample to the current
 * session.
 */
package app.brabevik;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.brabevik.util.ReflectionUtils;

import java.util.List;

public final class WifiSignalTracker extends WifiTrafficMonitor {
  public final NetworkMonitor monitor;

  public WifiSignalTracker(NetworkMonitor monitor, Context context) {
    super(context);
    this.monitor = monitor;
  }

  @Override
  public final void onTypeChanged(int type, TrafficMonitor.NetworkType network) {
    monitor.setNetworkType(type, network);
  }

  @Override
  public final void onEnabledChanged(boolean changed) {
    NetworkMonitor m = monitor;
    // Refreshing first makes the change apply to the session of the current window.
    m.refresh();
    if (m.currentSession != null) {
      if (changed) {
        m.currentSession.timer.start();
        m.currentSession.failureHost.update(m.wifiStatus.stats);
        Context appContext = m.context;
        // Band support stays null below API 21 or when the service is missing, and startSession
        // copies is5GHz into each new window.
        Boolean bandSupported = null;
        if (Build.VERSION.SDK_INT >= 21) {
          WifiManager wm = (WifiManager) appContext.getSystemService("wifi");
          if (wm != null) {
            bandSupported = wm.is5GHzBandSupported();
          }
        }
        m.is5GHz = bandSupported;
      } else {
        // Losing Wi-Fi stops the session's Wi-Fi timer and resets its failure host.
        m.currentSession.timer.stop();
        m.currentSession.failureHost.reset();
      }
    }
  }

  @Override
  public final void onWifiState(int state) {
    NetworkMonitor m = monitor;
    m.refresh();
    // The state is recorded only by an active monitor that has a session.
    if (m.isActive()) {
      if (m.currentSession != null) {
        m.currentSession.failureHost.stats.add(state);
      }
    }
  }

  @Override
  public final void onWifiManagerReady(WifiManager wm) {
    NetworkMonitor m = monitor;
    m.refresh();
    if (m.wifiStatus != null) {
      WifiInfo info = wm.getConnectionInfo();
      List<ScanResult> scanResults = wm.getScanResults();
      List<WifiConfiguration> configuredNetworks = wm.getConfiguredNetworks();
      if (info != null) {
        // BSSID
        String bssid = info.getBSSID();
        if (info.getBSSID() == null) {
          bssid = "";
        }
        m.wifiStatus.stats.bssid = bssid;

        // SSID
        String ssid = info.getSSID();
        // The platform's placeholder for an unavailable SSID is stored as empty. Quotes are
        // stripped, so "Home" becomes Home.
        if (info.getSSID() == null || info.getSSID().equals("<unknown ssid>")) {
          ssid = "";
        }
        ssid = ssid.replace("\"", "");
        m.wifiStatus.stats.ssid = ssid;

        // Network ID
        int networkId = info.getNetworkId();
        // A negative ID becomes Integer.MAX_VALUE, and the saved-network lookup below compares
        // against that adjusted value.
        if (networkId < 0) {
          networkId = Integer.MAX_VALUE;
        }
        m.wifiStatus.stats.networkId = networkId;

        // RSSI
        int rssi = info.getRssi();
        // -127 is the platform's invalid RSSI value.
        if (rssi == -127) {
          rssi = Integer.MAX_VALUE;
        }
        m.wifiStatus.stats.rssi = rssi;

        // Channel
        int frequency = Integer.MAX_VALUE;
        int wifiChannel = Integer.MAX_VALUE;
        // For example, 2437 MHz gives (2437-2407)/5 = 6, 2484 MHz is channel 14, and 5180 MHz
        // gives 5180/5-1000 = 36. Below API 21, or with no frequency, both values stay unknown.
        if (Build.VERSION.SDK_INT >= 21) {
          int mhz = info.getFrequency();
          if (mhz > 0) {
            frequency = mhz;
            // Calculate genuine channel number
            wifiChannel =
                (mhz == 2484) ? 14 : (mhz < 2484) ? (mhz - 2407) / 5 : mhz / 5 - 1000;
          }
        }
        m.wifiStatus.stats.frequency = frequency;
        m.wifiStatus.stats.channel = wifiChannel;

        // Link speed
        int linkSpeed = info.getLinkSpeed();
        if (linkSpeed < 0) {
          linkSpeed = Integer.MAX_VALUE;
        }
        m.wifiStatus.stats.linkSpeed = linkSpeed;

        // Channel width
        int channelWidth = Integer.MAX_VALUE;
        if (Build.VERSION.SDK_INT >= 23) {
          // The scan entry with the connected BSSID supplies the width by reflection. With several
          // matches the last one wins; with none, the width stays unknown.
          for (ScanResult r : scanResults) {
            if (r.BSSID.equals(bssid)) {
              channelWidth = ReflectionUtils.readIntField(r, "channelWidth");
            }
          }
        }
        if (channelWidth < 0) {
          channelWidth = Integer.MAX_VALUE;
        }
        m.wifiStatus.stats.channelWidth = channelWidth;

        // Roaming
        Boolean roamingStatus = null;
        // On API 26 and later, the saved network with the same ID supplies isHomeProviderNetwork
        // by reflection: true gives HOME and false gives ROAMING. No match, or an older API,
        // leaves an empty string.
        if (Build.VERSION.SDK_INT >= 26) {
          if (configuredNetworks != null && configuredNetworks.size() > 0) {
            for (WifiConfiguration config : configuredNetworks) {
              if (networkId == config.networkId) {
                roamingStatus = ReflectionUtils.getBooleanField(config, "isHomeProviderNetwork");
              }
            }
          }
        }
        if (roamingStatus != null) {
          m.wifiStatus.stats.roaming = roamingStatus ? "HOME" : "ROAMING";
        } else {
          m.wifiStatus.stats.roaming = "";
        }
      }

      // The sample is pushed only to an active monitor's session. startSession pushes the same
      // shared object when it starts Wi-Fi time.
      if (m.isActive()) {
        if (m.currentSession != null) {
          m.currentSession.failureHost.update(m.wifiStatus.stats);
        }
      }
    }
  }
}
