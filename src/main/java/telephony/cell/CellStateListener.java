/*
 * Turns telephony callbacks into updates of the tracker's shared signal sample, its cell sessions
 * and its call-quality measurement. Each callback does nothing unless the monitor is active, and
 * all but onDataActivity call tracker.refresh() first. Call-state changes open and close a quality
 * measurement. Cell-location and service-state changes mark a handover as started (HO_OUT, with
 * its kind kept in idleCount), and the next processed location change completes it (the kind moves
 * to busyCount and HO_IN is sent). At hangup, those kinds and timestamps decide how a failed call
 * is classified. Signal and location callbacks fill SignalInfo, which CellInfoScanTask later
 * matches against the cell list.
 */
package telephony.cell;

import android.os.Bundle;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.gsm.GsmCellLocation;

import app.brabevik.telephony.BandTable;
import app.brabevik.telephony.CallEvent;
import app.brabevik.CellSession;
import app.brabevik.CellSignalReader;
import app.brabevik.NetworkMonitor;
import app.brabevik.OperatorInfo;
import app.brabevik.QualityMonitor;
import app.brabevik.SignalInfo;
import app.brabevik.TrafficMonitor;
import app.brabevik.util.Clock;
import app.brabevik.util.ReflectionUtils;

public final class CellStateListener extends PhoneStateListener
{
    public final CellMonitor monitor;
    
    public CellStateListener(CellMonitor monitor)
    {
        this.monitor = monitor;
    }
    
