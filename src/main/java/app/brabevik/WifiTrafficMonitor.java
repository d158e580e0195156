/*
 * Holds the Android services, receivers and tasks used to watch Wi-Fi and connectivity, and
 * reports what it finds through four abstract callbacks that a subclass implements. The
 * constructor looks up the Wi-Fi and connectivity services from the given context. It then builds
 * the poll timer, connectivity receiver, scan task, scan result receiver and state task, and gives
 * each of them this monitor.
 */
package app.brabevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import app.brabevik.util.TimedTask;

public abstract class WifiTrafficMonitor {
    public final Context context;
    public final TimedTask scheduler;
    
    public final BroadcastReceiver connectivityReceiver;
    public final ConnectivityManager connectivityManager;
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs
     * this object, and that thread must have one.
     */
    public final Handler handler = new Handler();

    public BroadcastReceiver wifiReceiver;
    public WifiManager wifiManager;
    public Runnable wifiScanTask;
    public Runnable wifiStateTask;

    public boolean monitoring;
    public boolean wifiAvailable;
    public long lastTotal;
    public long lastValue;
    /**
     * Starts as unknown; WifiStateTask overwrites it before calling onWifiState.
     */
    public int wifiState = WifiManager.WIFI_STATE_UNKNOWN;

    public abstract void onWifiState(int state);

    public abstract void onEnabledChanged(boolean enabled);

    public abstract void onTypeChanged(int state, TrafficMonitor.NetworkType networkType);

    public abstract void onWifiManagerReady(WifiManager wifiManager);

    public WifiTrafficMonitor(Context context) {
        this.context = context;
        monitoring = false;
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        scheduler = new TrafficPollTimer(this);
        connectivityReceiver = new ConnectionChangeReceiver(this);
        wifiScanTask = new NetworkCheckTask(this);
        wifiReceiver = new ScanResultReceiver(this);
        wifiStateTask = new WifiStateTask(this);
    }
}
