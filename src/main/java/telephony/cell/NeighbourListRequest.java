/*
 * Callbacks for one upload of stored neighbour-list samples; each callback clears the monitor's
 * pendingTask and reschedules NeighbourListTask.
 */
package telephony.cell;

import java.util.ArrayList;

public final class NeighbourListRequest extends NeighbourTask
{    
    public final CellMonitor monitor;
    
    public NeighbourListRequest(CellMonitor monitor, MonitorConfig config, ArrayList<Sample> sampleList)
    {
        super(config, sampleList);
        
        this.monitor = monitor;
    }
    
    @Override
    public final void onSuccess()
    {
        CellMonitor cellMonitor = monitor;
        (new Object[1])[0] = samples.size();
        // Cleared first, so the next NeighbourListTask tick may start another upload.
        cellMonitor.pendingTask = null;
        
        long remaining = cellMonitor.sampleStore.count();
        // An empty store waits the full getWaitTime(); if samples are still waiting, the next
        // upload comes after config.delay, without any settings override.
        if (remaining == 0) {
            cellMonitor.neighbourListTask.scheduleIn(cellMonitor.getWaitTime());
            return;
        } else {
            (new Object[1])[0] = Long.valueOf(remaining);
            cellMonitor.neighbourListTask.scheduleIn(cellMonitor.config.delay);
        }
    }
    
    @Override
    public final void onFailure()
    {
        CellMonitor cellMonitor = monitor;
        cellMonitor.pendingTask = null;
        // The batch goes back to the store, and after a failure it waits getWaitTime() before
        // trying again.
        SampleStore sampleStore = cellMonitor.sampleStore;
        
        for (Sample add : samples) {
            sampleStore.add(add);
        }
        cellMonitor.neighbourListTask.scheduleIn(cellMonitor.getWaitTime());
    }
}
