/*
 * Wraps the Android clocks in static methods so that callers share one time base.
 */
package app.brabevik.util;

import android.os.SystemClock;

/**
 * now() and monotonicTime() share one time base (time since boot), so values of one may be
 * subtracted from the other. wallTime() is for alignment to calendar time.
 */
public final class Clock {
    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Counts deep sleep just as now() does; uptime() below does not, so its values must not be
     * mixed with these.
     */
    public static long monotonicTime() {
        return now();
    }

    public static long wallTime() {
        return System.currentTimeMillis();
    }

    /** Milliseconds since boot, not counting deep sleep; always above 0. */
    public static long uptime() {
        return SystemClock.uptimeMillis();
    }
}
