/*
 * Folds a call state and a data state into one DurationCounter key.
 */
package app.brabevik;

/** Time per pair of call state and data connection state; an unknown state stops the timing. */
public final class CallDataCounter extends DurationCounter {
    public void add(int callState, int dataState) {
        if (callState == Integer.MAX_VALUE || dataState == Integer.MAX_VALUE) {
            reset();
        } else {
            // callState 2 and dataState 1 give key 21; keys stay distinct only while dataState is
            // 0 to 9.
            add(callState * 10 + dataState);
        }
    }
}
