/*
 * Keeps one SignalInfo sample and converts raw telephony values into it. Network types become a
 * radio family and a signal class, and negative channels become unknown. Ec/Io values and operator
 * codes can be checked before use.
 */
package app.brabevik;

import android.telephony.TelephonyManager;

/** Holds the serving-cell sample and the rules for reading the raw telephony values into it. */
public final class CellSignalReader {
    public final SignalInfo signal = new SignalInfo();

    /** Maps a TelephonyManager network type to the radio family and signal class. */
    public void updateNetworkType(int type) {
        // Both start as unknown and are always written back, so a type outside the switch clears
        // any family or class left from an earlier call.
        int family = Integer.MAX_VALUE;
        int signalClass = Integer.MAX_VALUE;
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GSM:
                family = 1;
                signalClass = 1;
                break;
            // CDMA-family types get signal class 1 but no radio family, so isGsm, isWcdma and
            // isLte are all false for them.
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                signalClass = 1;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                family = 2;
                signalClass = 2;
                break;
            // These are likewise class 2 with no family, whereas HSPA above gives family 2 and
            // class 2.
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                signalClass = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                family = 3;
                signalClass = 3;
                break;
            default:
                break;
        }
        signal.networkType = family;
        signal.networkClass = signalClass;
    }

    public static boolean matchesOperator(int mcc, int mnc, OperatorInfo operator) {
        // Validity is checked first, so two unknown Integer.MAX_VALUE pairs never match.
        return operator.isValid() && mcc == operator.mcc && mnc == operator.mnc;
    }

    /** A negative or unavailable channel number is stored as unknown. */
    public static void applyChannel(SignalInfo signal, int arfcn) {
        // arfcn -1 is stored as Integer.MAX_VALUE, while 0 is kept as channel 0.
        signal.channel = arfcn >= 0 ? arfcn : Integer.MAX_VALUE;
    }

    /** Ec/Io in tenths of dB, from 0 down to -32 dB. */
    public static boolean isValidEcio(int ecio) {
        // -105 (-10.5 dB) and 0 pass; 5, -321 and the unknown Integer.MAX_VALUE fail.
        return ecio <= 0 && ecio >= -320;
    }
}
