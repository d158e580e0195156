// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk): a native video ad the server suggested.
package ir.tapsell.sdk.models.responseModels;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

import ir.tapsell.sdk.models.responseModels.creative.NativeVideoCreative;

public class NativeVideoSuggestion {
    private UUID suggestionId;
    private NativeVideoCreative creative;

    public UUID getSuggestionId() {
        return suggestionId;
    }

    public NativeVideoCreative getCreative() {
        return creative;
    }

    /** The click report goes to the ad service, which is not reached; it is logged. */
    public void reportClick(Context context, Object extra) {
        Log.d("Tapsell", "click " + suggestionId);
    }
}
