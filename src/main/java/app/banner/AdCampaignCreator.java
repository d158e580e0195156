/*
 * Lets Android rebuild AdCampaign objects from a Parcel and allocate AdCampaign arrays; both
 * Parcelable.Creator methods forward to the named helpers above them.
 */
package app.banner;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.client.reborn.AdCampaign;

public final class AdCampaignCreator implements Parcelable.Creator<AdCampaign> {
    public AdCampaign createAdCampaign(Parcel parcel) {
        return new AdCampaign(parcel);
    }

    public AdCampaign[] newAdCampaignArray(int size) {
        return new AdCampaign[size];
    }

    @Override
    public AdCampaign createFromParcel(Parcel parcel) {
        return createAdCampaign(parcel);
    }

    @Override
    public AdCampaign[] newArray(int size) {
        return newAdCampaignArray(size);
    }
}
