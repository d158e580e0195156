/*
 * Parcels one asset as two strings, type then url, which the Parcel constructor reads back in the
 * same order.
 */
package ir.talriza.client.reborn;

import android.os.Parcel;
import android.os.Parcelable;

import app.banner.AdAssetCreator;

/**
 * A file of a video ad: its type ("video", "banner", "end_banner") and URL.
 */
public class AdAsset implements Parcelable {
    public static final Parcelable.Creator<AdAsset> CREATOR = new AdAssetCreator();

    public String type;
    public String url;

    /**
     * This is the only constructor, so every asset is built by unparcelling.
     */
    public AdAsset(Parcel parcel) {
        type = parcel.readString();
        url = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(type);
        parcel.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
