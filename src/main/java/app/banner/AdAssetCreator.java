/*
 * Lets Android rebuild AdAsset objects from a Parcel and allocate typed arrays of them; each
 * Parcelable.Creator method simply delegates to a named helper.
 */
package app.banner;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.client.reborn.AdAsset;

public final class AdAssetCreator implements Parcelable.Creator<AdAsset> {
    public AdAsset createAdAsset(Parcel parcel) {
        return new AdAsset(parcel);
    }

    public AdAsset[] newAdAssetArray(int size) {
        return new AdAsset[size];
    }

    @Override
    public AdAsset createFromParcel(Parcel parcel) {
        return createAdAsset(parcel);
    }

    @Override
    public AdAsset[] newArray(int size) {
        return newAdAssetArray(size);
    }
}
