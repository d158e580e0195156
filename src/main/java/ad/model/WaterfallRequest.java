/*
 * Gson-mapped payload built from a numeric id, which is stored as its decimal string, so 42
 * becomes "42". The waterfall list starts empty, ready for results to be appended.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WaterfallRequest {

    @SerializedName("clientRequestId")
    public String clientRequestId;

    @SerializedName("waterfall")
    public List<WaterfallItemResult> waterfall;

    public WaterfallRequest(int requestId) {
        this.waterfall = new ArrayList<>();
        this.clientRequestId = requestId + "";
    }

}
