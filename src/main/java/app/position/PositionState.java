/*
 * Position manager states with integer codes; fromInt returns null for an unknown code, and toInt
 * maps null to -1. ServiceHandler leaves OFF unchanged on a mode change.
 */
package app.position;

public enum PositionState {
    OFF(0),
    WAIT_SOURCE(1),
    GPS(2),
    GPS_FIXED(3),
    GPS_SEARCH_ACTIVE(4),
    GPS_SEARCH_PASSIVE(5),
    NETWORK(6),
    PASSIVE(7);

    public static PositionState fromInt(int i) {
        for (PositionState state : PositionState.values()) {
            if (state.mValue == i) return state;
        }

        return null;
    }

    public static int toInt(PositionState s) {
        return s != null ? s.mValue : -1;
    }

    public final int mValue;

    PositionState(int i) {
        mValue = i;
    }
}
