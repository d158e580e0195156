/*
 * Tracks cellular and Wi-Fi conditions in fixed time windows and folds them into per-cell
 * sessions. refresh keeps one TargetCell window aligned to the profile interval: it ends the
 * window when the clock reaches its end or falls before its start, and then startSession opens a
 * new one. startSession files the current state under a key made from a label and the SID/NID
 * pair. isActive gates all of this on serviceState and a matched profile, and it clears the
 * session when the gate closes. Traffic arrives through recordTraffic and Wi-Fi data through the
 * tracker's callbacks, and each finished window goes to onSessionEnded.
 */
package app.brabevik;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.obletia.smartposition.SmartLocation;

import app.brabevik.telephony.CallEvent;
import telephony.cell.MonitorConfig;
import telephony.cell.Prefs;
import app.brabevik.util.Clock;
import app.brabevik.util.ReflectionUtils;
import app.brabevik.util.TimedTask;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class NetworkMonitor {
  public final SmartLocation locator;
  public final CellSignalReader signalSample;
  public final Context context;
  public int sidCode;
  public int nidCode;
  public final String deviceModel;
  public final String osTag;

  public final OperatorInfo sessionCounters;
  public final OperatorInfo lastCounters;
  public final TelephonyManager telephony;
  public final MonitorConfig config;
  public final TimedTask uiTimer;
  public final TrafficMonitor measureTracker;
  public WifiTrafficMonitor wifiMonitor;
  public final QualityMonitor qualityMonitor;
  public final Prefs cellDb;

  public TargetCell cycle;
  public CellSession currentSession;

  public Prefs.Profile cellProfile;
  public Boolean is5GHz;
  public boolean isRoaming;
  public final LinkStats wifiStatus;

  /**
   * Integer.MAX_VALUE marks these as unknown. While serviceState holds it, isActive matches none
   * of states 0, 1 or 2 and so returns false.
   */
  public int serviceState = Integer.MAX_VALUE;
  public int lacCode = Integer.MAX_VALUE;
  public int cidCode = Integer.MAX_VALUE;

  /**
   * sidCode and nidCode start at -1, so keys read "(-1--1)" until they are set. osTag reads, for
   * example, ANDROID_30 on API 30. The timer, quality monitor, Wi-Fi tracker and forwarder each
   * receive this instance so that they can call back into it.
   */
  public NetworkMonitor(
      Context context,
      MonitorConfig config1,
      Prefs config2,
      TelephonyManager telephonyManager) {
    this.is5GHz = null;
    this.isRoaming = false;
    this.sessionCounters = new OperatorInfo();
    this.lastCounters = new OperatorInfo();
    this.locator = new SmartLocation();
    this.signalSample = new CellSignalReader();
    this.wifiStatus = new LinkStats();
    this.context = context;
    this.sidCode = -1;
    this.nidCode = -1;
    this.deviceModel = Build.MODEL;
    this.osTag = "ANDROID_" + Build.VERSION.SDK_INT;
    this.telephony = telephonyManager;
    this.config = config1;
    this.cellDb = config2;
    this.uiTimer = new UiTimer(this);
    this.qualityMonitor = new CellQualityMonitor(this);
    this.wifiMonitor = new WifiSignalTracker(this, context);
    this.measureTracker = new MeasurementForwarder(this);
  }

  /**
   * A false isActive returns early and has already cleared any session. A window survives only
   * while startTime <= now < endTime, so a clock that moves backwards also ends it. A surviving
   * window re-arms uiTimer for the time left; for example, endTime 60000 and now 45000 give a
   * 15000 delay. Otherwise startSession opens a new window.
   */
  public final void refresh() {
    if (!this.isActive()) {
      return;
    }
    long now = Clock.wallTime();
    TargetCell cell = this.cycle;
    if (cell != null && now >= cell.endTime) {
      this.endSession();
    }
    cell = this.cycle;
    if (cell != null && now < cell.startTime) {
      this.endSession();
    }
    cell = this.cycle;
    if (cell != null) {
      this.uiTimer.startDelayed(cell.endTime - now);
      return;
    }
    this.startSession();
  }

  public final boolean isActive() {
    boolean active = false;
    // State 0 needs a profile, valid counters, and a known signal class and channel. The checks below
    // override this result for states 1 and 2.
    if (this.serviceState == 0
        && this.cellProfile != null
        && this.lastCounters.isValid()
        && this.signalSample.signal.networkClass != Integer.MAX_VALUE
        && this.signalSample.signal.channel != Integer.MAX_VALUE) {
      active = true;
    }
    if (this.serviceState == 2) {
      if (this.cellProfile != null && this.lastCounters.isValid()) {
        active = true;
      } else {
        active = false;
      }
    }
    if (this.serviceState == 1) {
      if (this.cellProfile != null) {
        active = true;
      } else {
        active = false;
      }
    }
    // Every false result discards the current session's counters through clearSession, so callers
    // of isActive never keep a session while inactive.
    if (!active && this.currentSession != null) {
      this.clearSession();
    }
    return active;
  }

  public final void applyBandCounters() {
    CellSession session = this.currentSession;
    if (session == null) {
      return;
    }
    // Only state 0 carries a signal class worth recording, so the other states leave the scales
    // alone.
    if (this.serviceState != 0) {
      return;
    }
    // The signal class (1 2G, 2 3G, 3 4G) sets the speed and peak scales. Only classes 1 to 3 set them;
    // other values keep earlier scales. For example, class 2 gives a download scale of
    // 131072 and an upload scale of 65536.
    int rssi = this.signalSample.signal.networkClass;
    // The class is added to rssiRecorder before any scale changes, so unknown classes are counted
    // too.
    session.rssiRecorder.add(rssi);
    session = this.currentSession;
    session.mobileDownloadActivity.signalClass = rssi;
    session.mobileDownloadSpeed.signalClass = rssi;
    session.mobileDownloadPeak.signalClass = rssi;
    session.mobileUploadActivity.signalClass = rssi;
    session.mobileUploadSpeed.signalClass = rssi;
    session.mobileUploadPeak.signalClass = rssi;
    // The activity scales are fixed at 4 whatever the class.
    session.mobileDownloadActivity.scale = 4;
    session.mobileUploadActivity.scale = 4;
    if (rssi == 1) {
      session.mobileDownloadSpeed.scale = 16384;
      session.mobileUploadSpeed.scale = 8192;
      session.mobileDownloadPeak.scale = 16384;
      session.mobileUploadPeak.scale = 8192;
    }
    if (rssi == 2) {
      session.mobileDownloadSpeed.scale = 131072;
      session.mobileUploadSpeed.scale = 65536;
      session.mobileDownloadPeak.scale = 131072;
      session.mobileUploadPeak.scale = 65536;
    }
    if (rssi == 3) {
      session.mobileDownloadSpeed.scale = 262144;
      session.mobileUploadSpeed.scale = 131072;
      session.mobileDownloadPeak.scale = 262144;
      session.mobileUploadPeak.scale = 131072;
    }
  }

  public final void startSession() {
    if (!this.isActive()) {
      return;
    }
    // A window opens only when none exists and the location fix is valid. Its start is now rounded
    // down to a multiple of the profile interval: interval 900000 and now 1000450000 give start
    // 999900000 and end 1000800000. cellProfile is non-null here because every true path of
    // isActive requires it, but its interval must be non-zero for the modulo.
    if (this.cycle == null && this.locator.isValid()) {
      long t = Clock.wallTime();
      long interval = this.cellProfile.interval;
      long offsetTime = t - t % interval;
      TargetCell cell = new TargetCell(this.cellDb);
      cell.counters.copyFrom(this.sessionCounters);
      cell.prefsId = this.cellDb.id;
      cell.deviceModel = this.deviceModel;
      cell.osTag = this.osTag;
      cell.is5GHz.value = this.is5GHz;
      cell.startTime = offsetTime;
      cell.endTime = offsetTime + interval;
      cell.latitude = this.locator.getLatitude();
      cell.longitude = this.locator.getLongitude();
      cell.counters.copyFrom(this.sessionCounters);
      this.cycle = cell;
      // A new window starts with no session; the state checks below select or create one inside
      // it.
      this.currentSession = null;
      // uiTimer fires at the window's end, and the refresh that follows ends the window.
      this.uiTimer.startDelayed(this.cycle.endTime - Clock.wallTime());
    }
    if (this.cycle == null) {
      return;
    }
    if (!this.locator.isValid()) {
      return;
    }
    // In state 0, the key depends on the operator counters and the signal, so a change of cell or
    // operator selects another session in the same window. The identifiers below are recorded only
    // when a session is first created.
    if (this.serviceState == 0) {
      String label = TrafficUtil.buildLabel(this.lastCounters, this.signalSample.signal);
      String sessionKey = this.sessionKey(label);
      this.currentSession = this.cycle.cells.get(sessionKey);
      CellSession session;
      if (this.currentSession == null) {
        session = this.currentSession = this.createSession(sessionKey);
        session.roaming.value = this.isRoaming;
        session.operator.copyFrom(this.lastCounters);
        String operatorName = this.telephony.getNetworkOperatorName();
        // A null name also passes this test and is stored; only an empty name is skipped.
        boolean notEmpty = operatorName == null || !operatorName.isEmpty();
        if (notEmpty) {
          session.operatorName.value = operatorName;
        }
        session.channel.add(this.signalSample.signal.channel);
        session.cellId.add(this.signalSample.signal.cellId);
        session.lac.add(this.signalSample.signal.lac);
        session.tac.add(this.signalSample.signal.tac);
        session.psc.add(this.signalSample.signal.psc);
        session.pci.add(this.signalSample.signal.pci);
        this.cycle.cells.put(this.currentSession.key, this.currentSession);
      }
      session = this.currentSession;
      session.roamingFlag.add(this.isRoaming ? 1 : 0);
      // isVolteAvailable is read by reflection on API 24 and later; on older APIs, volte keeps
      // whatever value it had.
      if (Build.VERSION.SDK_INT >= 24) {
        this.currentSession.volte.value =
            ReflectionUtils.invokeBooleanMethod(this.telephony, "isVolteAvailable");
      }
      this.applyBandCounters();
      this.currentSession.networkTypeStat.add(this.signalSample.signal.networkType);
      this.currentSession.stateCounter.add(this.lacCode, this.cidCode);
    }
    CellSession session;
    // Out-of-service and emergency-only states each share one fixed-label session per SID/NID pair
    // in the window. Only the emergency-only session also records the lac and cid codes.
    if (this.serviceState == 1) {
      String sessionKey = this.sessionKey("$OUT_OF_SERVICE$");
      this.currentSession = this.cycle.cells.get(sessionKey);
      if (this.currentSession == null) {
        session = this.createSession(sessionKey);
        this.currentSession = session;
        this.cycle.cells.put(this.currentSession.key, this.currentSession);
      }
    }
    if (this.serviceState == 2) {
      String sessionKey = this.sessionKey("$EMERGENCY_ONLY$");
      this.currentSession = this.cycle.cells.get(sessionKey);
      if (this.currentSession == null) {
        session = this.createSession(sessionKey);
        this.currentSession = session;
        this.cycle.cells.put(this.currentSession.key, this.currentSession);
      }
      this.currentSession.stateCounter.add(this.lacCode, this.cidCode);
    }
    // Whichever state chose the session, its event timer starts and the location counters take the
    // current fix. The Wi-Fi timer and link data apply only while Wi-Fi is available, but the
    // Wi-Fi state value is added in every case.
    session = this.currentSession;
    if (session != null) {
      session.eventTimer.start();
      this.currentSession.locationCounter.add(this.locator);
      this.currentSession.cellIdCounter.add(this.locator);
      this.currentSession.lacCounter.add(this.locator);
      if (this.wifiMonitor.wifiAvailable) {
        session = this.currentSession;
        session.timer.start();
        session.failureHost.update(this.wifiStatus.stats);
      }
      this.currentSession.failureHost.stats.add(this.wifiMonitor.wifiState);
    }
  }

  /**
   * The session is cleared first. The UI timer stops and onSessionEnded runs only when a window
   * exists; with no window, the call only clears the session.
   */
  public final void endSession() {
    this.clearSession();
    if (this.cycle != null) {
      this.uiTimer.stop();
      this.onSessionEnded(this.cycle);
      this.cycle = null;
    }
  }

  /**
   * Resets every counter, timer and statistic of the current session, including the failure host
   * and its stats, and then detaches the session. The session object stays in the window's cells
   * map.
   */
  public final void clearSession() {
    CellSession session = this.currentSession;
    if (session != null) {
      session.locationCounter.reset();
      session.rssiCounter.reset();
      session.qualityCounter.reset();
      session.cellIdCounter.reset();
      session.lacCounter.reset();
      session.eventTimer.stop();
      session.timer.stop();
      session.networkTypeStat.reset();
      session.stateCounter.reset();
      session.mobileDownloadSpeed.reset();
      session.mobileDownloadPeak.reset();
      session.mobileDownloadActivity.reset();
      session.mobileUploadSpeed.reset();
      session.mobileUploadPeak.reset();
      session.mobileUploadActivity.reset();
      session.wifiDownloadSpeed.reset();
      session.wifiDownloadPeak.reset();
      session.wifiDownloadActivity.reset();
      session.wifiUploadSpeed.reset();
      session.wifiUploadPeak.reset();
      session.wifiUploadActivity.reset();
      session.pingStats.reset();
      session.downloadStats.reset();
      session.uploadStats.reset();
      session.pingSamples.reset();
      session.downloadSamples.reset();
      session.uploadSamples.reset();
      session.pingErrors.reset();
      session.downloadErrors.reset();
      session.uploadErrors.reset();
      AdFailureHost failureHost = session.failureHost;
      failureHost.stats.reset();
      failureHost.reset();
      this.currentSession = null;
    }
  }

  /**
   * Refreshes first. When enabled, it looks up the profile for sessionCounters: first an exact
   * match on their key, then the first entry in patternProfiles' iteration order whose regex
   * matches the whole key. Invalid counters or no match set cellProfile to null, which ends the
   * window. When disabled, the old profile stays, and the window ends only if that profile was
   * already null.
   */
  public final void onServiceToggle(boolean enabled) {
    this.refresh();
    if (enabled) {
      Prefs prefs = this.cellDb;
      OperatorInfo counters = this.sessionCounters;
      Prefs.Profile match = null;
      if (counters.isValid()) {
        String key = counters.toKey();
        match = prefs.exactProfiles.get(key);
        if (match == null) {
          // Fall back to the first profile whose pattern matches the key
          Iterator<Map.Entry<String, Prefs.Profile>> iterator =
              prefs.patternProfiles.entrySet().iterator();
          while (iterator.hasNext()) {
            Map.Entry<String, Prefs.Profile> entry = iterator.next();
            if (Pattern.matches(entry.getKey(), key)) {
              match = entry.getValue();
              break;
            }
          }
        }
      }
      this.cellProfile = match;
    }
    if (this.cellProfile == null) {
      this.endSession();
    }
  }

  /**
   * SID and NID are copied when the session is created, so later code changes leave existing
   * sessions as they are and only produce new keys.
   */
  public final CellSession createSession(String sessionKey) {
    CellSession session = new CellSession();
    session.key = sessionKey;
    session.sid = this.sidCode;
    session.nid = this.nidCode;
    (new Object[1])[0] = session.key;
    return session;
  }

  /**
   * The first non-zero type starts a measurement: it records the network type, resets both stats,
   * and starts speedTimer and byteTimer with a trigger. Further non-zero types while running keep
   * the first network type, and type 0 stops a running measurement.
   */
  public final void setNetworkType(int type, TrafficMonitor.NetworkType networkType) {
    TrafficMonitor measureTracker = this.measureTracker;
    if (!measureTracker.running && type != 0) {
      measureTracker.state = networkType;
      if (!measureTracker.running) {
        measureTracker.running = true;
        measureTracker.downloadStats.reset();
        measureTracker.uploadStats.reset();
        measureTracker.speedTimer.start();
        measureTracker.byteTimer.start();
        measureTracker.byteTimer.trigger();
      }
    } else if (this.measureTracker.running && type == 0) {
      this.measureTracker.stop();
    }
  }

  /**
   * For example, label LTE with SID 5 and NID 7 gives LTE.(5-7).
   */
  public final String sessionKey(String label) {
    return label + ".(" + this.sidCode + "-" + this.nidCode + ")";
  }

  public abstract void onTrafficRecorded(
      long rxMobile, long rxRoaming, long rxWifi, TrafficMonitor.NetworkType networkType);

  public abstract void onSessionEnded(TargetCell cell);

  public abstract void onQualityAlert(CallEvent event);

  public abstract void onTrafficUpdated(
      long txMobile, long txRoaming, long txWifi, TrafficMonitor.NetworkType networkType);

  /**
   * Refreshes first, so a report that arrives after the window's end lands in a new window.
   * Reports are dropped unless the monitor is active and in state 0, has a session, and the
   * interval is positive. MOBILE reports go to the mobile counters and every other network type to
   * the Wi-Fi ones. Direction 1 is download and 2 is upload; any other direction records nothing.
   * The casts to int wrap values above Integer.MAX_VALUE.
   */
  public static void recordTraffic(
      NetworkMonitor monitor,
      int direction,
      long activity,
      long speed,
      long peak,
      long packets,
      long interval,
      TrafficMonitor.NetworkType networkType) {
    monitor.refresh();
    if (!monitor.isActive()) return;
    if (monitor.serviceState != 0) return;
    CellSession session = monitor.currentSession;
    if (session == null) return;
    if (interval <= 0) return;
    if (networkType == TrafficMonitor.NetworkType.MOBILE) {
      if (direction == 1) {
        session.mobileDownCount.add((int) packets);
        session.mobileDownloadActivity.add((int) activity, interval);
        session.mobileDownloadSpeed.add((int) speed, interval);
        session.mobileDownloadPeak.add((int) peak, interval);
      }
      if (direction == 2) {
        session.mobileUpCount.add((int) packets);
        session.mobileUploadActivity.add((int) activity, interval);
        session.mobileUploadSpeed.add((int) speed, interval);
        session.mobileUploadPeak.add((int) peak, interval);
      }
    } else {
      if (direction == 1) {
        session.wifiDownCount.add((int) packets);
        session.wifiDownloadActivity.add((int) activity, interval);
        session.wifiDownloadSpeed.add((int) speed, interval);
        session.wifiDownloadPeak.add((int) peak, interval);
      }
      if (direction == 2) {
        session.wifiUpCount.add((int) packets);
        session.wifiUploadActivity.add((int) activity, interval);
        session.wifiUploadSpeed.add((int) speed, interval);
        session.wifiUploadPeak.add((int) peak, interval);
      }
    }
  }
}
