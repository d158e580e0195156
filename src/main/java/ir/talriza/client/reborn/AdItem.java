/*
 * Parcels a video ad as its id, its nested campaign and a typed list of assets, and reads them
 * back in the same order. getAssetUrl scans the asset list in order and returns the first match.
 */
package ir.talriza.client.reborn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.banner.AdItemCreator;

/**
 * One video ad: its id, campaign and files.
 */
public class AdItem implements Parcelable {
    public static final Parcelable.Creator<AdItem> CREATOR = new AdItemCreator();

    public String id;
    public AdCampaign campaign;
    public ArrayList<AdAsset> assets;

    public AdItem(Parcel parcel) {
        id = parcel.readString();
        // The campaign's class loader lets the nested Parcelable be resolved on reading.
        campaign = parcel.readParcelable(AdCampaign.class.getClassLoader());
        assets = parcel.createTypedArrayList(AdAsset.CREATOR);
    }

    /** The URL of the first asset of the type, or null. */
    public String getAssetUrl(String type) {
        if (assets != null) {
            for (AdAsset asset : assets) {
                // Calling equals on type throws when type is null, while an asset with a null type
                // simply never matches; with assets video, banner, video, asking for video returns
                // the first url.
                if (type.equals(asset.type)) {
                    return asset.url;
                }
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeParcelable(campaign, flags);
        parcel.writeTypedList(assets);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
