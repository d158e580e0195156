/*
 * Accumulates elapsed time across start/stop spans, with the open span counted live.
 */
package app.position;

import app.brabevik.util.Clock;

/** Milliseconds of GPS use since the last reset: what the battery check weighs against its limit. */
public final class PowerMeter {
    public long value;
    public long startTime;
    public boolean running;

    public void start() {
        // A second start() while running keeps the original start time, so no time is lost.
        if (!running) {
            running = true;
            startTime = Clock.now();
        }
    }

    public void stop() {
        // Folds the open span into value before clearing running; getPwr() has to run first
        // because it reads running.
        value = getPwr();
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public long getPwr() {
        // With value 1000, a start at 5000 and a current time of 8000, this returns 4000.
        return running ? value + Clock.now() - startTime : value;
    }

    /** Also stops the meter. */
    public void setValue(long value) {
        this.value = value;
        // The open span is discarded, not added.
        running = false;
    }
}
