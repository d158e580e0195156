/*
 * A plain bag of public fields with one counter or value per metric, grouped as identity, radio
 * readings, mobile and Wi-Fi throughput, location, active measurements and feedback; callers
 * update the fields directly.
 */
package app.brabevik;

import app.position.LocationSource;

/**
 * One cell session of a cycle: the cell's identity and the times, counts and readings recorded
 * while the device was on it. clearSession() stops its timers; the values stay, so a return to
 * the same cell in the same cycle goes on counting.
 */
public final class CellSession {
    public String key;
    public int sid, nid;

    public final JsonBooleanValue roaming = new JsonBooleanValue(), volte = new JsonBooleanValue();
    public final StringValue operatorName = new StringValue();
    public final OperatorInfo operator = new OperatorInfo();
    /**
     * Holds the Wi-Fi access point, RSSI, channel and link speed times recorded while on this
     * cell.
     */
    public final AdFailureHost failureHost = new AdFailureHost();
    public final DurationValue eventTimer = new DurationValue(), timer = new DurationValue();

    /**
     * Mobile throughput per direction as activity, speed and peak. Each is a ScaledCounter whose
     * scale starts at 1, so values are keyed exactly until a larger scale is set.
     */
    public final ScaledCounter mobileDownloadActivity = new ScaledCounter(), mobileDownloadSpeed = new ScaledCounter(),
            mobileDownloadPeak = new ScaledCounter(), mobileUploadActivity = new ScaledCounter(),
            mobileUploadSpeed = new ScaledCounter(), mobileUploadPeak = new ScaledCounter();
    /**
     * The Wi-Fi counterparts of the mobile counters above, under the same scale rule.
     */
    public final ScaledCounter wifiDownloadActivity = new ScaledCounter(), wifiDownloadSpeed = new ScaledCounter(),
            wifiDownloadPeak = new ScaledCounter(), wifiUploadActivity = new ScaledCounter(),
            wifiUploadSpeed = new ScaledCounter(), wifiUploadPeak = new ScaledCounter();
    public final IntValue mobileDownCount = new IntValue(), mobileUpCount = new IntValue(),
            wifiDownCount = new IntValue(), wifiUpCount = new IntValue(), serviceDrops = new IntValue();

    /**
     * Keys call and data state pairs as callState * 10 + dataState; an unknown state in either one
     * stops the timing.
     */
    public final CallDataCounter stateCounter = new CallDataCounter();
    public final NullableIntValue networkTypeStat = new NullableIntValue();
    public final DurationCounter rssiRecorder = new DurationCounter(), roamingFlag = new DurationCounter();
    /**
     * One counter per serving-cell identifier, matching the identifier fields of SignalInfo.
     */
    public final DurationCounter channel = new DurationCounter(), cellId = new DurationCounter(),
            lac = new DurationCounter(), tac = new DurationCounter(), psc = new DurationCounter(),
            pci = new DurationCounter();
    /**
     * One counter per SignalInfo reading, where Integer.MAX_VALUE marks an unknown reading.
     */
    public final DurationCounter networkClassStat = new DurationCounter(), channelStat = new DurationCounter(),
            neighbourCountStat = new DurationCounter(), gsmRssiStat = new DurationCounter(),
            bitErrorRateStat = new DurationCounter(), wcdmaRssiStat = new DurationCounter(),
            ecioStat = new DurationCounter(), rsrpStat = new DurationCounter(), rsrqStat = new DurationCounter(),
            cqiStat = new DurationCounter(), rssnrStat = new DurationCounter();
    public final DurationCounter rssiCounter = new DurationCounter(), qualityCounter = new DurationCounter();

    /**
     * Built with the GPS, NETWORK and null sources respectively.
     */
    public final LocationDurationCounter locationCounter = new LocationDurationCounter(LocationSource.GPS),
            cellIdCounter = new LocationDurationCounter(LocationSource.NETWORK),
            lacCounter = new LocationDurationCounter(null);

    /**
     * Each MeasureStat counts reports under their rounded result, so a ping of 23.6 ms counts
     * under 24.
     */
    public final MeasureStat pingMeasure = new MeasureStat(), downloadMeasure = new MeasureStat(),
            uploadMeasure = new MeasureStat();
    /**
     * Keeps stats, samples and errors for each measurement kind in separate DurationCounters.
     */
    public final DurationCounter pingStats = new DurationCounter(), downloadStats = new DurationCounter(),
            uploadStats = new DurationCounter(), pingSamples = new DurationCounter(),
            downloadSamples = new DurationCounter(), uploadSamples = new DurationCounter(),
            pingErrors = new DurationCounter(), downloadErrors = new DurationCounter(),
            uploadErrors = new DurationCounter();
    /** Client feedback per ConnectionFeedbackType code. */
    public final IntCounterMap feedback = new IntCounterMap();
}
