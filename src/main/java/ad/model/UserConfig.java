/*
 * Gson-mapped user id and list of network entries. The getters substitute an empty string, or a
 * new empty list that is not stored back into adNets, when the JSON omits them.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserConfig {

    @SerializedName("userId")
    public String userId;

    @SerializedName("adNets")
    public List<AdNetEntry> adNets;


    public String getUserId() {
        return this.userId == null ? "" : this.userId;
    }

    public List<AdNetEntry> getAdNets() {
        return this.adNets == null ? new ArrayList<AdNetEntry>() : this.adNets;

    }


}