    @Override
    public final void onCallStateChanged(int callState, String incomingNumber)
    {
        CellMonitor cellMonitor = monitor;
        if (cellMonitor.active) {
            NetworkMonitor networkMonitor = cellMonitor.tracker;
            networkMonitor.refresh();
            // Stores the call state in lacCode; the remainder leaves the platform call states (0
            // idle, 1 ringing, 2 off-hook) unchanged. lacCode is later paired with cidCode, the
            // data connection state, in stateCounter.
            networkMonitor.lacCode = (int)(callState % 2147483648L);
            QualityMonitor qualityMonitor = networkMonitor.qualityMonitor;
            int i = networkMonitor.lacCode;
            CellSignalReader cellSignalReader = networkMonitor.signalSample;
            // call went off-hook: start a new call measurement
            if (i == 2) {
                // activeSlot holds the call state seen by the previous callback (written at the
                // end of this method); -1 counts as no earlier state, so a measurement starts only
                // on a real change into off-hook.
                int k = qualityMonitor.activeSlot;
                if (k != -1 && k != i) {
                    qualityMonitor.active = true;
                    qualityMonitor.callStartTime = Clock.now();
                    qualityMonitor.stateSince = 0L;
                    // KIND_PING serves as no kind, so both the pending handover kind (idleCount)
                    // and the completed one (busyCount) start empty.
                    qualityMonitor.busyCount = qualityMonitor.idleCount = QualityMonitor.MeasurementKind.KIND_PING;
                    // Network type at call start; at hangup a value of 3 raises the radio-time
                    // threshold l5 from 1000 to 3000.
                    qualityMonitor.lastTrigger = cellSignalReader.signal.networkType;
                    qualityMonitor.iratHandoverCount = 0L;
                    qualityMonitor.handoverCount = 0L;
                    qualityMonitor.handoverWindowStart = 0L;
                    // Every rule slot's timers are cleared so that durations from an earlier call
                    // do not carry into this one.
                    for (QualityMonitor.RuleSlot s : qualityMonitor.ruleSlots) {
                        s.enterTime = 0L;
                        s.active = false;
                        s.sumTime = 0L;
                        s.windowTime = 0L;
                    }
                    qualityMonitor.notifyQuality(CallEvent.START);
                    // Evaluated at once with the current signal rather than waiting for the next
                    // signal-strength callback.
                    qualityMonitor.evaluate(cellSignalReader);
                }
            }
            
            int j = qualityMonitor.activeSlot;
            // call went back to idle: classify how it ended
            if (j != -1 && j != i && i == 0) {
                hangup: {
                    if (qualityMonitor.active) {
                        // Slots are closed first so that sumTime and windowTime below include any
                        // stretch still open at hangup.
                        for (int l = 0; l < qualityMonitor.ruleSlots.length; ++l)
                            qualityMonitor.deactivateSlot(l);

                        // flag2 means a handover is still in progress at hangup. flag3 means a
                        // completed handover kind was recorded. flag4 means the pollCount slot
                        // ever started. l1 is its total active time and l2 its time in the last
                        // active stretch.
                        boolean flag2 = !qualityMonitor.isStateIdle();
                        boolean flag3 = qualityMonitor.busyCount != QualityMonitor.MeasurementKind.KIND_PING;
                        boolean flag4 = qualityMonitor.ruleSlots[QualityMonitor.pollCount].enterTime > 0L;
                        long l1 = qualityMonitor.ruleSlots[QualityMonitor.pollCount].sumTime;
                        long l2 = qualityMonitor.ruleSlots[QualityMonitor.pollCount].windowTime;
                        // Time since the handover started (stateSince) and time since the
                        // pollCount slot was entered.
                        long l3 = Clock.now() - qualityMonitor.stateSince;
                        long l4 = Clock.now() - qualityMonitor.ruleSlots[QualityMonitor.pollCount].enterTime;
                        // Minimum radio time that counts: 3000 if lastTrigger is 3, otherwise
                        // 1000, which includes the Integer.MAX_VALUE that onServiceStateChanged
                        // can set.
                        long l5 = qualityMonitor.lastTrigger == 3L ? 3000L : 1000L;
                        long callDuration = qualityMonitor.elapsed();
                        (new Object[1])[0] = flag2;
                        (new Object[1])[0] = flag3;
                        (new Object[1])[0] = flag4;
                        (new Object[1])[0] = callDuration;
                        (new Object[1])[0] = l1;
                        (new Object[1])[0] = l2;
                        (new Object[1])[0] = l3;
                        (new Object[1])[0] = l4;
                        (new Object[1])[0] = l5;
                        // Checks run in order. A call of 3 s or less is abnormally short whatever
                        // else is true. For example, a 9 s call with sumTime 1200 and lastTrigger
                        // 1 (so l5 = 1000) is a drop.
                        if (callDuration <= 3000L) {
                            qualityMonitor.notifyQuality(CallEvent.FAILURE_ABNORMALLY_SHORT);
                        } else if (callDuration <= 10000L && flag4 && l1 >= l5) {
                            (new Object[1])[0] = l1;
                            qualityMonitor.notifyQuality(CallEvent.FAILURE_DROP);
                        } else {
                            // flag6 means the pollCount slot's last stretch lasted at least l5 and
                            // began no more than 8 s ago. Example: l2 2000, l4 5000 and l5 1000
                            // give true; with lastTrigger 3 (l5 3000) it is false.
                            boolean flag6 = flag4 && l2 >= l5 && l4 <= 8000L;
                            // call drop shortly after a handover
                            if (flag3 && l3 <= 8000L && qualityMonitor.busyCount == QualityMonitor.MeasurementKind.KIND_OTHER) {
                                // Within 3 s of the handover start, the drop counts as
                                // SRVCC-related even without radio evidence. Between 3 and 8 s it
                                // needs flag6; otherwise the checks below still run.
                                if (l3 <= 3000L) {
                                    qualityMonitor.notifyQuality(CallEvent.FAILURE_DROP_HO_SRVCC);
                                    break hangup;
                                }
                                if (flag6) {
                                    qualityMonitor.notifyQuality(CallEvent.FAILURE_DROP_HO_SRVCC_RADIO);
                                    break hangup;
                                }
                            }
                            // With no handover still in progress and no recent radio trouble, the
                            // call ended normally and only END is reported.
                            if (flag2 || flag6) {
                                // A drop within 8 s of a completed handover is blamed on it, as
                                // IRAT when the kind was KIND_UPLOAD; otherwise it is a plain
                                // drop.
                                if (flag3 && l3 <= 8000L) {
                                    if (qualityMonitor.busyCount == QualityMonitor.MeasurementKind.KIND_UPLOAD) {
                                        qualityMonitor.notifyQuality(CallEvent.FAILURE_DROP_HO_IRAT);
                                    } else {
                                        qualityMonitor.notifyQuality(CallEvent.FAILURE_DROP_HO);
                                    }
                                } else {
                                    qualityMonitor.notifyQuality(CallEvent.FAILURE_DROP);
                                }
                            }
                        }
                    }
                }
                qualityMonitor.notifyQuality(CallEvent.END);
                qualityMonitor.active = false;
            }
            // Remembered for the transition checks in the next callback.
            qualityMonitor.activeSlot = i;
            if (networkMonitor.isActive() && networkMonitor.serviceState == ServiceState.STATE_IN_SERVICE) {
                if (networkMonitor.currentSession != null) {
                    CellSession x = networkMonitor.currentSession;
                    int i6 = networkMonitor.lacCode;
                    int j6 = networkMonitor.cidCode;
                    // Records the pair of current call state and data connection state in the
                    // session.
                    x.stateCounter.add(i6, j6);
                    return;
                }
            }
        }
    }
    
