/*
 * One waterfall step read from JSON. The key name maps to adNet and is read back through getName.
 * A missing name or zone id becomes UNKNOWN or empty, and a missing gapTime stays 0.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

public class WaterfallItem {

    @SerializedName("name")
    public AdNetwork adNet;

    @SerializedName("zoneId")
    public String zoneId;

    @SerializedName("gapTime")
    public long gapTime;


    public AdNetwork getName() {
        return adNet == null ? AdNetwork.UNKNOWN : adNet;
    }

    public String getZoneId() {
        return this.zoneId == null ? "" : this.zoneId;
    }

    public long getGapTime() {
        return gapTime;
    }
}
