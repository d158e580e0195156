/*
 * A mutable serving-cell sample. The three is-methods test networkType alone, so a type with no
 * family, such as CDMA, answers false to all of them.
 */
package app.brabevik;

/**
 * The serving cell as the telephony callbacks report it. Integer.MAX_VALUE marks an unknown value.
 * networkType is the radio family (1 GSM, 2 WCDMA, 3 LTE) and networkClass the generation's
 * signal class (1 2G, 2 3G, 3 4G).
 */
public final class SignalInfo {
    /**
     * These six have no initializer; the constructor's call to reset is what makes them unknown
     * instead of 0.
     */
    public int cellId, rnc, lac, tac, psc, pci;
    public int networkType = Integer.MAX_VALUE;
    public int networkClass = Integer.MAX_VALUE;
    public int channel = Integer.MAX_VALUE;
    public int neighbourCount = Integer.MAX_VALUE;
    public int gsmRssi = Integer.MAX_VALUE;
    public int bitErrorRate = Integer.MAX_VALUE;
    public int wcdmaRssi = Integer.MAX_VALUE;
    public int ecio = Integer.MAX_VALUE;
    public int rsrp = Integer.MAX_VALUE;
    public int rsrq = Integer.MAX_VALUE;
    public int cqi = Integer.MAX_VALUE;
    public int rssnr = Integer.MAX_VALUE;

    public SignalInfo() {
        reset();
    }

    public boolean isGsm() {
        return networkType == 1;
    }

    public boolean isWcdma() {
        return networkType == 2;
    }

    public boolean isLte() {
        return networkType == 3;
    }

    /** Clears the cell identifiers only; the radio family and the readings stay. */
    public void reset() {
        cellId = rnc = lac = tac = psc = pci = Integer.MAX_VALUE;
    }
}
