/*
 * A plain mutable settings object. Its defaults give 300000 ms polls (five minutes), a 50 m
 * accuracy limit and a 500 m session radius.
 */
package telephony.cell;

/**
 * Settings of the measurement engine. url is where the sample queue is uploaded; the system
 * property obletia.upload.url points it elsewhere.
 */
public final class MonitorConfig {
    /** Wait in ms between polls of the sample queue, and after a failed upload. */
    public long delay = 300000L;
    /** The client's token (message 1001), sent with each upload. */
    public String token;
    /**
     * The property is read each time a MonitorConfig is built, so it must be set before
     * construction to take effect.
     */
    public String url = System.getProperty("obletia.upload.url", "http://127.0.0.1:8080/obletia/samples");
    /** Locations less accurate than this many metres do not count for mobility sessions. */
    public double maxAccuracy = 50;
    /** Metres from its anchor at which a mobility session ends. */
    public double maxDistance = 500;
}
