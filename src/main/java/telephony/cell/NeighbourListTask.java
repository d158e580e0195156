/*
 * Starts an upload of the samples stored for lastCellId when none is pending, or checks again
 * after getWaitTime() when there are none.
 */
package telephony.cell;

import java.util.ArrayList;

import app.brabevik.util.TimedTask;

public final class NeighbourListTask extends TimedTask
{
    public final CellMonitor monitor;
    
    public NeighbourListTask(CellMonitor monitor)
    {
        super();
        this.monitor = monitor;
    }
    
    @Override
    public final void onTick()
    {
        CellMonitor cellMonitor = monitor;
        if (cellMonitor.active && cellMonitor.pendingTask == null) {
            ArrayList<Sample> list = cellMonitor.sampleStore.samplesFor(cellMonitor.lastCellId);
            if (list.isEmpty()) {
                cellMonitor.neighbourListTask.scheduleIn(cellMonitor.getWaitTime());
            } else {
                // Not rescheduled here; the request's success or failure callback schedules the
                // next tick.
                cellMonitor.pendingTask = new NeighbourListRequest(cellMonitor, cellMonitor.config, list);
            }
        }
    }
}
