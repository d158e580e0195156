/*
 * Watches the radio signal against two rule slots and raises BAD_QUAL when the slot at defaultBand
 * stays in its weak condition long enough. evaluate compares each sample with both slots' limits
 * and activates or deactivates them. An active slot starts the shared BandCheckTimer, set to a
 * 1000 interval, and each tick calls updateRules to add elapsed time to the slot's totals.
 * Everything is gated on the active flag, and elapsed call time is counted from callStartTime.
 */
package app.brabevik;

import app.brabevik.telephony.CallEvent;
import app.brabevik.util.Clock;
import app.brabevik.util.TimedTask;

public abstract class QualityMonitor {
  public boolean active;
  public int currentState;
  public final RuleSlot[] ruleSlots;
  public long stateSince;
  public long lastQualityTime;
  public int busyCount;
  public long lastTrigger;
  public int idleCount;
  public long accumulatedTime;
  public long accumulatedBytes;
  public long lastScanTime;
  public int activeSlot;
  public final TimedTask timer;
  public long callStartTime;
  public long iratHandoverCount;
  public long handoverCount;
  public long handoverWindowStart;

  public static int pollCount;
  // Index of the rule slot whose accumulated time triggers the quality event
  public static int defaultBand = 1;

  /**
   * Slot 0 is DROP and slot 1 is VOICE. Each slot holds limits for GSM, WCDMA and LTE readings,
   * and Integer.MAX_VALUE disables a limit because isWithin never passes it. As a result, slot 1
   * has no LTE SNR or CQI limit and slot 0 has no CQI limit.
   */
  public QualityMonitor() {
    this.ruleSlots = new RuleSlot[2];
    this.activeSlot = -1;
    this.ruleSlots[0] = new RuleSlot((byte) 0);
    RuleSlot[] slots = this.ruleSlots;
    slots[0].label = "DROP";
    slots[0].rssiLow = -103;
    slots[0].minCount = 6;
    slots[0].rssiMin = -109;
    slots[0].rateMin = -150;
    slots[0].rateHigh = -122;
    slots[0].rateLow = -18;
    slots[0].minThroughput = -5;
    slots[0].maxThroughput = Integer.MAX_VALUE;
    slots[1] = new RuleSlot((byte) 0);
    slots[1].label = "VOICE";
    slots[1].rssiLow = -102;
    slots[1].minCount = 5;
    slots[1].rssiMin = -106;
    slots[1].rateMin = -150;
    slots[1].rateHigh = -119;
    slots[1].rateLow = -17;
    slots[1].minThroughput = Integer.MAX_VALUE;
    slots[1].maxThroughput = Integer.MAX_VALUE;
    this.timer = new BandCheckTimer(this);
    this.timer.setInterval(1000L);
  }

  public static RuleSlot[] getRules(QualityMonitor m) {
    return m.ruleSlots;
  }

  public static void applyCheck(QualityMonitor m) {
    m.updateRules();
  }

  /**
   * For each active slot, adds the time since enterTime to both totals and moves enterTime to now,
   * so repeated calls never count the same span twice. For example, enterTime 1000 and now 2500
   * add 1500 to both sumTime and windowTime.
   */
  public final void updateRules() {
    if (!this.active) {
      return;
    }
    for (int i = 0; i < this.ruleSlots.length; i = i + 1) {
      if (this.ruleSlots[i].active) {
        long now = Clock.monotonicTime();
        RuleSlot slot = this.ruleSlots[i];
        long delta = now - slot.enterTime;
        slot.enterTime = Clock.monotonicTime();
        this.ruleSlots[i].sumTime = this.ruleSlots[i].sumTime + delta;
        this.ruleSlots[i].windowTime = this.ruleSlots[i].windowTime + delta;
        if (i == defaultBand) {
          // Fires only more than 10 s after the call started, and when the slot has been active at least
          // 5 s in the current window or 7 s in total. Both totals are then zeroed, so the next
          // event needs a fresh 5 or 7 s.
          if (this.elapsed() > 10 * 1000) {
            if (this.ruleSlots[i].windowTime >= 5 * 1000
                || this.ruleSlots[i].sumTime >= 7 * 1000) {
              this.ruleSlots[i].sumTime = 0;
              this.ruleSlots[i].windowTime = 0;
              this.notifyQuality(CallEvent.BAD_QUAL);
            }
          }
        }
      }
    }
  }

  /**
   * States 0 and 2 count as idle; every other value does not.
   */
  public final boolean isStateIdle() {
    if (this.currentState == 0) {
      return true;
    }
    if (this.currentState == 2) {
      return true;
    }
    return false;
  }

  public final long elapsed() {
    return Clock.monotonicTime() - this.callStartTime;
  }

