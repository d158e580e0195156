/*
 * A mutable snapshot of the Wi-Fi link in which the string fields, roaming included, start as
 * null.
 */
package app.brabevik;

/** The connected Wi-Fi link as WifiSignalTracker last read it. Integer.MAX_VALUE marks an unknown value. */
public final class LinkSample {
    public String bssid, ssid, roaming;
    public int networkId = Integer.MAX_VALUE;
    public int rssi = Integer.MAX_VALUE;
    public int frequency = Integer.MAX_VALUE;
    public int channel = Integer.MAX_VALUE;
    public int linkSpeed = Integer.MAX_VALUE;
    public int channelWidth = Integer.MAX_VALUE;
}
