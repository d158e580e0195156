/*
 * Parses the server's JSON into an AdItem and carries it between components as a Parcelable whose
 * parcel holds just that one item.
 */
package ir.talriza.client.reborn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.banner.VideoResponseCreator;

/**
 * The server's answer to a video ad request: {"ad":{"id":…,"campaign":{"id":…,"name":…},
 * "assets":[{"type":"video","url":…},{"type":"banner","url":…},{"type":"end_banner","url":…}]}}.
 */
public class VideoResponse implements Parcelable {
    public static final Parcelable.Creator<VideoResponse> CREATOR = new VideoResponseCreator();

    public AdItem ad;

    public VideoResponse(Parcel parcel) {
        // Uses AdItem's own class loader. This read must mirror writeToParcel, which writes only
        // the ad.
        ad = parcel.readParcelable(AdItem.class.getClassLoader());
    }

    /** The parsed response, or null for text that is not one or holds no video. */
    public static VideoResponse fromJson(String json) {
        try {
            VideoResponse response = new Gson().fromJson(json, VideoResponse.class);
            // A reply without an ad or without a video asset counts as no response, so callers get
            // null rather than a half-filled object. Malformed JSON also yields null.
            return response == null || response.ad == null || response.ad.getAssetUrl("video") == null ? null : response;
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(ad, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
