/*
 * Gson-mapped network credentials. The getters turn a missing appId or appSignature into an empty
 * string, so callers need no null checks.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

public class AdNetParams {

    @SerializedName("appId")
    public String appId;

    @SerializedName("appSignature")
    public String appSignature;


    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public String getAppSignature() {
        return appSignature == null ? "" : appSignature;
    }

}