  /**
   * For each slot, a reading at or below a limit activates the slot. GSM uses RSSI; if RSSI is not
   * weak, a bit error rate at or above minCount activates and anything else deactivates. WCDMA
   * uses RSSI or Ec/Io, and LTE uses any of RSRP, RSRQ, SNR or CQI; for example, an RSRP of -125
   * against -122 activates slot 0. A sample that matches no technology test changes nothing, and
   * if more than one test is true, the last one decides.
   */
  public final void evaluate(CellSignalReader sample) {
    if (!this.active) {
      return;
    }
    new ThresholdChecker(this);
    for (int i = 0; i < this.ruleSlots.length; i = i + 1) {
      if (sample.signal.isGsm()) {
        if (!ThresholdChecker.isWithin(sample.signal.gsmRssi, this.ruleSlots[i].rssiLow)) {
          int v = sample.signal.bitErrorRate;
          int m = this.ruleSlots[i].minCount;
          boolean e = false;
          // An unknown error rate or an unset minCount never activates the slot on this path.
          if (v == Integer.MAX_VALUE || m == Integer.MAX_VALUE) {
            e = false;
          } else if (v >= m) {
            e = true;
          }
          if (!e) {
            this.deactivateSlot(i);
          } else {
            this.activateSlot(i);
          }
        } else {
          this.activateSlot(i);
        }
      }
      if (sample.signal.isWcdma()) {
        if (!ThresholdChecker.isWithin(sample.signal.wcdmaRssi, this.ruleSlots[i].rssiMin)
            && !ThresholdChecker.isWithin(sample.signal.ecio, this.ruleSlots[i].rateMin)) {
          this.deactivateSlot(i);
        } else {
          this.activateSlot(i);
        }
      }
      if (sample.signal.isLte()) {
        if (!ThresholdChecker.isWithin(sample.signal.rsrp, this.ruleSlots[i].rateHigh)
            && !ThresholdChecker.isWithin(sample.signal.rsrq, this.ruleSlots[i].rateLow)
            && !ThresholdChecker.isWithin(sample.signal.rssnr, this.ruleSlots[i].minThroughput)
            && !ThresholdChecker.isWithin(sample.signal.cqi, this.ruleSlots[i].maxThroughput)) {
          this.deactivateSlot(i);
        } else {
          this.activateSlot(i);
        }
      }
    }
  }

  /**
   * Forwards the event to onQualityEvent only while the monitor is active.
   */
  public final void notifyQuality(CallEvent event) {
    if (!this.active) {
      return;
    }
    (new Object[1])[0] = event.toString();
    this.onQualityEvent(event);
  }

  /**
   * Only a change from inactive to active stamps enterTime and zeroes windowTime. windowTime
   * therefore measures the current active stretch, while sumTime keeps growing across stretches.
   */
  public final void activateSlot(int index) {
    if (!this.active) {
      return;
    }
    if (this.ruleSlots[index].active) {
      // We were already active, nothing to do
      return;
    }
    (new Object[1])[0] = this.ruleSlots[index].label;
    RuleSlot ruleSlot = this.ruleSlots[index];
    ruleSlot.active = true;
    this.ruleSlots[index].enterTime = Clock.monotonicTime();
    this.ruleSlots[index].windowTime = 0;
    this.timer.start();
  }

  public final void deactivateSlot(int index) {
    if (!this.active) {
      return;
    }
    if (!this.ruleSlots[index].active) {
      // We were already inactive, nothing to do
      return;
    }
    // Runs while the slot is still active, so time up to now is credited to it, and this can still
    // fire BAD_QUAL.
    this.updateRules();
    (new Object[1])[0] = this.ruleSlots[index].label;
    this.ruleSlots[index].active = false;
    this.ruleSlots[index].enterTime = Clock.monotonicTime();
    // The timer is shared: it stops only when no slot is left active.
    if (!this.ruleSlots[0].active && !this.ruleSlots[1].active) {
      this.timer.stop();
    }
  }

  public abstract void onQualityEvent(CallEvent event);

  /**
   * Holds one slot's limits and timing. enterTime is the clock reading at the last entry or
   * update, and sumTime and windowTime are accumulated in the same clock units.
   */
  public final class RuleSlot {
    public String label;
    public boolean active;
    public long enterTime;
    public int rssiLow;
    public int minCount;
    public int rssiMin;
    public int rateMin;
    public int rateHigh;
    public int rateLow;
    public int minThroughput;
    public int maxThroughput;
    public long sumTime;
    public long windowTime;

    public RuleSlot() {}

    public RuleSlot(byte marker) {
      this();
    }
  }

  /**
   * Integer codes 1 to 4 for measurement kinds, with allKinds listing them in code order.
   */
  public static final class MeasurementKind {
    public static final int KIND_PING = 1;
    public static final int KIND_DOWNLOAD = 2;
    public static final int KIND_UPLOAD = 3;
    public static final int KIND_OTHER = 4;
    public static final int[] allKinds =
        new int[] {
          KIND_PING,
          KIND_DOWNLOAD,
          KIND_UPLOAD,
          KIND_OTHER,
        };

    protected MeasurementKind() {}
  }
}