    @Override
    public final void onCellLocationChanged(CellLocation cellLocation)
    {
        CellMonitor cellMonitor = monitor;
        if (cellMonitor.active) {
            boolean isGsmLocation = cellLocation instanceof GsmCellLocation;
            // An equal GSM location is a repeat and is ignored; a location of any other type is
            // always processed.
            if (!isGsmLocation || !cellLocation.equals(cellMonitor.cellLocation)) {
                // Stored before the work below, so a repeat of this location is skipped next time.
                monitor.cellLocation = cellLocation;
                NetworkMonitor networkMonitor = monitor.tracker;
                networkMonitor.refresh();
                QualityMonitor qualityMonitorHandover = networkMonitor.qualityMonitor;
                
                // During a call with no handover pending, a location change marks the start of a
                // handover within the same radio: the timestamp goes in stateSince and the kind is
                // KIND_DOWNLOAD.
                if(qualityMonitorHandover.active && qualityMonitorHandover.isStateIdle() && qualityMonitorHandover.idleCount == QualityMonitor.MeasurementKind.KIND_PING) 
                {
                    qualityMonitorHandover.stateSince = Clock.now();
                    qualityMonitorHandover.idleCount = QualityMonitor.MeasurementKind.KIND_DOWNLOAD;
                    qualityMonitorHandover.notifyQuality(CallEvent.HO_OUT);
                }
                CellSignalReader cellSignalReader = networkMonitor.signalSample;
                
                // Identity fields are rebuilt from the new location below; any value not reported
                // stays as reset() leaves it.
                cellSignalReader.signal.reset();
                if (isGsmLocation)
                {
                    GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                    int cid = gsmCellLocation.getCid();
                    int lac = gsmCellLocation.getLac();
                    int psc = gsmCellLocation.getPsc();
                            
                    // -1 means the platform does not know the value.
                    if (cid != -1) 
                    {                        
                        if( cellSignalReader.signal.isGsm() )
                        {
                            cellSignalReader.signal.cellId = cid & 0xFFFF;
                        }                        
                        if(cellSignalReader.signal.isWcdma()) {
                            // WCDMA packs rnc in the upper 16 bits, so cid 0x123456 gives cellId
                            // 0x3456 and rnc 0x12; CellInfoScanTask rebuilds the same value as
                            // (rnc << 16) + cellId.
                            cellSignalReader.signal.cellId = cid & 0xFFFF;
                            cellSignalReader.signal.rnc = (cid >> 16) & 0xFFFF;
                        }
                        if( cellSignalReader.signal.isLte() )
                        {
                            // LTE keeps the full cell id, which CellInfoScanTask matches against
                            // getCi().
                            cellSignalReader.signal.cellId = cid;
                        }
                    }                            
                    if (lac != -1)
                    {                            
                        if( cellSignalReader.signal.isGsm() ){
                            cellSignalReader.signal.lac = lac;
                        }
                        if( cellSignalReader.signal.isWcdma() ){
                            cellSignalReader.signal.lac = lac;
                        }
                        if( cellSignalReader.signal.isLte() ){
                            // For an LTE cell, the area code is stored as the tracking area code.
                            cellSignalReader.signal.tac = lac;
                        }
                    }
                                   
                    if (psc != -1)
                    {
                        if( cellSignalReader.signal.isWcdma() ){
                            cellSignalReader.signal.psc = psc;
                        }
                        if( cellSignalReader.signal.isLte() ){
                            // On LTE, the scrambling-code slot carries the physical cell id.
                            cellSignalReader.signal.pci = psc;
                        }
                    }
                }
                
                // Each processed location change ends the current session and opens a new one, so
                // session statistics are kept per cell.
                networkMonitor.clearSession();
                networkMonitor.startSession();
                QualityMonitor qualityMonitorHandoverLatency = networkMonitor.qualityMonitor;
                // Completes a pending handover: its kind moves from idleCount to busyCount and
                // idleCount goes back to KIND_PING. A kind set above in this same callback is
                // picked up here when isStateIdle() still holds.
                if (qualityMonitorHandoverLatency.active && qualityMonitorHandoverLatency.isStateIdle()) {
                    int idleCount = qualityMonitorHandoverLatency.idleCount;
                    if (idleCount != QualityMonitor.MeasurementKind.KIND_PING) {
                        qualityMonitorHandoverLatency.busyCount = idleCount;
                        qualityMonitorHandoverLatency.idleCount = QualityMonitor.MeasurementKind.KIND_PING;
                        int i2 = qualityMonitorHandoverLatency.busyCount;
                        // KIND_OTHER and KIND_UPLOAD come from network-type changes in
                        // onServiceStateChanged and count as inter-radio; any other kind counts
                        // toward the handover rate.
                        if (i2 != QualityMonitor.MeasurementKind.KIND_OTHER && i2 != QualityMonitor.MeasurementKind.KIND_UPLOAD) {
                            qualityMonitorHandoverLatency.handoverCount += 1L;
                            long windowStart = qualityMonitorHandoverLatency.handoverWindowStart;
                            // The rate window opens at the first handover after a reset and stays
                            // fixed until the next reset.
                            qualityMonitorHandoverLatency.handoverWindowStart = windowStart == 0L ? Clock.now() : windowStart;

                            long i7 = Clock.now() - qualityMonitorHandoverLatency.handoverWindowStart;
                            long j7 = BandTable.handoverWindows[2];
                            Object[] os = new Object[2];
                            os[0] = qualityMonitorHandoverLatency.handoverCount;
                            os[1] = i7;
                            // Past handoverWindows[2], the count and window are reset without an
                            // event. Inside it, the first index whose window still covers the
                            // elapsed time and whose limit is reached raises HO_HIGH_RATE once and
                            // resets both.
                            if (i7 <= j7) {
                                // too many handovers within one of the time windows
                                for (int i8 = 0; i8 < 3; i8++) {
                                    if (i7 <= BandTable.handoverWindows[i8] && qualityMonitorHandoverLatency.handoverCount >= BandTable.handoverLimits[i8]) {
                                        qualityMonitorHandoverLatency.handoverCount = 0L;
                                        qualityMonitorHandoverLatency.handoverWindowStart = 0L;
                                        qualityMonitorHandoverLatency.notifyQuality(CallEvent.HO_HIGH_RATE);
                                        break;
                                    }
                                }
                            } else {
                                qualityMonitorHandoverLatency.handoverCount = 0L;
                                qualityMonitorHandoverLatency.handoverWindowStart = 0L;
                            }
                        } else {
                            qualityMonitorHandoverLatency.iratHandoverCount += 1L;
                            // The fourth inter-radio handover since the last reset or call start
                            // raises HO_IRAT_PINGPONG and restarts the count.
                            if (qualityMonitorHandoverLatency.iratHandoverCount > 3L) {
                                qualityMonitorHandoverLatency.iratHandoverCount = 0L;
                                qualityMonitorHandoverLatency.notifyQuality(CallEvent.HO_IRAT_PINGPONG);
                            }
                            // SRVCC handovers report HO_SRVCC_IN in addition to HO_IRAT_IN.
                            if (qualityMonitorHandoverLatency.busyCount == QualityMonitor.MeasurementKind.KIND_OTHER) {
                                qualityMonitorHandoverLatency.notifyQuality(CallEvent.HO_SRVCC_IN);
                            }
                            qualityMonitorHandoverLatency.notifyQuality(CallEvent.HO_IRAT_IN);
                        }
                        // Every completed handover, of either kind, ends with HO_IN.
                        qualityMonitorHandoverLatency.notifyQuality(CallEvent.HO_IN);
                    }
                }
            }
        }
    }
    
