/*
 * Shared helpers for timing, random numbers and cell labels: currentTime reads Clock.uptime,
 * toSeconds converts durations, and buildLabel joins an operator code with cell identifiers.
 */
package app.brabevik;

import java.util.Random;

import app.brabevik.util.Clock;

public final class TrafficUtil {
    public static Random random = new Random();

    public static long currentTime() {
        return Clock.uptime();
    }

    // Rounds milliseconds up to whole seconds, at least 1.
    public static long toSeconds(long timeInMs) {
        // Example: 2001 ms gives 3, while 1000 ms, zero or a negative input all give 1.
        return (timeInMs > 1000) ? (long)Math.ceil(timeInMs / 1000.0) : 1;
    }

    public static String buildLabel(OperatorInfo operator, SignalInfo signal) {
        String personalizedInfo = "";
        
        // GSM gives code.lac.cellId, WCDMA gives code.rnc.cellId and LTE gives code.cellId; when
        // no branch matches or an identifier it needs is Integer.MAX_VALUE, the result is "".
        if (signal.isGsm() && (signal.lac != Integer.MAX_VALUE) && (signal.cellId != Integer.MAX_VALUE)) {
            personalizedInfo = operator.code() + "." + signal.lac + "." + signal.cellId;
        }
        else if (signal.isWcdma() && (signal.rnc != Integer.MAX_VALUE) && (signal.cellId != Integer.MAX_VALUE)) {
            personalizedInfo = operator.code() + "." + signal.rnc + "." + signal.cellId;
        }
        else if (signal.isLte() && (signal.cellId != Integer.MAX_VALUE)) {
            personalizedInfo = operator.code() + "." + signal.cellId;
        }
        
        return personalizedInfo;
    }
}
