/*
 * Gson-mapped network name; getName returns an empty string when the field is absent.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

public class AdNetworkInfo {

    @SerializedName("name")
    public String name;

    public String getName() {
        return this.name == null ? "" : this.name;
    }

}
