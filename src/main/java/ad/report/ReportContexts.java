/*
 * Groups the four report sections. The SDK section serializes under tapsell_plus_sdk and the
 * others under app, os and device.
 */
package ad.report;

import com.google.gson.annotations.SerializedName;

public class ReportContexts {

    @SerializedName("tapsell_plus_sdk")
    public SdkInfo sdk;

    @SerializedName("app")
    public AppMeta app;

    @SerializedName("os")
    public OsInfo os;

    @SerializedName("device")
    public DeviceMeta device;
}
