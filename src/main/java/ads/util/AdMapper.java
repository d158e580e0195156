/*
 * Builds a NativeAdModel or NativeVideoAdModel from the first entry of an ad server answer, and
 * returns null when there is nothing usable.
 */
package ads.util;

import android.content.Context;

import java.util.List;

import ads.model.NativeAdModel;
import ads.model.NativeVideoAdModel;
import ir.tapsell.sdk.models.responseModels.NativeAdResponse;
import ir.tapsell.sdk.models.responseModels.NativeVideoAdResponse;

/**
 * Turns ad server answers into delivered ads: the first ad of the answer, or null for none.
 */
public final class AdMapper {
    public static NativeAdModel map(Context context, NativeAdResponse response) {
        return response == null || isEmpty(response.getAds()) ? null : new NativeAdModel(response.getAds().get(0));
    }

    public static NativeVideoAdModel map(Context context, NativeVideoAdResponse response) {
        return response == null || isEmpty(response.getSuggestions()) ? null
                : new NativeVideoAdModel(response.getSuggestions().get(0));
    }

    private static boolean isEmpty(List<?> list) {
        // Only the first element is checked: [null, ad] gives true, so map returns null, while
        // [ad, null] maps to ad.
        return list == null || list.isEmpty() || list.get(0) == null;
    }
}
