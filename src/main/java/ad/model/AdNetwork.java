/*
 * Network names as they appear in JSON. Gson leaves unrecognized names null, and getters elsewhere
 * map null to UNKNOWN.
 */
package ad.model;

import com.google.gson.annotations.SerializedName;

public enum AdNetwork {

    @SerializedName("tapsell")
    TAPSELL,

    @SerializedName("unityads")
    UNITY_ADS,

    @SerializedName("admob")
    AD_MOB,

    @SerializedName("chartboost")
    CHART_BOOST,

    UNKNOWN

}
