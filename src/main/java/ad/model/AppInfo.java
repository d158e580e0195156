/*
 * Gson-mapped app and device description, where each field serializes under a key equal to its own
 * name. The version code and OS version are ints and every other field is a string. Nothing here
 * fills in or validates the values.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

public class AppInfo {

    @SerializedName("appVersionCode")
    public int appVersionCode;

    @SerializedName("androidId")
    public String androidId;

    @SerializedName("deviceOsVersion")
    public int deviceOsVersion;

    @SerializedName("deviceBrand")
    public String deviceBrand;

    @SerializedName("deviceLanguage")
    public String deviceLanguage;

    @SerializedName("deviceOs")
    public String deviceOs;

    @SerializedName("appVersionName")
    public String appVersionName;

    @SerializedName("packageName")
    public String packageName;

    @SerializedName("deviceManufacturer")
    public String deviceManufacturer;

    @SerializedName("developmentPlatform")
    public String developmentPlatform;

    @SerializedName("deviceModel")
    public String deviceModel;
}
