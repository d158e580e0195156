/*
 * Flat tag set attached to an ErrorEvent: platform, int target level, SDK version string, app id
 * and brand.
 */
package ad.report;

import com.google.gson.annotations.SerializedName;

public class TagInfo {

    @SerializedName("sdk_platform")
    public String sdkPlatform;

    @SerializedName("app_target")
    public int appTarget;

    @SerializedName("sdk_version")
    public String sdkVersion;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("brand")
    public String brand;

}
