/*
 * Keys values in steps of scale.
 */
package app.brabevik;

/**
 * Time per throughput level of one direction: a value is counted in steps of scale, which the
 * signal class of the session sets.
 */
public final class ScaledCounter extends DurationCounter {
    public int signalClass = Integer.MAX_VALUE;
    public int scale = 1;

    @Override
    public int toKey(int value) {
        // Rounds toward zero: with scale 50, 137 keys as 100 and -137 as -100. A scale of 0 or
        // less keeps the value and avoids dividing by zero.
        return scale > 0 ? value / scale * scale : value;
    }
}
