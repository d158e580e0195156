/*
 * Static lookup tables: index-aligned handover windows and limits, and speed bands.
 */
package app.brabevik.telephony;

/** Fixed tables of the engine. */
public final class BandTable {
    /**
     * Handover-rate windows in ms, ascending; index 2 is the outer one. handoverLimits[i]
     * handovers within handoverWindows[i] raise HO_HIGH_RATE.
     */
    public static final long[] handoverWindows = {30000L, 60000L, 120000L};
    /**
     * Read together by index: 3 handovers within 30 s, 4 within 60 s, or 6 within 120 s.
     */
    public static final long[] handoverLimits = {3L, 4L, 6L};

    /** Speed bands of the mobility sessions in m/s: {lower bound inclusive, upper bound exclusive}. */
    public static final int[][] ranges = {{0, 2}, {2, 6}, {6, 15}, {15, 30}, {30, 60}, {60, 100}};
}
