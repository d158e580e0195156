/*
 * Gson-mapped operating-system section of ReportContexts, stored under os: build and version
 * strings, an int SDK level, a rooted flag and a name.
 */
package ad.report;

import com.google.gson.annotations.SerializedName;

public class OsInfo {

    @SerializedName("build")
    public String build;

    @SerializedName("sdk_version")
    public int sdkVersion;

    @SerializedName("version")
    public String version;

    @SerializedName("rooted")
    public boolean rooted;

    @SerializedName("name")
    public String name;
}
