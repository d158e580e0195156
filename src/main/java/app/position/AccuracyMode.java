/*
 * Location accuracy modes with fixed integer codes for storage; fromInt returns null for an
 * unknown code, and toInt maps null to -1.
 */
package app.position;

public enum AccuracyMode {
    HIGH_ACCURACY(0),
    BALANCED(1),
    LOW_POWER(2),
    PASSIVE(3);

    public static AccuracyMode fromInt(int i) {
        for (AccuracyMode acc : AccuracyMode.values()) {
            if (acc.mValue == i) return acc;
        }

        return null;
    }

    public static int toInt(AccuracyMode is) {
        return is != null ? is.mValue : -1;
    }

    public final int mValue;

    AccuracyMode(int i) {
        mValue = i;
    }
}
