/*
 * Android Parcelable creator for AdItem: rebuilds items through the Parcel constructor and
 * allocates arrays, with each interface method delegating to a helper.
 */
package app.banner;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.client.reborn.AdItem;

public final class AdItemCreator implements Parcelable.Creator<AdItem> {
    public AdItem createAdItem(Parcel parcel) {
        return new AdItem(parcel);
    }

    public AdItem[] newAdItemArray(int size) {
        return new AdItem[size];
    }

    @Override
    public AdItem createFromParcel(Parcel parcel) {
        return createAdItem(parcel);
    }

    @Override
    public AdItem[] newArray(int size) {
        return newAdItemArray(size);
    }
}
