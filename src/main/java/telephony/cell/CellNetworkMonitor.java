/*
 * Forwards the base monitor's callbacks to the owning CellMonitor. Traffic figures pass through
 * unchanged and quality alerts pass on as events. At the end of a session, the cell is serialised
 * to JSON and added to the persistent sample store before a flush is requested.
 */
package telephony.cell;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

import app.brabevik.NetworkMonitor;
import app.brabevik.TargetCell;
import app.brabevik.TrafficMonitor;
import app.brabevik.telephony.CallEvent;

/**
 * The CellMonitor's NetworkMonitor: traffic reports and call-quality alerts go to the monitor, and
 * each ended cycle is queued for upload.
 */
public final class CellNetworkMonitor extends NetworkMonitor {
    public final CellMonitor cellMonitor;

    public CellNetworkMonitor(CellMonitor cellMonitor, Context context, MonitorConfig config, Prefs prefs,
            TelephonyManager telephony) {
        super(context, config, prefs, telephony);
        this.cellMonitor = cellMonitor;
    }

    @Override
    public final void onTrafficRecorded(long rxMobile, long rxRoaming, long rxWifi, TrafficMonitor.NetworkType networkType) {
        // The first override receives the rx figures and the second the tx figures. Both keep the
        // mobile, roaming, Wi-Fi order and pass the network type on.
        cellMonitor.recordSample(rxMobile, rxRoaming, rxWifi, networkType);
    }

    @Override
    public final void onTrafficUpdated(long txMobile, long txRoaming, long txWifi, TrafficMonitor.NetworkType networkType) {
        cellMonitor.reportSample(txMobile, txRoaming, txWifi, networkType);
    }

    @Override
    public final void onQualityAlert(CallEvent event) {
        cellMonitor.notifyEvent(event);
    }

    @Override
    public final void onSessionEnded(TargetCell cell) {
        // Gson writes the TargetCell's fields as the sample's JSON. The sample is stored first, so
        // it is already in the persistent queue when flush() runs.
        cellMonitor.sampleStore.add(new Sample(new Gson().toJson(cell)));
        cellMonitor.flush();
    }
}
