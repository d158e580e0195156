/*
 * Turns cumulative byte counters into download and upload speed reports. ByteCountTask calls
 * updateTraffic, which records the speed of each interval in a direction's short and long history.
 * SpeedUpdateTask calls notifySpeed, which reduces that history to average, typical and peak
 * figures. It passes them, with the bytes and time gathered since the last report, to the
 * direction's listener, which calls reportDownload or reportUpload. The constructor starts both
 * timers, and stop resets both directions and cancels the timers.
 */
package app.brabevik;

import app.util.BoundedList;
import app.brabevik.util.Clock;
import app.brabevik.util.TimedTask;

public abstract class TrafficMonitor {

    public enum NetworkType {
        MOBILE, WIFI, NOT_VALID
    }

    interface SpeedListener {
        void onSample(long bpsAverage, long bpsTypical, long bpsPeak, long bytes, long timeSpan, NetworkType networkType);
    }

    final class TrafficDirection {
        public BoundedList<Long> longHistory;
        
        public BoundedList<Long> shortHistory;
        public boolean active;
        public long lastBytes;
        public long lastTime;
        
        /**
         * Bytes and milliseconds summed since the last notifySpeed, which hands them on and sets
         * them back to zero.
         */
        public long pendingBytes;
        public long accumulatedTime;
        public long speed;
        public String name;
        public SpeedListener listener;

        public TrafficDirection(String name) {
            this.name = name;

            // The 6-slot short history feeds the average, the typical value and the peak used to
            // judge it; the 30-slot long history feeds only the reported peak.
            shortHistory = new BoundedList<>(new Long[6]);
            longHistory = new BoundedList<>(new Long[30]);
            active = false;
            // Runs while active is still false, so no sample is sent here; the listener is not yet
            // set at this point.
            reset();
        }

        public final void reset() {
            if (active) {
                listener.onSample(0, 0, 0, 0, 0, NetworkType.NOT_VALID);
            }
            
            active = false;
            lastBytes = 0;
            lastTime = 0;
            pendingBytes = 0;
            accumulatedTime = 0;
            speed = 0;
            shortHistory.reset();
            longHistory.reset();
        }

    }

    public final TimedTask byteTimer;
    public final TimedTask speedTimer;
    
    public final TrafficDirection downloadStats;
    public final TrafficDirection uploadStats;
    
    public boolean running;
    public NetworkType state;
    
    public TrafficMonitor() {
        // While the state is NOT_VALID, ByteCountTask reads the all-interface byte totals.
        state = NetworkType.NOT_VALID;
        downloadStats = new TrafficDirection("DL");
        uploadStats = new TrafficDirection("UL");
        running = false;
        
        downloadStats.listener = new DownloadCallback(this);
        uploadStats.listener = new UploadCallback(this);
        
        byteTimer = new ByteCountTask(this);
        byteTimer.start(300);
        
        speedTimer = new SpeedUpdateTask(this);
        speedTimer.start(1000);
    }

    public final void stop() {
        if (!running)
            return;
        
        downloadStats.reset();
        uploadStats.reset();
        
        speedTimer.pause();
        byteTimer.cancel();
        speedTimer.cancel();
        
        running = false;
        state = NetworkType.NOT_VALID;
    }

    public static void updateTraffic(TrafficDirection stats, long totalBytes) {
        // A counter reading of zero is ignored and leaves lastTime and lastBytes unchanged.
        if (totalBytes == 0) {
            return;
        }
        
        long nowMillis = Clock.now();
        
        long deltaTime = nowMillis - stats.lastTime;
        long lastBytes = stats.lastBytes;
        long deltaBytes = totalBytes - lastBytes;
        
        // The first reading, a counter that did not grow or a clock that did not advance clears
        // both histories instead of recording a speed; lastTime and lastBytes are still updated
        // below, so the next interval is measured from this reading.
        if (stats.lastTime == 0 || stats.lastBytes == 0 || deltaTime <= 0 || deltaBytes <= 0) {
            stats.shortHistory.clear();
            stats.longHistory.clear();
        }
        else {
            stats.pendingBytes += deltaBytes;
            stats.accumulatedTime += deltaTime;

            // bytes per millisecond to bits per second
            stats.speed = (deltaBytes * 8000) / deltaTime;

            // Example: 150000 bytes over 300 ms gives 150000 * 8000 / 300 = 4000000, and that same
            // value goes into both histories.
            stats.shortHistory.add(stats.speed);
            stats.longHistory.add(stats.speed);
            // A direction with a measured speed is active, so its reset sends the closing sample.
            stats.active = true;
        }
        
        stats.lastTime = Clock.now();
        stats.lastBytes = totalBytes;
    }

    public static void notifySpeed(TrafficMonitor monitor, TrafficDirection stats) {
        long sum = 0;
        long peak = 0;
        long bytes = 0;
        long duration = 0;
        long average, typical;

        long n = stats.shortHistory.size;

        for (int i = 0; i < stats.shortHistory.size; i += 1) {
            sum += (long)stats.shortHistory.get(i);
            if (peak < stats.shortHistory.get(i))
                peak = stats.shortHistory.get(i);
        }

        average = (n > 0) ? (sum / n) : 0;
        // With a short history of 100, 100 and 400, average is 200 and peak is 400; 200 is not
        // above 200, so typical is (400 + 200) / 2 = 300. With 300, 300 and 400, average 333 is
        // above 200, so typical is 333.
        typical = (average > (0.5 * peak)) ? average : ((peak + average) / 2);
        
        // The reported peak comes from the long history, so it can be higher than the
        // short-history peak used for typical.
        peak = 0;
        for (int i = 0; i < stats.longHistory.size; i += 1) {
            if (peak < stats.longHistory.get(i))
                peak = stats.longHistory.get(i);
        }
        
        // Bytes and time are handed over and zeroed, so each report covers only what was gathered
        // since the one before.
        bytes = stats.pendingBytes;
        duration = stats.accumulatedTime;
        stats.pendingBytes = 0;
        stats.accumulatedTime = 0;

        // Sent on every call, even with empty histories, in which case average, typical and peak
        // are all 0.
        stats.listener.onSample(average, typical, peak, bytes, duration, monitor.state);
    }

    public abstract void reportDownload(long bpsAverage, long bpsTypical, long bpsPeak, long bytes, long timeSpan, NetworkType networkType);
    public abstract void reportUpload(long bpsAverage, long bpsTypical, long bpsPeak, long bytes, long timeSpan, NetworkType networkType);
}
