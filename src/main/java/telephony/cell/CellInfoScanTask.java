/*
 * Periodically reads the full cell-info list to find the serving cell's channel number and a count
 * of strong neighbours on the same channel, then records those values in the current cell session.
 * A tick does anything only while the owning CellMonitor is active, and the scan itself runs only
 * on API level 24 or later. The task reschedules itself at the end of every active tick, so
 * clearing active stops the loop. The serving cell is found by matching registered cells against
 * two things: the identity that CellStateListener stores in the shared SignalInfo, and the network
 * operator that onServiceStateChanged keeps in lastCounters.
 */
package telephony.cell;

import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.ServiceState;

import app.brabevik.CellSession;
import app.brabevik.CellSignalReader;
import app.brabevik.NetworkMonitor;
import app.brabevik.OperatorInfo;
import app.brabevik.SignalInfo;
import app.brabevik.util.ReflectionUtils;
import app.brabevik.util.TimedTask;

import java.util.List;

public final class CellInfoScanTask extends TimedTask
{
    /**
     * Shared owner; its active flag, tracker and cellInfoTask drive every tick.
     */
    public final CellMonitor monitor;
    
    public CellInfoScanTask(CellMonitor monitor)
    {
        super(10000);
        
        this.monitor = monitor;
    }
    
