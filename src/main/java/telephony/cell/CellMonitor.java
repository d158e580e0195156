/*
 * Abstract base that owns the state shared by the cell listener, the cell-info scan and the
 * neighbour-list upload task, and builds all of them in its constructor. Every callback and task
 * checks active before doing any work. Subclasses supply sample recording, reporting, event
 * notification and flushing.
 */
package telephony.cell;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.brabevik.telephony.CallEvent;
import app.brabevik.NetworkMonitor;
import app.brabevik.TrafficMonitor;
import app.brabevik.util.TimedTask;

public abstract class CellMonitor
{
    /**
     * Cell id whose stored samples NeighbourListTask uploads; Integer.MAX_VALUE until set.
     */
    public int lastCellId = Integer.MAX_VALUE;
    public int lastAreaCode = Integer.MAX_VALUE;
    public boolean active = false;
    
    public final Prefs settings;
    
    public final SampleStore sampleStore;
    public final TimedTask neighbourListTask;
    public final TimedTask cellInfoTask;
    public final TelephonyManager telephony;
    public final MonitorConfig config;
    
    public final NetworkMonitor tracker;
    public final PhoneStateListener phoneListener;
    
    public abstract void recordSample(long rxBytes, long txBytes, long time, TrafficMonitor.NetworkType networkType);
    public abstract void reportSample(long rxBytes, long txBytes, long time, TrafficMonitor.NetworkType networkType);
    
    public abstract void notifyEvent(CallEvent callEvent);
    public abstract void flush();
    
    /**
     * Non-null while a neighbour-list upload is in flight; NeighbourListTask starts no new one
     * until the request clears it.
     */
    public NeighbourTask pendingTask;
    /**
     * Last location handled by onCellLocationChanged, used to skip repeated GSM locations.
     */
    public CellLocation cellLocation;
    
    
    public CellMonitor(Context context, MonitorConfig config, Prefs settings, String name)
    {
        this.config = config;
        this.settings = settings;
        
        telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        sampleStore = new SampleStore(context, name);
        
        // Built after config, settings and telephony are assigned, because it receives them; each
        // helper built here gets this monitor as a back-reference.
        tracker = new CellNetworkMonitor(this, context, this.config, this.settings, this.telephony);
        phoneListener = new CellStateListener(this);
        neighbourListTask = new NeighbourListTask(this);
        cellInfoTask = new CellInfoScanTask(this);
    }
    
    public final long getWaitTime()
    {
        // A settings override replaces the configured delay.
        if (settings.hasOverride()) {
            return settings.overrideDelay;
        }
        return config.delay;
    }
}