    @Override
    public final void onDataActivity(int dataActivity)
    {
        CellMonitor cellMonitor = monitor;
        if (cellMonitor.active) {
            NetworkMonitor networkMonitor = cellMonitor.tracker;
            // Forwards the activity value tagged as MOBILE traffic; unlike the other callbacks,
            // this one does not refresh the tracker first.
            networkMonitor.setNetworkType(
                (int) (dataActivity % 2147483648L),
                TrafficMonitor.NetworkType.MOBILE);
        }
    }
    
    @Override
    public final void onDataConnectionStateChanged(int connectionState)
    {
        CellMonitor cellMonitor = monitor;
        if (cellMonitor.active) {
            NetworkMonitor networkMonitor = cellMonitor.tracker;
            networkMonitor.refresh();
            int r = 0;
            // cidCode holds the data connection state, which is paired with the call state in
            // lacCode for stateCounter.
            networkMonitor.cidCode = r + connectionState;
            if (networkMonitor.isActive() && networkMonitor.serviceState == ServiceState.STATE_IN_SERVICE) {
                if (networkMonitor.currentSession != null) {
                    CellSession x = networkMonitor.currentSession;
                    int i7 = networkMonitor.lacCode;
                    int j7 = networkMonitor.cidCode;
                    x.stateCounter.add(i7, j7);
                    return;
                }
            }
        }
    }
    
