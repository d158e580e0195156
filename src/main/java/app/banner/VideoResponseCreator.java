/*
 * Android Parcelable creator for VideoResponse: it rebuilds instances from a Parcel through their
 * Parcel constructor and allocates arrays, each interface method delegating to a helper.
 */
package app.banner;

import android.os.Parcel;
import android.os.Parcelable;

import ir.talriza.client.reborn.VideoResponse;

public final class VideoResponseCreator implements Parcelable.Creator<VideoResponse> {
    public VideoResponse createVideoResponse(Parcel parcel) {
        return new VideoResponse(parcel);
    }

    public VideoResponse[] newVideoResponseArray(int size) {
        return new VideoResponse[size];
    }

    @Override
    public VideoResponse createFromParcel(Parcel parcel) {
        return createVideoResponse(parcel);
    }

    @Override
    public VideoResponse[] newArray(int size) {
        return newVideoResponseArray(size);
    }
}
