/*
 * Gson-mapped entry pairing an ad network with its parameters. The getters replace missing JSON
 * values with UNKNOWN or a new, unstored AdNetParams.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

public class AdNetEntry {

    @SerializedName("name")
    public AdNetwork name;

    @SerializedName("params")
    public AdNetParams params;


    public AdNetwork getName() {
        return name == null ? AdNetwork.UNKNOWN : name;
    }


    public AdNetParams getParams() {
        return params == null ? new AdNetParams() : params;
    }

}
