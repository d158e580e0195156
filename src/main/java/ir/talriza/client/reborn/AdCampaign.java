/*
 * Parcels the campaign as id then name, the same order its Parcel constructor reads them back.
 */
package ir.talriza.client.reborn;

import android.os.Parcel;
import android.os.Parcelable;

import app.banner.AdCampaignCreator;

/**
 * The campaign a video ad belongs to.
 */
public class AdCampaign implements Parcelable {
    public static final Parcelable.Creator<AdCampaign> CREATOR = new AdCampaignCreator();

    public String id;
    public String name;

    /**
     * No other constructor exists, so every campaign is built by reading a Parcel.
     */
    public AdCampaign(Parcel parcel) {
        id = parcel.readString();
        name = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
