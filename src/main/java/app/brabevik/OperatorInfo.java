/*
 * Parses an MCCMNC string into numeric parts. set always clears first, so a rejected code leaves
 * mcc and mnc unknown rather than stale. isSet reports that a string is stored, and isValid that
 * it parsed.
 */
package app.brabevik;

/** An operator code "MCCMNC" as the SIM or the network reports it, with its parsed parts. */
public final class OperatorInfo {
    public String operator;
    public int mcc = Integer.MAX_VALUE;
    public int mnc = Integer.MAX_VALUE;

    /** A code that is not 5 or 6 digits is kept, but stays invalid. */
    public void set(String mccmnc) {
        clear();
        operator = mccmnc;
        if (mccmnc != null && mccmnc.matches("\\d{5,6}")) {
            // The first three digits are the MCC and the rest the MNC: "43211" gives 432 and 11.
            // "432011" also gives mnc 11, because the leading zero is lost.
            mcc = Integer.parseInt(mccmnc.substring(0, 3));
            mnc = Integer.parseInt(mccmnc.substring(3));
        }
    }

    public void clear() {
        operator = null;
        mcc = mnc = Integer.MAX_VALUE;
    }

    public boolean isSet() {
        return operator != null;
    }

    public String getOperator() {
        return operator;
    }

    public boolean isValid() {
        return mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE;
    }

    /** The key of the monitoring profiles, for example "43211". */
    public String toKey() {
        return operator;
    }

    /** The first part of a cell label, for example "432.11". */
    public String code() {
        // For an invalid code this gives "2147483647.2147483647".
        return mcc + "." + mnc;
    }

    public void copyFrom(OperatorInfo other) {
        operator = other.operator;
        mcc = other.mcc;
        mnc = other.mnc;
    }
}
