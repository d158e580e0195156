/*
 * A one-shot timer on a Handler. Each start method goes through startDelayed(), which cancels any
 * pending post, sets pending and posts run() once. run() clears pending before calling onTick(),
 * so a subclass can re-arm from inside its own tick. The many start and stop names are aliases
 * over these two paths, and all calls must come from the Handler's thread, because pending is a
 * plain field.
 */
package app.brabevik.util;

import android.os.Handler;

/**
 * A timer on the constructing thread's Looper. Each start posts onTick() once, replacing a post
 * that is still pending; a subclass that repeats re-arms itself from onTick(). interval is the
 * delay of start() and the last delay that scheduleAfter() used.
 */
public abstract class TimedTask implements Runnable {
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the task, so
     * construction on a thread without a Looper throws.
     */
    public final Handler handler = new Handler();
    public long interval;
    public boolean pending;

    public TimedTask() {
        this(0L);
    }

    public TimedTask(long interval) {
        this.interval = interval;
    }

    public abstract void onTick();

    @Override
    public final void run() {
        // Cleared before onTick() so that a restart from within onTick() leaves pending true for
        // the new post.
        pending = false;
        onTick();
    }

    public final void startDelayed(long delay) {
        // Removing the earlier post first keeps at most one tick queued, so a second start
        // replaces the first rather than adding one.
        stop();
        pending = true;
        // Negative delays are clamped, so startDelayed(-5) runs like trigger().
        handler.postDelayed(this, Math.max(0L, delay));
    }

    public final void start() {
        startDelayed(interval);
    }

    public final void start(long interval) {
        this.interval = interval;
        start();
    }

    public final void setInterval(long interval) {
        this.interval = interval;
    }

    public final void setDelay(long delay) {
        interval = delay;
    }

    public final void scheduleAfter(long delay) {
        // Unlike scheduleIn(), this records the delay, so a later start() or rearm() repeats it.
        interval = delay;
        startDelayed(delay);
    }

    public final void scheduleIn(long delay) {
        startDelayed(delay);
    }

    public final void schedule() {
        start();
    }

    public final void rearm() {
        start();
    }

    /** Runs onTick() as soon as the Looper gets to it. */
    public final void trigger() {
        startDelayed(0L);
    }

    /** Starts only when nothing is pending, so a repeated resume never pushes the next tick back. */
    public final void resume() {
        // A task paused by stop() has pending false and starts again here.
        if (!pending) {
            start();
        }
    }

    public final void stop() {
        pending = false;
        handler.removeCallbacks(this);
    }

    public final void pause() {
        stop();
    }

    public final void cancel() {
        stop();
    }
}