    @Override
    public final void onServiceStateChanged(ServiceState serviceState)
    {
        CellMonitor cellMonitor = monitor;
        if (cellMonitor.active) {
            NetworkMonitor networkMonitor = cellMonitor.tracker;
            networkMonitor.refresh();
            // Service state and network type from before this change, used below to detect a loss
            // of service and a change of radio.
            int i = networkMonitor.serviceState;
            
            networkMonitor.serviceState = serviceState.getState();
            
            CellSignalReader cellSignalReader = networkMonitor.signalSample;
            int a = cellSignalReader.signal.networkType;
            
            boolean a2 = false;
            // 5 is TelephonyManager.SIM_STATE_READY; operator, roaming and network type are read
            // only when the SIM is ready.
            if (networkMonitor.telephony.getSimState() == 5)
            {
                OperatorInfo operatorInfo = networkMonitor.sessionCounters;
                String simOperator = networkMonitor.telephony.getSimOperator();
                
                // True when no SIM operator was stored yet or the stored one differs from the
                // current one, for example after a SIM swap; passed to onServiceToggle.
                a2 = !operatorInfo.isSet() || !operatorInfo.getOperator().equals(simOperator);

                networkMonitor.sessionCounters.set(networkMonitor.telephony.getSimOperator());
                // lastCounters holds the network operator that CellInfoScanTask matches cells
                // against.
                networkMonitor.lastCounters.set(networkMonitor.telephony.getNetworkOperator());
                networkMonitor.isRoaming = networkMonitor.telephony.isNetworkRoaming();
                cellSignalReader.updateNetworkType(networkMonitor.telephony.getNetworkType());
            }
            else
            {
                networkMonitor.sessionCounters.clear();
                networkMonitor.lastCounters.clear();
                networkMonitor.isRoaming = false;
                cellSignalReader.updateNetworkType(Integer.MAX_VALUE);
            }
            
            int a3 = cellSignalReader.signal.networkType;
            
            networkMonitor.onServiceToggle(a2);
            QualityMonitor qualityMonitor = networkMonitor.qualityMonitor;
            
            if (qualityMonitor.active) {
                // The new service state is stored for isStateIdle(). When that then reports not
                // idle, any pending handover kind is dropped, and lastTrigger is set so that l5 at
                // hangup is 1000.
                qualityMonitor.currentState = serviceState.getState();
                if (!qualityMonitor.isStateIdle()) {
                    qualityMonitor.idleCount = QualityMonitor.MeasurementKind.KIND_PING;
                    qualityMonitor.lastTrigger = 2147483647L;
                }
                (new Object[1])[0] = qualityMonitor.currentState;
            }

            QualityMonitor qualityMonitor2 = networkMonitor.qualityMonitor;
            boolean z = true;
            // A radio change counts as an outgoing handover only during a call, with no handover
            // pending and the network type actually different.
            if (!qualityMonitor2.active || !qualityMonitor2.isStateIdle() || qualityMonitor2.idleCount != QualityMonitor.MeasurementKind.KIND_PING || a == a3) {
                z = false;
            }
            if (z) {
                Object[] os = {a, a3};
                qualityMonitor2.stateSince = Clock.now();
                // The new network type; if it is 3, hangup uses the 3000 threshold.
                qualityMonitor2.lastTrigger = (long)a3;
                // Leaving network type 3 is treated as SRVCC with kind KIND_OTHER; any other
                // change is a plain inter-radio handover with kind KIND_UPLOAD. The next processed
                // location change completes either one.
                if (a == 3) {
                    qualityMonitor2.idleCount = QualityMonitor.MeasurementKind.KIND_OTHER;
                    qualityMonitor2.notifyQuality(CallEvent.HO_SRVCC_OUT);
                    qualityMonitor2.notifyQuality(CallEvent.HO_IRAT_OUT);
                    qualityMonitor2.notifyQuality(CallEvent.HO_OUT);
                } else {
                    int z6 = QualityMonitor.MeasurementKind.KIND_UPLOAD;
                    qualityMonitor2.idleCount = z6;
                    qualityMonitor2.notifyQuality(CallEvent.HO_IRAT_OUT);
                    qualityMonitor2.notifyQuality(CallEvent.HO_OUT);
                }
            }
            // The session handling below runs only when a cell profile exists.
            if (networkMonitor.cellProfile != null)
            {
                int i2 = networkMonitor.serviceState;
                if ( i != i2 && networkMonitor.currentSession != null ) 
                {
                    int i3 = networkMonitor.serviceState;
                    // 0 and 3 are ServiceState.STATE_IN_SERVICE and STATE_POWER_OFF: going from in
                    // service to anything but power off counts as a service drop, and any change
                    // of state closes the session.
                    if (i == 0 && i3 != 3) {
                        networkMonitor.currentSession.serviceDrops.add(1);
                    }
                    networkMonitor.clearSession();
                }
                
                {
                    int i4 = networkMonitor.serviceState;
                    if (i4 == 0)
                    {
                        CellSession x = networkMonitor.currentSession;
                        if (x != null) {
                            // A fresh session has its band counters applied first; a session
                            // recorded on another network type is closed rather than mixed with
                            // the new one.
                            if( x.networkTypeStat.isEmpty() )
                            {
                                networkMonitor.applyBandCounters();
                            } else {
                                if( networkMonitor.currentSession.networkTypeStat.value.intValue() != networkMonitor.signalSample.signal.networkType )
                                {
                                    networkMonitor.clearSession();
                                    return;
                                }
                            }
                            
                            networkMonitor.currentSession.networkClassStat.add(networkMonitor.signalSample.signal.networkClass);
                            return;
                        }
                        return;
                    }
                    
                    // 1 and 2 are STATE_OUT_OF_SERVICE and STATE_EMERGENCY_ONLY, and in these
                    // states a session is opened if none exists. Any other state, such as power
                    // off, changes nothing.
                    if (i4 == 1 || i4 == 2) {
                        CellSession x2 = networkMonitor.currentSession;
                        if( x2 == null )
                        {
                            networkMonitor.startSession();
                            return; 
                        }
                        
                        return;
                    } else {
                        (new Object[1])[0] = i4;
                        return;
                    }
                }

            }
        }
    }
    
    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength)
    {
        CellMonitor cellMonitor = monitor;
        if (cellMonitor.active) {
            NetworkMonitor networkMonitor = cellMonitor.tracker;
            networkMonitor.refresh();
            CellSignalReader cellSignalReader = networkMonitor.signalSample;
            
            // With a null strength no field is updated, but the quality evaluation below still
            // runs.
            if (signalStrength != null) {
                
                if (cellSignalReader.signal.isGsm())
                {
                    int gsmSignalStrength = signalStrength.getGsmSignalStrength();
                    int gsmBitErrorRate = signalStrength.getGsmBitErrorRate();
                    SignalInfo sign1 = cellSignalReader.signal;
                    if (gsmSignalStrength >= 0 && gsmSignalStrength <= 31) {
                        // Converts the 0..31 ASU value to dBm, so 15 gives -83; 99 and any other
                        // out-of-range value keep the previous reading.
                        sign1.gsmRssi = 2 * gsmSignalStrength - 113;
                    }
                    SignalInfo sign2 = cellSignalReader.signal;
                    if (gsmBitErrorRate >= 0 && gsmBitErrorRate <= 7) {
                        sign2.bitErrorRate = gsmBitErrorRate;
                    }
                }
                
                if (cellSignalReader.signal.isWcdma()) {
                    int gsmSignalStrength = signalStrength.getGsmSignalStrength();
                    Bundle notifierBundle = new Bundle();
                    ReflectionUtils.invokeMethod(signalStrength, "fillInNotifierBundle", notifierBundle);
                    // Ec/Io is reported under different keys depending on the radio
                    int cdmaEcio = notifierBundle.getInt("CdmaEcio", Integer.MAX_VALUE);
                    if (!CellSignalReader.isValidEcio(cdmaEcio)) {
                        cdmaEcio = notifierBundle.getInt("GsmEcio", Integer.MAX_VALUE);
                        if (!CellSignalReader.isValidEcio(cdmaEcio)) {
                            cdmaEcio = notifierBundle.getInt("WcdmaEcio", Integer.MAX_VALUE);
                            if (!CellSignalReader.isValidEcio(cdmaEcio)) {
                                cdmaEcio = notifierBundle.getInt("UmtsEcio", Integer.MAX_VALUE);
                            }
                        }
                    }
                    
                    // If none of the four keys held a valid value, Ec/Io is marked unknown and the
                    // stored value is left unchanged.
                    if (!CellSignalReader.isValidEcio(cdmaEcio)) {
                        cdmaEcio = Integer.MAX_VALUE;
                    }
                    SignalInfo sign1_2 = cellSignalReader.signal;
                    if (gsmSignalStrength >= 0 && gsmSignalStrength <= 31) {
                        sign1_2.wcdmaRssi = gsmSignalStrength * 2 - 113;
                    }
                    SignalInfo sign2_2 = cellSignalReader.signal;
                    if (CellSignalReader.isValidEcio(cdmaEcio)) {
                        sign2_2.ecio = cdmaEcio;
                    }
                }
                
                if (cellSignalReader.signal.isLte()) {
                    int lteRsrp = ReflectionUtils.readIntField(signalStrength, "mLteRsrp");
                    int lteRsrq = ReflectionUtils.readIntField(signalStrength, "mLteRsrq");
                    int lteRssnr = ReflectionUtils.readIntField(signalStrength, "mLteRssnr");
                    int lteCqi = ReflectionUtils.readIntField(signalStrength, "mLteCqi");
                    
                    SignalInfo sign1 = cellSignalReader.signal;
                    // Each LTE value is stored only when inside its range (RSRP -140..-44, RSRQ
                    // -20..-3, CQI 0..15); otherwise the previous value stays.
                    if (lteRsrp >= -140 && lteRsrp <= -44) {
                        sign1.rsrp = lteRsrp;
                    }
                    SignalInfo sign2 = cellSignalReader.signal;
                    if (lteRsrq >= -20 && lteRsrq <= -3) {
                        sign2.rsrq = lteRsrq;
                    }
                    SignalInfo sign3 = cellSignalReader.signal;
                    if (lteCqi >= 0 && lteCqi <= 15) {
                        sign3.cqi = lteCqi;
                    }
                    SignalInfo sign4 = cellSignalReader.signal;
                    if (lteRssnr != Integer.MAX_VALUE) {
                        // RSSNR is reported in tenths of a dB; integer division truncates toward
                        // zero, so 125 becomes 12 and -35 becomes -3.
                        sign4.rssnr = lteRssnr / 10;
                    }
                }
            
            }
            // Quality rules are evaluated on every signal update, whether or not a call or session
            // is active.
            networkMonitor.qualityMonitor.evaluate(networkMonitor.signalSample);
            
            // Statistics follow the current radio type, so each session gets only the values its
            // radio produces.
            if (networkMonitor.isActive() && networkMonitor.serviceState == ServiceState.STATE_IN_SERVICE && networkMonitor.currentSession != null) {
                if (networkMonitor.signalSample.signal.isGsm()) {
                    networkMonitor.currentSession.gsmRssiStat.add(networkMonitor.signalSample.signal.gsmRssi);
                    // bit error rate is only recorded while not idle
                    if (networkMonitor.lacCode != 0) {
                        networkMonitor.currentSession.bitErrorRateStat.add(networkMonitor.signalSample.signal.bitErrorRate);
                    }
                }
                
                if (networkMonitor.signalSample.signal.isWcdma()) {
                    networkMonitor.currentSession.wcdmaRssiStat.add(networkMonitor.signalSample.signal.wcdmaRssi);
                    networkMonitor.currentSession.ecioStat.add(networkMonitor.signalSample.signal.ecio);
                }
                
                if (networkMonitor.signalSample.signal.isLte()) {
                    networkMonitor.currentSession.rsrpStat.add(networkMonitor.signalSample.signal.rsrp);
                    networkMonitor.currentSession.rsrqStat.add(networkMonitor.signalSample.signal.rsrq);
                    networkMonitor.currentSession.cqiStat.add(networkMonitor.signalSample.signal.cqi);
                    networkMonitor.currentSession.rssnrStat.add(networkMonitor.signalSample.signal.rssnr);
                }
            }
        
        }
    }
    
}
