/*
 * Gson-mapped device details placed in ReportContexts under the device key. Fields serialize with
 * snake_case keys, for example deviceId as device_id and fingerPrint as finger_print. The memory
 * figures are longs, and low_memory, online and simulator are booleans that default to false when
 * unset. Nothing here collects the values.
 */
package ad.report;

import com.google.gson.annotations.SerializedName;

public class DeviceMeta {

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("low_memory")
    public boolean lowMemory;

    @SerializedName("free_memory")
    public long freeMemory;

    @SerializedName("finger_print")
    public String fingerPrint;

    @SerializedName("memory_size")
    public long memorySize;

    @SerializedName("model")
    public String model;

    @SerializedName("online")
    public boolean online;

    @SerializedName("orientation")
    public String orientation;

    @SerializedName("simulator")
    public boolean simulator;

    @SerializedName("model_id")
    public String modelId;

    @SerializedName("version")
    public String version;

    @SerializedName("manufacturer")
    public String manufacturer;

    @SerializedName("brand")
    public String brand;

}
