/*
 * SDK build details serialized in ReportContexts under tapsell_plus_sdk: an int version code plus
 * build type, platform and version name strings.
 */
package ad.report;

import com.google.gson.annotations.SerializedName;

public class SdkInfo {

    @SerializedName("sdk_version_code")
    public int sdkVersionCode;

    @SerializedName("sdk_build_type")
    public String sdkBuildType;

    @SerializedName("sdk_platform")
    public String sdkPlatform;

    @SerializedName("sdk_version_name")
    public String sdkVersionName;
}