    @Override
    public final void onTick()
    {
        CellMonitor cellMonitor = monitor;
        if( cellMonitor.active )
        {
            NetworkMonitor networkMonitor = cellMonitor.tracker;
            if (Build.VERSION.SDK_INT >= 24) {
                // Refreshes the tracker before its signal sample is read, as most
                // CellStateListener callbacks also do.
                networkMonitor.refresh();
                List<CellInfo> cellInfoList = null;
                
                try {
                    cellInfoList = networkMonitor.telephony.getAllCellInfo();
                } catch (Exception ex) {
                    // treated like an empty scan
                }
                CellSignalReader cellSignalReader = networkMonitor.signalSample;
                
                SignalInfo signal = cellSignalReader.signal;
                // Channel and neighbour count from before this tick, compared further down to
                // decide what goes into the session statistics.
                int channel = signal.channel;
                int neighbours = signal.neighbourCount;
                OperatorInfo lastCounters = networkMonitor.lastCounters;
                
                if ( cellInfoList != null && cellInfoList.size() != 0)
                {
                    // When lastCounters is not set, the whole update is skipped and the signal
                    // keeps its previous channel and neighbour count.
                    if (Build.VERSION.SDK_INT >= 24 && lastCounters.isSet()) {
                        
                        // Integer.MAX_VALUE marks not found for all three; if several registered
                        // cells match, the last one in the list wins.
                        int arfcn = Integer.MAX_VALUE;
                        int servingDbm = Integer.MAX_VALUE;
                        int servingRat = Integer.MAX_VALUE;
                        
                        // find the serving cell among the registered cells
                        for (CellInfo cellInfo : cellInfoList) {
                            if (cellInfo.isRegistered()) {
                                // GSM sets only the channel and never servingDbm, so a GSM serving
                                // cell always ends with the neighbour count unknown (i5 and then
                                // i6 become Integer.MAX_VALUE).
                                if (cellInfo instanceof CellInfoGsm) {
                                    CellIdentityGsm identity = ((CellInfoGsm) cellInfo).getCellIdentity();
                                    
                                    if(cellSignalReader.signal.isGsm() && (CellSignalReader.matchesOperator(identity.getMcc(),identity.getMnc(), lastCounters) &&
                                            identity.getLac() == cellSignalReader.signal.lac && identity.getCid() == cellSignalReader.signal.cellId))
                                    {
                                        arfcn = ReflectionUtils.callIntMethod(identity, "getArfcn");
                                        servingRat = 1;
                                    }
                                }
                                
                                if (cellInfo instanceof CellInfoWcdma) {
                                    CellInfoWcdma wcdmaInfo = (CellInfoWcdma) cellInfo;
                                    CellIdentityWcdma wcdma = wcdmaInfo.getCellIdentity();
                                    
                                    if(cellSignalReader.signal.isWcdma() && (CellSignalReader.matchesOperator(wcdma.getMcc(), wcdma.getMnc(), lastCounters) && wcdma.getLac() == cellSignalReader.signal.lac))
                                    {
                                        int cid = wcdma.getCid();
                                        SignalInfo current = cellSignalReader.signal;
                                        // CellStateListener splits the location cid into rnc
                                        // (upper 16 bits) and cellId (lower 16 bits); this
                                        // rebuilds it, so rnc 0x12 and cellId 0x3456 give
                                        // 0x123456.
                                        if (cid == (current.rnc << 16) + current.cellId) {
                                            servingDbm = wcdmaInfo.getCellSignalStrength().getDbm();
                                            arfcn = ReflectionUtils.callIntMethod(wcdma, "getUarfcn");
                                            servingRat = 2;
                                        }
                                    }
                                }
                                
                                if (cellInfo instanceof CellInfoLte) {
                                    CellInfoLte lteInfo = (CellInfoLte) cellInfo;
                                    CellIdentityLte lte = lteInfo.getCellIdentity();
                                    if(cellSignalReader.signal.isLte() && CellSignalReader.matchesOperator( lte.getMcc(), lte.getMnc(), lastCounters)
                                            && lte.getTac() == cellSignalReader.signal.tac && lte.getCi() == cellSignalReader.signal.cellId) 
                                    {
                                        servingDbm = lteInfo.getCellSignalStrength().getDbm();
                                        arfcn = ReflectionUtils.callIntMethod(lte, "getEarfcn");
                                        servingRat = 3;
                                    }
                                }
                            }
                        }
                        
                        int i5;
                        
                        // Applied even when no serving cell matched, in which case the channel
                        // becomes Integer.MAX_VALUE.
                        CellSignalReader.applyChannel(cellSignalReader.signal, arfcn);
                        
                        // Counting needs a positive channel and a serving signal level, so it runs
                        // only for a matched WCDMA or LTE serving cell.
                        if (arfcn > 0 && arfcn != Integer.MAX_VALUE && servingDbm != Integer.MAX_VALUE) 
                        {
                            i5 = 0;
                            
                            // count unregistered cells on the same channel at most 5 dB weaker than the serving cell
                            for (CellInfo cellInfo : cellInfoList) 
                            {
                                if (!cellInfo.isRegistered()) 
                                {
                                    // Only unregistered cells of the same radio type as the
                                    // serving cell, on its channel and with a reported level, are
                                    // compared.
                                    if (cellInfo instanceof CellInfoWcdma && servingRat == 2)
                                    {
                                        CellInfoWcdma wcdma2 = (CellInfoWcdma) cellInfo;
                                        int dbm3 = wcdma2.getCellSignalStrength().getDbm();
                                        if (ReflectionUtils.callIntMethod(wcdma2.getCellIdentity(), "getUarfcn") == arfcn && dbm3 != Integer.MAX_VALUE)
                                        {
                                            // Example: with the serving cell at -90 dBm, a
                                            // neighbour at -94 becomes -89 and counts, while one
                                            // at -96 becomes -91 and does not.
                                            dbm3 += 5;
                                            if (dbm3 >= servingDbm) {
                                                i5++;
                                            }
                                        }
                                    }
                                    
                                    if (cellInfo instanceof CellInfoLte && servingRat == 3)
                                    {
                                        CellInfoLte lte2 = (CellInfoLte) cellInfo;
                                        int dbm4 = lte2.getCellSignalStrength().getDbm();
                                        if (ReflectionUtils.callIntMethod(lte2.getCellIdentity(), "getEarfcn") == arfcn && dbm4 != Integer.MAX_VALUE ) {
                                            dbm4 += 5;
                                            if (dbm4 >= servingDbm) {
                                                i5++;
                                            }
                                        }
                                    }
                                }
                            }
                        } 
                        else 
                        {
                            // No usable serving cell, so the neighbour count ends as unknown.
                            i5 = Integer.MAX_VALUE;
                        }
                        
                        int i6;
                        // Maps the raw count: 3 to 6 strong neighbours give 1 to 4, 7 or more are
                        // capped at 5, and 0 to 2 or unknown give Integer.MAX_VALUE. For example,
                        // 4 becomes 2 and 9 becomes 5.
                        if (i5 > 2 && i5 < 7) {
                            i6 = i5 - 2;
                        } else if (i5 <= 6 || i5 == Integer.MAX_VALUE) {
                            i6 = Integer.MAX_VALUE;
                        } else {
                            i6 = 5;
                        }
                        
                        cellSignalReader.signal.neighbourCount = i6;
                    }
                }
                else
                {
                    // A null or empty scan resets both values to unknown, unlike the
                    // missing-operator case above, which leaves them as they were.
                    CellSignalReader.applyChannel(cellSignalReader.signal, Integer.MAX_VALUE);
                    cellSignalReader.signal.neighbourCount = Integer.MAX_VALUE;
                }
                
                // Statistics are recorded only while the tracker is active, in service and holding
                // a session.
                if (networkMonitor.isActive() && networkMonitor.serviceState == ServiceState.STATE_IN_SERVICE) {
                    
                    CellSession xVar = networkMonitor.currentSession;
                    if (xVar != null ) 
                    {
                        // The channel is added only when it was unknown before this tick; the
                        // value added is the one applyChannel just set.
                        if (channel == Integer.MAX_VALUE) 
                        {
                            xVar.channelStat.add(networkMonitor.signalSample.signal.channel);
                        }
                        
                        SignalInfo current = networkMonitor.signalSample.signal;
                        // The neighbour count is added only when it changed during this tick, and
                        // only on WCDMA or LTE, the two radios for which the count can be
                        // computed.
                        if (current.neighbourCount != neighbours && (current.isWcdma() || networkMonitor.signalSample.signal.isLte())) 
                        {
                            CellSession xVar19 = networkMonitor.currentSession;
                            if (xVar19 != null) 
                            {
                                xVar19.neighbourCountStat.add(networkMonitor.signalSample.signal.neighbourCount);
                            }
                        }
                    } 
                }
                
            }
            
            // Rescheduled on every active tick, including on API levels below 24 where nothing
            // else happens.
            cellMonitor.cellInfoTask.schedule();
        }
    }
}
