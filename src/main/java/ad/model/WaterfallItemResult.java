/*
 * Per-network outcome record. Its JSON key is the lowercase adnet, unlike name in WaterfallItem,
 * and missing booleans default to false.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

public class WaterfallItemResult {

    @SerializedName("adnet")
    public AdNetwork adNet;

    @SerializedName("isFilled")
    public boolean isFilled;

    @SerializedName("isWin")
    public boolean isWin;

    @SerializedName("message")
    public String message;

    @SerializedName("responseTime")
    public long responseTime;

}
