/*
 * Gson-mapped app details for an error report, placed in ReportContexts under app. Fields
 * serialize under snake_case keys such as app_version_code. The class only holds values and fills
 * none itself.
 */
package ad.report;

import com.google.gson.annotations.SerializedName;

public class AppMeta {

    @SerializedName("app_name")
    public String appName;

    @SerializedName("app_version_code")
    public long appVersionCode;

    @SerializedName("app_min_sdk_version")
    public int minSdkVersion;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("app_package_name")
    public String packageName;

    @SerializedName("app_version")
    public String appVersion;

    @SerializedName("app_target_sdk_version")
    public int targetSdkVersion;
}
