/*
 * Gson-mapped waterfall answer holding a primary gap time, a timeout, a request id and the list of
 * items in JSON order. The getters return 0 for absent numbers, an empty string for a missing
 * request id and a new empty list for a missing waterfall, so callers can iterate without null
 * checks.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WaterfallResponse {


    @SerializedName("primaryGapTime")
    public long primaryGapTime;

    @SerializedName("timeout")
    public long timeout;

    @SerializedName("requestId")
    public String requestId;

    @SerializedName("waterfall")
    public List<WaterfallItem> waterfall;


    public long getPrimaryGapTime() {
        return primaryGapTime;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getRequestId() {
        return this.requestId == null ? "" : this.requestId;
    }

    public List<WaterfallItem> getWaterfall() {
        return this.waterfall == null ? new ArrayList<>() : this.waterfall;
    }
}
