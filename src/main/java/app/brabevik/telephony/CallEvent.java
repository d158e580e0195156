/*
 * Each code is fixed by declaration order, so inserting or reordering constants changes the
 * meaning of codes already stored.
 */
package app.brabevik.telephony;

/**
 * Call-quality events of one call, from QualityMonitor to the client feedback. value is the code
 * stored in counters (the declaration order).
 */
public enum CallEvent {
    START, END, BAD_QUAL,
    FAILURE_ABNORMALLY_SHORT, FAILURE_DROP, FAILURE_DROP_HO, FAILURE_DROP_HO_IRAT,
    FAILURE_DROP_HO_SRVCC, FAILURE_DROP_HO_SRVCC_RADIO,
    HO_OUT, HO_IN, HO_SRVCC_OUT, HO_SRVCC_IN, HO_IRAT_OUT, HO_IRAT_IN, HO_HIGH_RATE, HO_IRAT_PINGPONG;

    public final int value = ordinal();

    /** Throws for a code that no event has. */
    public static CallEvent fromCode(int code) {
        // Codes run from 0 to 16: fromCode(2) gives BAD_QUAL, and 17 or -1 throws
        // ArrayIndexOutOfBoundsException.
        return values()[code];
    }
}
